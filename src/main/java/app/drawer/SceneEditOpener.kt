/*
 * Looks up the active scene on the IO dispatcher. If one exists, it starts the task-creation
 * screen for that scene's id; otherwise it shows a short no-scene-selected toast.
 */
package app.drawer

import android.widget.Toast
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import app.work.ToolbarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 辅助函数：为当前场景打开任务创建页面，没有当前场景时给出提示
 */
suspend fun MainActivity.SceneEditOpener() {
    val activeScene = withContext(Dispatchers.IO) {
        ActiveSceneLoader()
    }
    if (activeScene != null) {
        startActivity(
            ToolbarUtils.createTaskIntent(this, activeScene.id, 0L)
        )
    } else {
        Toast.makeText(this, R.string.no_scene_selected, Toast.LENGTH_SHORT).show()
    }
}
