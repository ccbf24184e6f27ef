/*
 * Runs the given block on the IO dispatcher, takes its result as a String and writes it as UTF-8
 * bytes to the chosen Uri, then shows a success or failure toast. The floating button stays
 * disabled for the whole run and is re-enabled in finally, whether the block, the cast or the
 * write fails.
 */
package app.rewards

import android.net.Uri
import android.widget.Toast
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在后台生成导出内容并写入指定的 [Uri]，期间禁用悬浮按钮。
 */

internal suspend fun RewardImageUpload(activity: RewardManageActivity, block: suspend () -> Any?,uri: Uri )
{
    activity.binding.fab.isEnabled = false
    try {
        // 在后台线程执行导出
        val json = withContext(Dispatchers.IO) {
            block()
        } as String
        // 在后台线程写入文件
        withContext(Dispatchers.IO) {
            activity.contentResolver.openOutputStream(uri)?.use { outputStream ->
                outputStream.write(json.toByteArray(Charsets.UTF_8))
            }
        }
        Toast.makeText(
            activity, activity.getString(R.string.reward_export_success), Toast.LENGTH_SHORT
        ).show()
    } catch (_: Exception) {
        Toast.makeText(
            activity, activity.getString(R.string.export_failed), Toast.LENGTH_SHORT
        ).show()
    } finally {
        activity.binding.fab.isEnabled = true
    }
}
