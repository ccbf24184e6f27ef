/*
 * Sets loading, checks the launch date, then gets or creates scene 1, makes it current and reloads
 * check-in items.
 */
package app.home

import com.ixdarex.dailystarpro2.R

/**
 * 先檢查啟動日期，再取得或建立場景，設為目前場景並重新載入打卡項目。
 */
internal suspend fun HomeViewModel.fetchAndSaveScene() {
    loading.value = true
    try {
        HomeViewModel.checkLaunchDate(this)
        val sceneTitle = app.getString(R.string.fitness_scene_name)
        val scene = sceneRepository.getOrCreateDefaultScene(1L, sceneTitle)
        currentScene.value = scene
        loadCheckinItems()
    } finally {
        // Clears loading even when a step throws.
        loading.value = false
    }
}
