/*
 * Exports the scenes as text through the backup repository held by the activity's factoryDelegate,
 * and the result may be null.
 */
package app.scene.work

import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity

/**
 * 导出场景数据的挂起函数（委托给 BackupRepository）。
 */
class LoadAllScenesCoroutine(private val activity: SceneListActivity) {
    suspend operator fun invoke(): String? {
        val backupRepo = activity.factoryDelegate.value
        return backupRepo.exportScenes()
    }
}
