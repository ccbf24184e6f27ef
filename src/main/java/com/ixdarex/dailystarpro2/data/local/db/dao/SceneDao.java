package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 场景数据访问对象
 */
public interface SceneDao {
    /**
     * The user's active scenes, oldest first.
     */
    Object findAllByUser(long userId, Continuation<? super List<SceneEntity>> continuation);

    /**
     * Every active scene; blocking, for callers off the main thread outside coroutines.
     */
    List<SceneEntity> getAllScenesSync();

    /**
     * The user's current (default) scene.
     */
    Object findActiveByUser(long userId, Continuation<? super SceneEntity> continuation);

    Object findLatestByUser(long userId, Continuation<? super SceneEntity> continuation);

    Object findById(long id, Continuation<? super SceneEntity> continuation);

    Object insert(SceneEntity sceneEntity, Continuation<? super Long> continuation);

    Object update(SceneEntity sceneEntity, Continuation<? super Unit> continuation);

    /**
     * Clears the default mark of every scene of the user.
     */
    Object deleteById(long userId, Continuation<? super Unit> continuation);

    /**
     * Marks one scene as the default; run after deleteById for its user.
     */
    Object deleteByLatest(long sceneId, Continuation<? super Unit> continuation);
}
