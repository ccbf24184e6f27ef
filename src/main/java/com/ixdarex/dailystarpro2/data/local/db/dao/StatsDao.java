/*
 * Keeps per-scene statistics at three grains: daily rows keyed by a date string, weekly rows by
 * year and week, and monthly rows by year and month. Callers read a single row, yearly totals or
 * recent rows, then write back with the insert or update that fits the grain. Results arrive
 * through the continuation passed last.
 */
package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.StatDailyEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.StatWeeklyEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 统计数据访问对象
 */
public interface StatsDao {
    Object findDailyStats(long sceneId, String targetDate, Continuation<? super StatDailyEntity> continuation);

    /**
     * Year and week together pick one row, since a week number alone would repeat across years;
     * the same holds for month below.
     */
    Object findWeeklyStats(long sceneId, int year, int week, Continuation<? super StatWeeklyEntity> continuation);

    Object findMonthlyStats(long sceneId, int year, int month, Continuation<? super StatMonthlyEntity> continuation);

    /**
     * Sums of the monthly rows of one year.
     */
    Object sumPoints(long sceneId, int year, Continuation<? super Integer> continuation);

    /**
     * Like sumPoints, these total the monthly rows of one year, for badges and then for check-ins.
     */
    Object sumBadges(long sceneId, int year, Continuation<? super Integer> continuation);

    Object sumCheckins(long sceneId, int year, Continuation<? super Integer> continuation);

    /**
     * The newest rows, newest first.
     */
    Object recentDaily(long sceneId, int limit, Continuation<? super List<StatDailyEntity>> continuation);

    /**
     * Unlike recentDaily, these take no limit.
     */
    Object recentWeekly(long sceneId, Continuation<? super List<StatWeeklyEntity>> continuation);

    Object recentMonthly(long sceneId, Continuation<? super List<StatMonthlyEntity>> continuation);

    /**
     * Daily, weekly and monthly stats each have their own insert (new row) and update (existing
     * row).
     */
    Object insertDaily(StatDailyEntity statDailyEntity, Continuation<? super Long> continuation);

    Object insertWeekly(StatWeeklyEntity statWeeklyEntity, Continuation<? super Long> continuation);

    /**
     * Each insert completes with the new row id.
     */
    Object insertMonthly(StatMonthlyEntity statMonthlyEntity, Continuation<? super Long> continuation);

    Object updateDaily(StatDailyEntity statDailyEntity, Continuation<? super Unit> continuation);

    Object updateWeekly(StatWeeklyEntity statWeeklyEntity, Continuation<? super Unit> continuation);

    Object updateMonthly(StatMonthlyEntity statMonthlyEntity, Continuation<? super Unit> continuation);
}
