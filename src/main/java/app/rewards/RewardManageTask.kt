/*
 * Exports rewards through the activity's lazily created delegate on the IO dispatcher and hands
 * the JSON to CharUtils.writeExportFile. A null export fails at the !! and gets the failure toast.
 * The floating button is re-enabled in finally.
 */
package app.rewards

import android.widget.Toast
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tls.CharUtils

/**
 * 导出奖励数据并处理导出结果，期间禁用悬浮按钮。
 */

internal suspend fun RewardManageTask(activity: RewardManageActivity) {
    // 导出期间禁用按钮
    activity.binding.fab.isEnabled = false
    try {
        // 在后台线程执行导出
        val json = withContext(Dispatchers.IO) {
            activity.lazyDelegate.value.exportRewards(null)
        }
        CharUtils.writeExportFile(activity, json!!)

        Toast.makeText(
            activity, activity.getString(R.string.export_success), Toast.LENGTH_SHORT
        ).show()

    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops; only other failures get the
        // failure toast.
        if (e is CancellationException) throw e
        Toast.makeText(
            activity, activity.getString(R.string.export_failed), Toast.LENGTH_SHORT
        ).show()
    } finally {
        activity.binding.fab.isEnabled = true
    }
}
