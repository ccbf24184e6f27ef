package app.scene.work

suspend fun setLoadingFlagCoroutine(repository: SceneViewModel) {
    repository._loadingState.value = true
    try {
        repository._scenesState.value = repository.repository.getTaskScores(1L)
    } finally {
        // Cleared in finally, so a failed query does not leave the list loading.
        repository._loadingState.value = false
    }
}
