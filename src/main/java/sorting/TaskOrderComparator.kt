package sorting

import app.home.HomeViewModel
import app.home.TaskItemUi

/**
 * Order of the Home rows: open rows before done and ignored ones, then by time of day (rows
 * without a time last), then by the task's sort order, id and slot.
 */
class TaskOrderComparator(private val viewModel: HomeViewModel) : Comparator<TaskItemUi> {
    override fun compare(a: TaskItemUi, b: TaskItemUi): Int =
        compareValuesBy(a, b, { it.isCompleted || it.isIgnored }, { minutes(it.displayExecuteTime) },
            { it.task.sort }, { it.task.id }, { it.instanceSlotIndex ?: -1 })

    private fun minutes(time: String?): Int {
        val parts = time.orEmpty().trim().split(":")
        val h = parts.getOrNull(0)?.toIntOrNull() ?: return Int.MAX_VALUE
        val m = parts.getOrNull(1)?.toIntOrNull() ?: return Int.MAX_VALUE
        return h * 60 + m
    }
}
