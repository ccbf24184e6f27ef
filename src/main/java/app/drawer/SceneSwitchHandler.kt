/*
 * Handles a tap on a drawer scene. Tapping the already active scene only closes the drawer. Any
 * other choice updates scene data on the IO dispatcher, then shows a toast, closes the drawer,
 * resets sceneFlow and restarts the navigation and alarm collectors.
 */
package app.drawer

import android.widget.Toast
import app.checkin.SceneWithItemCount
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 场景切换处理器
 */
suspend fun MainActivity.SceneSwitchHandler(scene: SceneWithItemCount) {
    val sceneId = scene.scene.id
    val currentSceneId = withContext(Dispatchers.IO) {
        CurrentSceneIdLoader()
    }

    // When no scene is active the id is null, so every tap takes the switching branch.
    if (currentSceneId != null && currentSceneId == sceneId) {
        // 已经选中此场景，仅关闭抽屉
        binding.drawerLayout.closeDrawers()
    } else {
        // 切换场景：更新数据 -> 刷新 UI
        withContext(Dispatchers.IO) {
            SceneDataInitializer(sceneId)
        }

        Toast.makeText(this, R.string.scene_switched, Toast.LENGTH_SHORT).show()
        binding.drawerLayout.closeDrawers()

        homeViewModel.sceneFlow.value = null

        collectNavigationState()
        observeAlarms()
    }
}
