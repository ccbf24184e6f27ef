/*
 * Offers a make-up check-in for one calendar day: pending tasks come from the view model, a pick
 * runs the retroactive check-in, and success bumps a refresh counter.
 */
package app.calendar

import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment
import app.checkin.CalendarDay
import app.briefing.PresetIcons
import ui.DialogHelper

/** 列出该日可补签的任务并弹出选择对话框；没有候选任务时给出提示。 */
internal suspend fun CalendarFragment.showPickerDialog(day: CalendarDay) {
        val candidates = calendarViewModel.collectPendingTasks(day.dateStr, day.taskRows)
        if (candidates.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.make_up_none_on_day), Toast.LENGTH_SHORT).show()
            return
        }
        // Labels keep the order of candidates, so the click index maps straight back; a task
        // without a matching preset icon gets the fallback glyph.
        val labels = candidates.map { "${PresetIcons.getEmojiOrFallback(requireContext(), it.iconId, "\u2b50")} ${it.taskName}" }
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.calendar_make_up_picker_title))
            .setItems(labels.toTypedArray()) { _, index ->
                val picked = candidates[index]
                // The result arrives through a callback, which toasts and, only on success,
                // requests a refresh.
                calendarViewModel.retroactiveCheckIn(picked.taskId, picked.dateStr, day.taskRows, getString(R.string.make_up_note)) { ok ->
                    if (ok) {
                        Toast.makeText(requireContext(), getString(R.string.make_up_success), Toast.LENGTH_SHORT).show()
                        // Incrementing gives observers a new value on every success, even repeated
                        // ones.
                        manualRefreshRequest.value = manualRefreshRequest.value + 1
                    } else Toast.makeText(requireContext(), getString(R.string.make_up_failed), Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(getString(R.string.cancel), null)
        DialogHelper.showDialog(builder)
    }
