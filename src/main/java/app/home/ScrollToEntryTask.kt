package app.home

import android.widget.Toast

import app.home2.HomeTaskScrollRequest

import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.home.HomeFragment

suspend fun scrollToEntry(request: HomeTaskScrollRequest, fragment: HomeFragment) {
    // Falls back to today when the requested date is missing or not in yyyy-MM-dd form.
    val targetDate =
        request.dateYmd?.takeIf { it.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) }
            ?: fragment.viewModel.dateHelper.todayDate()

    // This must run before checkinItems.value is read below, which is read once and not
    // awaited.
    fragment.viewModel.loadTodayScene(targetDate)

    val items = (fragment.viewModel.checkinItems.value as List<TaskItemUi>)
    // The slot only matters when the request names one and the item has more than one slot.
    val index = items.indexOfFirst {
        it.task.id == request.taskId &&
            (request.slotIndex == null ||
                it.totalSlots <= 1 ||
                it.instanceSlotIndex == request.slotIndex)
    }

    if (index >= 0) {
        // 8dp in pixels, truncated; at density 2.75 this is 22.
        val topOffset = (8 * fragment.resources.displayMetrics.density).toInt()
        // binding!! throws if the view is gone.
        fragment.binding!!.taskList.post(ScrollPositionRestorer(fragment, index, topOffset))
    } else {
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.scene_not_found), Toast.LENGTH_SHORT).show()
    }
}
