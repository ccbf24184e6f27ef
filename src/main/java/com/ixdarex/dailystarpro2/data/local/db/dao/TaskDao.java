package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import m2.c_2;

import app.checkin.SceneIdContinuation;
import app.checkin.SceneListContinuation;
import repository.TaskUpdateContinuation;

import stats.AllScenesContinuation;

import app.scene.work.RemoveScenesCoroutine;

/**
 * 任务数据访问对象
 */
public interface TaskDao {
    /**
     * userId, sceneId and date are all longs and status is an int. Reordering the long arguments
     * still compiles but filters on the wrong columns.
     */
    Object findByUserSceneAndStatus(long userId, long sceneId, int status, long date, SceneIdContinuation sceneIdContinuation);
    Object findById(long id, RemoveScenesCoroutine removeScenesCoroutine);
    Object findAllTasks(AllScenesContinuation allScenesContinuation);
    Object countTasksByUser(long userId, c_2 continuation);
    Object findAllByUser(long userId, c_2 continuation);
    Object findLatestByUser(long userId, SceneListContinuation sceneListContinuation);
    /**
     * Both ids are longs, user first, then scene.
     */
    Object findByUserAndScene(long userId, long sceneId, c_2 continuation);
    Object insert(TaskEntity taskEntity, c_2 continuation);
    /**
     * Update takes its own handler type, unlike insert.
     */
    Object update(TaskEntity taskEntity, TaskUpdateContinuation taskUpdateContinuation);
    Object deleteTaskById(long id, c_2 continuation);
}
