/*
 * Routes the clicks of several dialogs through one listener, choosing the behaviour by the integer
 * kind and casting owner, arg1 and arg2 to the types that kind expects. Kind 0 jumps the calendar
 * to a picked month, and kind 1 opens a make-up entry dialog for a chosen task. Kind 2 saves a
 * note on a completed home check-in, kind 3 stores the reminder polling and sync intervals, and
 * kind 4 starts a progress dialog. Any other kind runs one of two callbacks. Callers must pass
 * arguments that match the kind, or the casts throw ClassCastException.
 */
package app.calendar

import android.app.Activity
import android.content.DialogInterface
import android.content.SharedPreferences
import android.widget.EditText
import android.widget.NumberPicker
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.alarm.ReminderUtil
import app.briefing.CheckInHelper
import app.checkin.CalendarDay
import app.home.saveCheckinLog
import app.home.TaskItemUi
import app.util.AppUtils
import app.work.ToolbarUtils
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment
import com.ixdarex.dailystarpro2.ui.home.HomeFragment
import com.ixdarex.dailystarpro2.ui.settings.ReminderSettingsActivity
import kotlinx.coroutines.launch

class CalendarDialogListener(
    private val owner: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val kind: Int
) : DialogInterface.OnClickListener {

    /**
     * i1 is the value DialogInterface passes for the click; kinds 1, 3 and 4 and the default
     * branch use it as the index of the tapped list item.
     */
    override fun onClick(di: DialogInterface, i1: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as CalendarFragment
                val yearPicker = arg1 as NumberPicker
                val monthPicker = arg2 as NumberPicker
                // showMonth ignores a month outside 1..12; otherwise it stores the picked year and
                // month and reloads that month's check-ins.
                fragment.calendarViewModel.showMonth(yearPicker.value, monthPicker.value)
            }

            1 -> {
                val fragment = owner as CalendarFragment
                val candidates = arg1 as List<MakeupCandidate>
                val selectedDate = arg2 as CalendarDay
                // i1 is the tapped row, so it must be a valid index into candidates.
                val candidate = candidates[i1]
                val dateStr = selectedDate.dateStr
                val input = EditText(fragment.requireContext()).apply {
                    hint = fragment.getString(R.string.calendar_story_hint)
                    setPadding(48, 32, 48, 32)
                    minHeight = 80
                }
                val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
                val title = fragment.getString(R.string.calendar_makeup_title)
                val params = dialog
                params.setTitle(title)
                params.setView(input)
                // The positive button hands the chosen candidate, the day's date string and the
                // input field to SharedStatementPool; cancel has no listener, so it only closes
                // the dialog.
                dialog.setPositiveButton(
                    fragment.getString(R.string.calendar_generate_hint),
                    SharedStatementPool(fragment, candidate, dateStr, input)
                )
                dialog.setNegativeButton(fragment.getString(R.string.dialog_cancel), null)
                ToolbarUtils.showDialog(dialog)
            }

            2 -> {
                val fragment = owner as HomeFragment
                val taskItem = arg1 as TaskItemUi
                val companyInput = arg2 as EditText
                val homeViewModel = fragment.viewModel
                val taskId = taskItem.task.id
                val slotIndex = taskItem.instanceSlotIndex
                val text = companyInput.text?.toString().orEmpty()
                // Nothing is saved, and the method returns silently, while the view model is busy
                // or when the matching item is gone, has no check-in or is not completed.
                if (homeViewModel.busy.value) {
                    return
                }
                // The item is looked up again in the current checkinItems by task id and slot
                // index, so the save uses the latest state rather than the taskItem captured when
                // the dialog opened.
                val targetItem = homeViewModel.checkinItems.value
                    .firstOrNull { it.task.id == taskId && it.instanceSlotIndex == slotIndex }
                    ?: return
                val checkin = targetItem.checkin ?: return
                if (!targetItem.isCompleted) {
                    return
                }
                // The save runs in viewModelScope, so it outlives this dialog and is cancelled
                // only when the view model is cleared.
                homeViewModel.viewModelScope.launch {
                    homeViewModel.saveCheckinLog(checkin, text)
                }
            }

            3 -> {
                val intervals = owner as IntArray
                val prefs = arg1 as SharedPreferences
                val settingsActivity = arg2 as ReminderSettingsActivity
                val seconds = intervals[i1]
                prefs.edit().putInt("reminder_poll_interval_sec", seconds).apply()
                // Seconds are rounded up to whole minutes and clamped to 15..60 for the sync
                // interval: 30 s gives (30+59)/60 = 1, raised to 15; 5400 s gives 90, lowered to
                // 60; 0 s gives 15.
                val minutes = (seconds + 59) / 60
                val syncMinutes = if (minutes < 15) 15 else minutes
                val finalSyncMinutes = if (syncMinutes > 60) 60 else syncMinutes
                prefs.edit().putInt("reminder_sync_interval_min", finalSyncMinutes).apply()
                settingsActivity.refreshPollIntervalLabel()
                AppUtils.scheduleReminderSync(settingsActivity, finalSyncMinutes)
                // Reminders are rebuilt only for a positive interval and only when reminders are
                // enabled; with 0 seconds the sync is still scheduled at 15 minutes.
                if (seconds > 0 && ReminderUtil.isReminderEnabled(settingsActivity)) {
                    val app = settingsActivity.applicationContext as DailyStarApplication
                    ReminderUtil.refreshReminders(
                        settingsActivity,
                        AppDatabase.getDatabase(app)
                    )
                }
                // The dialog closes only after the preferences, label, sync schedule and reminders
                // have been updated.
                di.dismiss()
            }

            4 -> {
                val activity = owner as Activity
                val r = arg1 as LifecycleCoroutineScope
                val callback = arg2 as suspend () -> app.briefing.ShareCardModel?
                when (i1) {
                    0 -> CheckInHelper.showProgressDialog(activity, r, callback, false)
                    1 -> CheckInHelper.showProgressDialog(activity, r, callback, true)
                }
            }

            else -> {
                val action = owner as () -> Unit
                val callback = arg1 as (String) -> Unit
                val message = arg2 as String
                // Index 0 runs the stored action, index 1 passes message to the callback, and
                // other indexes are ignored.
                when (i1) {
                    0 -> action()
                    1 -> callback(message)
                }
            }
        }
    }

    /**
     * Fixes kind to 4 and passes the three arguments as owner, arg1 and arg2 in the order that
     * branch casts them.
     */
    constructor(
        activity: Activity,
        r: LifecycleCoroutineScope,
        callback: suspend () -> app.briefing.ShareCardModel?
    ) : this(activity, r, callback, 4)
}
