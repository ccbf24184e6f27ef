/*
 * Stores exchange records and reads them back by user and scene one page at a time, limit rows
 * after skipping offset; results arrive through the continuation passed last.
 */
package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.RewardExchangeLogEntity;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * 兑换记录数据访问对象
 */
public interface RewardExchangeLogDao {
    Object insert(RewardExchangeLogEntity rewardExchangeLogEntity, Continuation<? super Long> continuation);

    Object loadPage(long userId, long sceneId, int limit, int offset, Continuation<? super List<RewardExchangeLogEntity>> continuation);
}
