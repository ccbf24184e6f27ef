/*
 * Fetches the active scene on the IO dispatcher and sets the toolbar title from it.
 */
package app.drawer

import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 异步更新场景标题的挂起函数
 *
 * 查询当前激活场景，然后将名称附加到标题栏。
 */
suspend fun MainActivity.SceneTitleUpdater() {
    val activeScene = withContext(Dispatchers.IO) {
        ActiveSceneReader()
    }
    val title = getString(R.string.title_breathe_v2)
    // With a scene named Work the title becomes "<base title> - Work"; with no scene it is the
    // base title alone.
    binding.appBar.toolbarTitle.text = if (activeScene != null) "$title - ${activeScene.name}" else title
}
