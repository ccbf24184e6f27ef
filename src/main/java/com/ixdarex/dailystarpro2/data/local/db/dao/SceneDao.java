package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;

import m2.c_2;

import app.checkin.SceneContinuation;

import scene.ActiveSceneContinuation;

import stats.AllScenesContinuation;

/**
 * 场景数据访问对象
 */
public interface SceneDao {
    Object findByUser(long userId, SceneContinuation sceneContinuation);
    Object findAllScenes(AllScenesContinuation allScenesContinuation);
    /**
     * Counts are scoped to one user, but findById and deleteById take only the row id.
     */
    Object countByUser(long userId, c_2 continuation);
    Object findActiveByUser(long userId, ActiveSceneContinuation continuation);
    Object findLatestByUser(long userId, c_2 continuation);
    Object findById(long id, c_2 continuation);
    Object insert(SceneEntity sceneEntity, c_2 continuation);
    Object update(SceneEntity sceneEntity, c_2 continuation);
    /**
     * Scoped by id alone, with no user id.
     */
    Object deleteById(long id, c_2 continuation);
}
