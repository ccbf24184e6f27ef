/*
 * Refreshes the navigation drawer by loading the scene list, then the current scene, each on the
 * IO dispatcher. Back on the caller's context, it marks the current scene as selected, submits the
 * list and fills or hides the header card, so it should be called from the main thread.
 */
package app.drawer

import android.view.View
import app.briefing.PresetIcons
import com.ixdarex.dailystarpro2.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新抽屉内容
 */
suspend fun MainActivity.SceneDrawerUpdater() {
    val scenes = withContext(Dispatchers.IO) {
        MainDataLoad(this@SceneDrawerUpdater)
    }
    val currentScene = withContext(Dispatchers.IO) {
        MainSceneLoad(this@SceneDrawerUpdater)
    }

    // 更新选中场景的 UI 状态
    drawerAdapter.selectedId = currentScene?.id
    // Selection is set and every row is rebound before the new list is submitted, so rows already
    // on screen update their highlight.
    drawerAdapter.notifyDataSetChanged()

    // 更新场景列表
    drawerAdapter.submitList(scenes)

    // 更新当前场景信息区域
    val header = binding.drawerScene
    val sceneCard: View = header.sceneCard
    val descriptionView = header.sceneDescription
    if (currentScene != null) {
        sceneCard.visibility = View.VISIBLE
        // The third argument is the fallback icon handed to getEmojiOrFallback.
        header.sceneIcon.text = PresetIcons.getEmojiOrFallback(this, currentScene.icon, "\u2b50")
        header.sceneName.text = currentScene.name
        val description = currentScene.description?.trim() ?: ""
        // A null or whitespace-only description trims to an empty string, for example "  " becomes
        // "", and the description line is hidden.
        if (description.length > 0) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = description
        } else {
            descriptionView.visibility = View.GONE
        }
        header.editSceneButton.setOnClickListener(MultiActionClickListener(this, currentScene))
    } else {
        // With no active scene only the card is hidden, and the header texts and edit listener
        // keep their earlier values.
        sceneCard.visibility = View.GONE
    }
}
