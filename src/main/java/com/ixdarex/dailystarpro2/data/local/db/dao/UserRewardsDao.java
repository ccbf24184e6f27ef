package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.UserRewardsEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 用户奖励数据访问对象
 */
public interface UserRewardsDao {
    Object insert(UserRewardsEntity rewardsEntity, Continuation<? super Long> continuation);

    /**
     * Adds earned (or, negative, taken back) points and badges to the totals; the available
     * counts stay at zero or above.
     */
    Object updateQuantity(long userId, long sceneId, int points, int badges, Continuation<? super Unit> continuation);

    Object findByUserAndItem(long userId, long sceneId, Continuation<? super UserRewardsEntity> continuation);

    /**
     * Spends points or badges.
     */
    Object updatePoints(long userId, long sceneId, int amount, Continuation<? super Unit> continuation);

    Object updateBadges(long userId, long sceneId, int amount, Continuation<? super Unit> continuation);
}
