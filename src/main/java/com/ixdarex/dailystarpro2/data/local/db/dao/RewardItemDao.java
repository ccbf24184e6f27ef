/*
 * Reads, counts, adds and edits reward items; every call is asynchronous, and its result is
 * delivered through the continuation passed last.
 */
package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 奖品数据访问对象
 */
public interface RewardItemDao {
    Object findAllItems(Continuation<? super List<RewardItemEntity>> continuation);

    /**
     * The active items only.
     */
    Object getAll(Continuation<? super List<RewardItemEntity>> continuation);

    Object findById(long id, Continuation<? super RewardItemEntity> continuation);

    Object countItems(Continuation<? super Integer> continuation);

    /**
     * Completes with the new row id; insertAll reports nothing, so callers that need ids insert
     * one item at a time.
     */
    Object insert(RewardItemEntity rewardItemEntity, Continuation<? super Long> continuation);

    Object insertAll(List<RewardItemEntity> rewardItemEntities, Continuation<? super Unit> continuation);

    Object update(RewardItemEntity rewardItemEntity, Continuation<? super Unit> continuation);

    /**
     * The highest sort value of all items, 0 when there are none.
     */
    Object maxSort(Continuation<? super Integer> continuation);
}
