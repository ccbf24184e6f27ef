package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.UserRewardsEntity;

import m2.c_2;

import app.checkin.RewardItemContinuation;

/**
 * 用户奖励数据访问对象
 */
public interface UserRewardsDao {
    Object insert(UserRewardsEntity rewardsEntity, c_2 continuation);
    /**
     * userId and itemId are both longs, and delta and status are both ints. Swapping either pair
     * still compiles.
     */
    Object updateQuantity(long userId, long itemId, int delta, int status, c_2 continuation);
    Object findPagedByUser(long userId, long itemId, int limit, RewardItemContinuation rewardItemContinuation);
    Object findByUserAndItem(long userId, long itemId, c_2 continuation);
    /**
     * The long statusFlag comes before the int status.
     */
    Object findByUserAndStatus(long userId, long statusFlag, int status, RewardItemContinuation rewardItemContinuation);
}
