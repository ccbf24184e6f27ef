/*
 * Checks a task in for a scene through dateHelper, and first clears the item's ignore mark if it
 * has one. On success it reloads the list, refreshes reminders and sets the success message and
 * reward flags. On failure it maps known messages into pendingNotice.
 */
package app.home

import app.alarm.ReminderUtil

import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import kotlinx.coroutines.CancellationException

suspend fun checkInScene(
    viewModel: HomeViewModel,
    item: TaskItemUi,
    sceneEntity: SceneEntity,
    taskId: Long,
    key: String,
    slot: Int?,
) {
    val context = viewModel.app
    // This is cleared in finally, so it resets after both success and failure.
    viewModel.busy.value = true
    try {
        val sceneId = sceneEntity.id
        if (item.isIgnored) {
            viewModel.dateHelper.ignoreOrDeleteCheckin(
                1L,
                sceneId,
                taskId,
                key,
                false,
                slot,
            )
        }
        viewModel.dateHelper.checkIn(
            1L,
            sceneId,
            taskId,
            key,
            "".trim(),
            slot,
        )
        viewModel.loadCheckinItems()
        ReminderUtil.refreshReminders(context, AppDatabase.getDatabase(context))
        viewModel.pendingAction.value = context.getString(R.string.check_in_success)
        // It is bumped on each success, so its value always differs from the last one.
        viewModel.selectedTaskId.value = viewModel.selectedTaskId.value + 1
        viewModel.showReward.value = true
    } catch (t: Exception) {
        // Cancellation is rethrown so it stops the coroutine instead of becoming a notice.
        if (t is CancellationException) throw t
        // Other messages pass through unchanged, and that includes a null one.
        viewModel.pendingNotice.value =
            when (t.message) {
                "Task not found" -> context.getString(R.string.task_not_found)
                "Already checked in" -> context.getString(R.string.already_done)
                else -> t.message
            }
        // The ignore is already removed when the check-in throws, so the list is reloaded.
        if (item.isIgnored) viewModel.loadCheckinItems()
    } finally {
        viewModel.busy.value = false
    }
}
