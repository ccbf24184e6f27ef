package com.ixdarex.dailystarpro2.data.local.db.dao;

import com.ixdarex.dailystarpro2.data.local.db.entity.StatDailyEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.StatWeeklyEntity;

import m2.c_2;

import app.checkin.SceneLookupContinuation;
import app.checkin.ScheduleRebuildContinuation;

/**
 * 统计数据访问对象
 */
public interface StatsDao {
    /**
     * month is given together with year, and both are ints.
     */
    Object findDailyStats(long userId, int year, int month, c_2 continuation);
    Object findWeeklyRange(long userId, int year, SceneLookupContinuation sceneLookupContinuation);
    Object findWeeklyStats(long userId, int year, c_2 continuation);
    Object findMonthlyStats(long userId, int year, c_2 continuation);
    Object findStatsByType(long userId, String statType, c_2 continuation);
    Object findMonthlyRange(long userId, int year, int month, c_2 continuation);
    Object findYearlyStats(long userId, SceneLookupContinuation sceneLookupContinuation);
    Object findDailyRange(long userId, SceneLookupContinuation sceneLookupContinuation);
    /**
     * Daily, weekly and monthly stats each have their own insert and update. All six writes share
     * one handler type, while reads use others.
     */
    Object insertDaily(StatDailyEntity statDailyEntity, ScheduleRebuildContinuation continuation);
    Object insertWeekly(StatWeeklyEntity statWeeklyEntity, ScheduleRebuildContinuation continuation);
    /**
     * The cutoff is a year for the given user.
     */
    Object deleteStatsBefore(long userId, int year, c_2 continuation);
    Object insertMonthly(StatMonthlyEntity statMonthlyEntity, ScheduleRebuildContinuation continuation);
    Object updateDaily(StatDailyEntity statDailyEntity, ScheduleRebuildContinuation continuation);
    Object updateWeekly(StatWeeklyEntity statWeeklyEntity, ScheduleRebuildContinuation continuation);
    Object updateMonthly(StatMonthlyEntity statMonthlyEntity, ScheduleRebuildContinuation continuation);
}
