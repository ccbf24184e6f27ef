/*
 * One listener class serves three buttons, chosen by kind. Kinds 0 and 1 only move the view
 * model's month. Any other kind reads the selected day and gathers its pending tasks in a
 * coroutine tied to the fragment's view. It then offers them in a picker whose taps go to
 * CalendarDialogListener.
 */
package calendar

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.briefing.PresetIcons
import app.calendar.CalendarDialogListener
import app.work.ToolbarUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment
import kotlinx.coroutines.launch

/**
 * The calendar's buttons: 0 previous month, 1 next month, 2 the selected day's make-up button
 * (the day's open tasks in a list; a pick asks for a remark, CalendarDialogListener kind 1).
 */
class CalendarClickListener(private val fragment: CalendarFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.calendarViewModel
        when (kind) {
            0 -> viewModel.goToPreviousMonth()
            1 -> viewModel.goToNextMonth()
            else -> {
                // With no selected day, the click does nothing.
                val day = viewModel.selectedFlow.value ?: return
                // Scoped to the view's lifecycle, so the work is cancelled when the fragment's
                // view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val candidates = viewModel.collectPendingTasks(day.dateStr, day.taskRows)
                    val context = fragment.requireContext()
                    if (candidates.isEmpty()) {
                        Toast.makeText(context, R.string.make_up_none_on_day, Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                    // A fixed fallback icon replaces a null emoji. The labels keep the candidates'
                    // order, so a picked index maps back to the same task.
                    val labels = candidates.map { "${PresetIcons.getIconEmoji(context, it.iconId) ?: "\u2b50"} ${it.taskName}" }
                    val builder = MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.calendar_make_up_picker_title)
                        .setItems(labels.toTypedArray(), CalendarDialogListener(fragment, candidates, day, 1))
                        .setNegativeButton(R.string.cancel, null)
                    ToolbarUtils.showDialog(builder)
                }
            }
        }
    }
}
