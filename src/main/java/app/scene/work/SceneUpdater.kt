/*
 * Adds a scene with a reward for user id 1 and returns the untyped result, which SceneSaveTask
 * reads as the new id.
 */
package app.scene.work

import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity

class SceneUpdater(private val repository: SceneRepository, private val activity: CreateSceneActivity, private val name: String, private val description: String) {
    suspend operator fun invoke(): Any? = repository.addSceneWithReward(1L, name, description, activity.sceneKey)
}
