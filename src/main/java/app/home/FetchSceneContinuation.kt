/*
 * Gets or creates scene 1, makes it current and reloads check-in items.
 */
package app.home

import com.ixdarex.dailystarpro2.R

/**
 * 取得或建立場景，設為目前場景並重新載入打卡項目。
 */
internal suspend fun HomeViewModel.fetchScene() {
    loading.value = true
    try {
        val sceneTitle = app.getString(R.string.fitness_scene_name)
        val scene = sceneRepository.getOrCreateDefaultScene(1L, sceneTitle)
        currentScene.value = scene
        loadCheckinItems()
    } finally {
        // Cleared even if the lookup or reload throws.
        loading.value = false
    }
}
