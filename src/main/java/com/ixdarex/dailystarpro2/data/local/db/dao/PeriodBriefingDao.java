package com.ixdarex.dailystarpro2.data.local.db.dao;

import briefing.BriefingQueryContinuation;
import briefing.PeriodQueryContinuation;

import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity;

import app.briefing.SceneRefresher;

import app.checkin.PeriodBriefingContinuation;

/**
 * 阶段战报数据访问对象
 */
public interface PeriodBriefingDao {
    /**
     * year and periodKey are both Strings, so passing them in the wrong order still compiles.
     */
    Object findByUserAndKey(long userId, String year, String periodKey, PeriodBriefingContinuation completionHandler);
    Object findByUserAndType(long userId, String year, BriefingQueryContinuation completionHandler);
    Object findById(long id, BriefingQueryContinuation completionHandler);
    /**
     * Only the period start is given, with no end bound.
     */
    Object findByPeriodRange(long userId, long periodStart, PeriodQueryContinuation completionHandler);
    Object findByPeriod(long userId, PeriodQueryContinuation completionHandler);
    /**
     * This shares its handler type with findByUserAndKey.
     */
    Object insert(PeriodBriefingEntity beans, PeriodBriefingContinuation completionHandler);
    Object deleteByUserId(long userId, SceneRefresher completionHandler);
}
