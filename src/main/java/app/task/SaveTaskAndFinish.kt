/*
 * Saves the task from the creation form and closes the screen. The database write and the reminder
 * refresh run together on the IO dispatcher. A nonzero editingTaskId updates that task, and
 * otherwise a new task is added to sceneId. On success the activity sets RESULT_OK and finishes.
 * Any other exception shows a toast and leaves the screen open, while coroutine cancellation is
 * rethrown. The saving flag and the progress indicator are reset on every path.
 */
package app.task

import android.app.Activity
import android.view.View
import android.widget.Toast
import app.alarm.ReminderUtil
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreateTaskActivity.saveTaskAndFinish(
    sceneRepository: SceneRepository,
    title: String,
    description: String,
    typeCode: Int,
    priority: Int,
    startDate: String,
    endDate: String,
    reminderDate: String,
    reminderTime: String,
    repeatWeekdays: String,
    repeatMonthDays: String,
    repeatCycle: String,
    repeatInterval: Int,
    repeatHour: Int,
    repeatMinute: Int,
    deadlineDate: String,
    endActionType: String
) {
    try {
        withContext(Dispatchers.IO) {
            // Zero means the form is creating a new task rather than editing an existing one.
            if (editingTaskId != 0L) {
                sceneRepository.updateTask(
                    editingTaskId, title, description, label, typeCode,
                    priority, startDate, endDate,
                    reminderDate, reminderTime,
                    repeatWeekdays, repeatMonthDays,
                    repeatCycle, repeatInterval,
                    repeatHour, repeatMinute,
                    deadlineDate, endActionType
                )
            } else {
                sceneRepository.addTask(
                    sceneId, title, description, label, typeCode,
                    priority, startDate, endDate,
                    reminderDate, reminderTime,
                    repeatWeekdays, repeatMonthDays,
                    repeatCycle, repeatInterval,
                    repeatHour, repeatMinute,
                    deadlineDate, endActionType
                )
            }
            // The refresh is inside the same IO block as the write. If it throws, the save is
            // reported as failed even though the task row is already written.
            ReminderUtil.refreshReminders(
                applicationContext,
                AppDatabase.getDatabase(application as DailyStarApplication)
            )
        }
        // Runs back on the caller's dispatcher once withContext returns, and only if both the
        // write and the refresh succeeded.
        setResult(Activity.RESULT_OK)
        finish()
    } catch (e: CancellationException) {
        // Rethrowing keeps cancellation from being caught by the generic handler below and shown
        // as a save error.
        throw e
    } catch (e: Exception) {
        Toast.makeText(this, R.string.error_task_save_failed, Toast.LENGTH_SHORT).show()
    } finally {
        saving = false
        binding.savingIndicator.visibility = View.GONE
    }
}
