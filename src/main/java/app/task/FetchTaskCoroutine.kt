package app.task

import app.checkin.CheckinRepository
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity

class FetchTaskCoroutine(
    private val repository: CheckinRepository,
    private val activity: CreateTaskActivity
) {
    /**
     * Reads the task for the activity's current taskId. The result may be null.
     */
    suspend operator fun invoke(): TaskEntity? = repository.taskDao.getTaskById(activity.taskId)
}
