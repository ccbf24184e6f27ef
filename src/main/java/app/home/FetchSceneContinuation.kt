package app.home

/**
 * 取得或建立場景，設為目前場景並重新載入打卡項目。
 */
private suspend fun HomeViewModel.fetchScene() {
    loading.set(true)
    try {
        val sceneTitle = app.getString(R.string.title_fitness)
        val scene = sceneRepository.getOrCreateFitnessScene(1L, sceneTitle)
        currentScene.set(scene)
        loadCheckinItems()
    } finally {
        // Clears loading even when fetching or reloading throws.
        loading.set(false)
    }
}
