package com.ixdarex.dailystarpro2.data.local.db.dao;

import app.alarm.SyncAlarmsCoroutine;

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;

import m2.c_2;

import app.checkin.CalendarContinuation;
import app.checkin.CheckinSaveContinuation;
import app.checkin.ContextTaskContinuation;
import app.checkin.MonthlyStatContinuation;
import app.checkin.StatCountContinuation;
import app.checkin.StatFetchContinuation;
import app.checkin.StatRangeContinuation;
import app.checkin.StatSummaryContinuation;

import app.statistics.ChartDataFetcher;

/**
 * 打卡记录数据访问对象
 */
public interface CheckinLogDao {
    /**
     * Results arrive through the handler passed last. The declared Object return says nothing
     * about the result type.
     */
    Object insert(CheckinLogEntity log, c_2 completionHandler);
    Object update(CheckinLogEntity log, c_2 completionHandler);
    Object findById(long id, c_2 completionHandler);
    /**
     * Dates are longs here, but countsByStatus takes them as Strings. Pass whichever form each
     * method declares.
     */
    Object findByUserAndDateRange(long userId, long startDate, long endDate, String note, c_2 completionHandler);
    Object findByUserId(long userId, CalendarContinuation completionHandler);
    Object findLatestByUser(long userId, int status, MonthlyStatContinuation completionHandler);
    Object findByType(String type, SyncAlarmsCoroutine completionHandler);
    Object findByUserAndStatus(long userId, int status, ChartDataFetcher completionHandler);
    Object findByUserAndDate(long userId, int status, ContextTaskContinuation completionHandler);
    Object deleteByUserId(long userId, c_2 completionHandler);
    Object countByUserAndStatus(long userId, StatSummaryContinuation completionHandler);
    /**
     * Both ids are longs, userId first, so swapping them still compiles and silently hits the
     * wrong row.
     */
    Object updateStatus(long userId, long id, int status, c_2 completionHandler);
    Object updateStatusByDateRange(long userId, long startDate, long endDate, String note, int status, c_2 completionHandler);
    /**
     * This takes a single date, not a start and end pair.
     */
    Object findCountsByDateRange(long userId, long date, StatFetchContinuation completionHandler);
    /**
     * Here the range bounds are Strings, unlike the long dates elsewhere in this interface.
     */
    Object countsByStatus(long userId, String startDate, String endDate, CheckinSaveContinuation completionHandler);
    Object findByDateRangeLive(long userId, long startDate, long endDate, String note, StatRangeContinuation completionHandler);
    Object findAllByUser(long userId, String note, StatCountContinuation completionHandler);
}
