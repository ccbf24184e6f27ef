package app.home

/**
 * 先檢查啟動日期，再取得或建立場景，設為目前場景並重新載入打卡項目。
 */
private suspend fun HomeViewModel.fetchAndSaveScene() {
    loading.set(true)
    try {
        // If this throws, the scene is never fetched or set.
        checkLaunchDate()
        val sceneTitle = app.getString(R.string.title_fitness)
        val scene = sceneRepository.getOrCreateFitnessScene(1L, sceneTitle)
        currentScene.set(scene)
        loadCheckinItems()
    } finally {
        // Clears loading even when any step throws.
        loading.set(false)
    }
}
