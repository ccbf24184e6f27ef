/*
 * Returns the tasks from the task DAO's findLatestByUser, passing taskId as its only argument.
 */
package app.statistics

import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity

class TaskByIdLoader(
    private val viewModel: CheckinLogViewModel,
    private val taskId: Long
) {
    suspend fun load(): List<TaskEntity> {
        val dao = viewModel.db.getTaskDao()
        return dao.findLatestByUser(taskId)
    }
}
