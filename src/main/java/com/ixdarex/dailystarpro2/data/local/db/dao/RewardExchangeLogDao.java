package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.RewardExchangeLogEntity;

import m2.h_2;

import app.checkin.RewardItemContinuation;

/**
 * 兑换记录数据访问对象
 */
public interface RewardExchangeLogDao {
    Object insert(RewardExchangeLogEntity rewardExchangeLogEntity, RewardItemContinuation rewardItemContinuation);
    /**
     * Paged read with limit before offset. For example, limit 20 and offset 40 requests the third
     * page of twenty.
     */
    Object findByUserAndItem(long userId, long itemId, int limit, int offset, h_2 continuation);
}
