/*
 * Updates the current scene's name, description and key for user id 1; SceneSaveTask calls it when
 * sceneId is non-zero.
 */
package app.scene.work

import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity

class SceneSaver(private val repository: SceneRepository, private val activity: CreateSceneActivity, private val name: String, private val description: String) {
    suspend operator fun invoke() {
        repository.updateSceneInfo(1L, activity.sceneId, name, description, activity.sceneKey)
    }
}
