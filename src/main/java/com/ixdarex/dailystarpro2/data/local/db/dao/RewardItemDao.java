package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;

import m2.c_2;

import repository.RewardListContinuation;

import app.rewards.ActiveRewardsLoader;

/**
 * 奖品数据访问对象
 */
public interface RewardItemDao {
    /**
     * Item queries take no user id, so they cover every item.
     */
    Object findAllItems(RewardListContinuation rewardListContinuation);
    Object findAvailableItems(ActiveRewardsLoader activeRewardsLoader);
    Object findById(long id, c_2 continuation);
    Object countItems(c_2 continuation);
    Object insert(RewardItemEntity rewardItemEntity, c_2 continuation);
    Object update(RewardItemEntity rewardItemEntity, c_2 continuation);
    /**
     * Deletes every item without any filter.
     */
    Object deleteAll(c_2 continuation);
}
