package app.calendar

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment
import kotlinx.coroutines.launch

/**
 * Save button of the calendar's make-up remark dialog: makes up the picked task on the day.
 */
class SharedStatementPool(
    private val fragment: CalendarFragment,
    private val candidate: MakeupCandidate,
    private val dateStr: String,
    private val input: EditText
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.calendarViewModel
        val text = input.text.toString()
        viewModel.viewModelScope.launch {
            CheckinSubmitJob(viewModel, candidate.taskId, dateStr, text, candidate.slotIndex).run()
        }
    }
}
