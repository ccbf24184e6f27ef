package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 阶段战报数据访问对象
 */
public interface PeriodBriefingDao {
    Object findByUserAndKey(long sceneId, String periodType, String periodKey, Continuation<? super PeriodBriefingEntity> completionHandler);

    Object findByUserAndType(long sceneId, String periodType, Continuation<? super List<PeriodBriefingEntity>> completionHandler);

    Object findAllByScene(long sceneId, Continuation<? super List<PeriodBriefingEntity>> completionHandler);

    /**
     * Sets viewed_at once: a briefing already viewed keeps its first time.
     */
    Object markViewed(long id, long viewedAt, Continuation<? super Unit> completionHandler);

    Object findById(long id, Continuation<? super PeriodBriefingEntity> completionHandler);

    Object insert(PeriodBriefingEntity beans, Continuation<? super Long> completionHandler);

    /**
     * The newest briefing of the scene not viewed yet, years before months before weeks.
     */
    Object findOpenByScene(long sceneId, Continuation<? super PeriodBriefingEntity> completionHandler);
}
