package app.scene.work

suspend fun setLoadingFlagCoroutine(repository: SceneViewModel) {
    repository.loadingState.value = true
    repository.scenesState.value = repository.repository.getTaskScores(1L)
    // This is not in a finally, so if getTaskScores throws, loadingState stays true.
    repository.loadingState.value = false
}
