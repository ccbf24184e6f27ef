/*
 * Performs a make-up check-in for one task on a date, first clearing any ignore mark, then reloads
 * the list and posts success or error feedback through view model state.
 */
package app.home

import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import kotlinx.coroutines.CancellationException

internal suspend fun HomeViewModel.checkInTask(
        scene: SceneEntity,
        item: TaskItemUi,
        userId: Long,
        date: String,
        cycleDay: Int?,
        note: String
) {
            val ctx = app
            // busy stays true for the whole attempt; the finally block clears it on success, error
            // or cancellation.
            busy.value = true

        try {
            // An ignored item must be un-ignored before the make-up check-in. If the make-up then
            // throws, the ignore is already removed, so the list is reloaded on failure.
            if (item.isIgnored) {
                dateHelper.ignoreOrDeleteCheckin(
                        1L,
                        scene.id,
                        userId,
                        date,
                        false
                        ,
                        cycleDay
                )
            }
            // The note is trimmed before it is stored.
            dateHelper.makeupCheckin(
                    1L,
                    scene.id,
                    userId,
                    date,
                    note.trim()
                    ,
                    cycleDay
            )

            loadCheckinItems()

            // 🔥 prepare feedback
            pendingAction.value = ctx.getString(R.string.checkin_ok)
            // Incrementing gives observers a fresh value on each successful check-in.
            selectedTaskId.value = selectedTaskId.value + 1
        } catch (err: Exception) {
                // Cancellation is rethrown so it is never shown to the user as an error.
                if (err is CancellationException) throw err
                val msg = err.message
                // Known helper messages map to localized strings; any other message, possibly
                // null, is shown as it is.
                val displayMsg =
                        when (msg) {
                            "Task not found" -> ctx.getString(R.string.err_task_not_found)
                            "Already checked in" -> ctx.getString(R.string.err_already_checked_in)
                            "Makeup beyond allowed days" ->
                                    ctx.getString(R.string.err_makeup_beyond_allowed)
                            "Makeup only for past dates" ->
                                    ctx.getString(R.string.err_makeup_past_only)
                            else -> err.message
                        }
                pendingNotice.value = displayMsg
                if (item.isIgnored) loadCheckinItems()
        } finally {
            busy.value = false
        }
        }
