package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 任务数据访问对象
 */
public interface TaskDao {
    /**
     * The scene's active tasks in their sort order.
     */
    Object findLatestByUser(long sceneId, Continuation<? super List<TaskEntity>> continuation);

    Object findById(long id, Continuation<? super TaskEntity> continuation);

    /**
     * Blocking read, for callers off the main thread outside coroutines.
     */
    TaskEntity getTaskByIdSync(long id);

    /**
     * Task id first, then scene.
     */
    Object findByUserAndScene(long taskId, long sceneId, Continuation<? super TaskEntity> continuation);

    Object countByScene(long sceneId, Continuation<? super Integer> continuation);

    Object maxOrderIndex(long sceneId, Continuation<? super Integer> continuation);

    Object insert(TaskEntity taskEntity, Continuation<? super Long> continuation);

    Object update(TaskEntity taskEntity, Continuation<? super Unit> continuation);

    /**
     * Soft delete: the row stays with status 0.
     */
    Object deleteTaskById(long id, Continuation<? super Unit> continuation);

    /**
     * Sets the sort of one task of a scene.
     */
    Object completeTask(long taskId, long sceneId, int sort, long now, Continuation<? super Unit> continuation);
}
