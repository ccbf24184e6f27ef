/*
 * Reads the activity's current taskId and asks the repository's taskDao for that task, suspending
 * until it returns the task or null.
 */
package app.task

import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity

class FetchTaskCoroutine(
    private val repository: SceneRepository,
    private val activity: CreateTaskActivity
) {
    suspend operator fun invoke(): TaskEntity? = repository.taskDao.findById(activity.taskId)
}
