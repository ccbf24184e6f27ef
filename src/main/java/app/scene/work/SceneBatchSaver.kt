/*
 * Exports the given scenes with their tasks: the activity's factoryDelegate value is cast to
 * BackupRepository and given the scene ids.
 */
package app.scene.work

import app.checkin.BackupRepository
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity

class SceneBatchSaver(private val activity: SceneListActivity, private val scenes: List<SceneEntity>) {
    suspend operator fun invoke(): Any? = (activity.factoryDelegate.value as BackupRepository).exportScenesWithTasks(scenes.map { it.id })
}
