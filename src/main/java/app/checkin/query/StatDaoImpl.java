/*
 * Implements the stats DAO over three tables, ds_stat_daily, ds_stat_weekly and ds_stat_monthly,
 * always filtered by one scene id. Each read acquires a pooled RoomSQLiteQuery, binds the scene id
 * first and the other parameters in placeholder order, and hands the database, a
 * CancellationSignal and a StatQueryCallable to k_2.g with the coroutine continuation. Each query
 * gets its own callable number, 0 through 8, used once apiece. Each write wraps the entity in the
 * matching Stat*WriteCallable and passes it to k_2.h.
 */
package app.checkin.query;

import kotlin.coroutines.Continuation;

import util.HashUtils;

import android.os.CancellationSignal;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.dao.StatsDao;
import com.ixdarex.dailystarpro2.data.local.db.entity.StatDailyEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.StatWeeklyEntity;

import h2.k_2;


import androidx.room.RoomSQLiteQuery;

public final class StatDaoImpl implements StatsDao {
    public final AppDatabase_Impl database;
    public final InsertionAdapter weeklyInsertAdapter;
    public final DeletionAdapter weeklyDeleteAdapter;
    public final InsertionAdapter monthlyInsertAdapter;
    public final DeletionAdapter monthlyDeleteAdapter;
    public final InsertionAdapter dailyInsertAdapter;
    public final DeletionAdapter dailyDeleteAdapter;

    /**
     * All six adapters are created over the database given here, the same instance every query and
     * write below runs against.
     */
    public StatDaoImpl(AppDatabase_Impl database) {
        super();
        this.database = database;
        this.weeklyInsertAdapter = new InsertionAdapter(database, 5);
        this.monthlyInsertAdapter = new InsertionAdapter(database, 6);
        this.dailyInsertAdapter = new InsertionAdapter(database, 7);
        this.weeklyDeleteAdapter = new DeletionAdapter(database, 3);
        this.monthlyDeleteAdapter = new DeletionAdapter(database, 4);
        this.dailyDeleteAdapter = new DeletionAdapter(database, 5);
    }

    @Override
    public final Object sumPoints(long sceneID, int year, Continuation continuation) {
        // COALESCE turns the NULL that SUM yields over zero matching rows into 0, so a scene with
        // no monthly rows for the year totals 0 rather than null.
        String sql = "SELECT COALESCE(SUM(points), 0) FROM ds_stat_monthly WHERE scene_id = ? AND year = ?";
        // The second argument of acquire is the placeholder count and must equal the number of ?
        // marks in the SQL, here two.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, sceneID);
        // The last parameter goes through HashUtils.bindLongWithSignal instead of bindLong, and
        // the CancellationSignal it returns is the one the query runs with.
        CancellationSignal cancellationSignal = HashUtils.bindLongWithSignal(statement, 2, year);
        return k_2.g(this.database, cancellationSignal, new StatQueryCallable(this, statement, 6), continuation);
    }

    @Override
    public final Object recentWeekly(long sceneID, Continuation continuation) {
        String sql = "SELECT * FROM ds_stat_weekly WHERE scene_id = ? ORDER BY year DESC, week DESC LIMIT ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, sceneID);
        // The limit is fixed at 12, so at most twelve rows come back. Ordering by year before week
        // puts year 2024 week 1 ahead of year 2023 week 52.
        CancellationSignal cancellationSignal = HashUtils.bindLongWithSignal(statement, 2, 12);
        return k_2.g(this.database, cancellationSignal, new StatQueryCallable(this, statement, 3), continuation);
    }

    @Override
    public final Object findWeeklyStats(long sceneID, int year, int week, Continuation continuation) {
        // LIMIT 1 means at most one row is read, even if several rows share the same scene, year
        // and week.
        String sql = "SELECT * FROM ds_stat_weekly WHERE scene_id = ? AND year = ? AND week = ? LIMIT 1";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        statement.bindLong(1, sceneID);
        statement.bindLong(2, year);
        CancellationSignal cancellationSignal = HashUtils.bindLongWithSignal(statement, 3, week);
        return k_2.g(this.database, cancellationSignal, new StatQueryCallable(this, statement, 2), continuation);
    }

    @Override
    public final Object recentMonthly(long sceneID, Continuation continuation) {
        String sql = "SELECT * FROM ds_stat_monthly WHERE scene_id = ? ORDER BY year DESC, month DESC LIMIT ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, sceneID);
        // As in recentWeekly, at most twelve rows come back, newest year and then newest month
        // first.
        CancellationSignal cancellationSignal = HashUtils.bindLongWithSignal(statement, 2, 12);
        return k_2.g(this.database, cancellationSignal, new StatQueryCallable(this, statement, 5), continuation);
    }

    @Override
    public final Object sumCheckins(long sceneID, int year, Continuation continuation) {
        // The same yearly total as sumPoints, but over checkin_count. No matching rows still gives
        // 0.
        String sql = "SELECT COALESCE(SUM(checkin_count), 0) FROM ds_stat_monthly WHERE scene_id = ? AND year = ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, sceneID);
        CancellationSignal cancellationSignal = HashUtils.bindLongWithSignal(statement, 2, year);
        return k_2.g(this.database, cancellationSignal, new StatQueryCallable(this, statement, 8), continuation);
    }

    @Override
    public final Object findDailyStats(long sceneID, String targetDate, Continuation continuation) {
        String sql = "SELECT * FROM ds_stat_daily WHERE scene_id = ? AND target_date = ? LIMIT 1";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, sceneID);
        // The date is bound as a string, so no long is left to pass through bindLongWithSignal,
        // and a fresh CancellationSignal is created directly.
        statement.bindString(2, targetDate);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return k_2.g(this.database, cancellationSignal, new StatQueryCallable(this, statement, 0), continuation);
    }

    @Override
    public final Object recentDaily(long sceneID, int year, Continuation continuation) {
        String sql = "SELECT * FROM ds_stat_daily WHERE scene_id = ? ORDER BY target_date DESC LIMIT ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, sceneID);
        // The value passed as year fills the LIMIT placeholder, so it caps how many daily rows
        // come back, newest target_date first, rather than filtering by year.
        CancellationSignal cancellationSignal = HashUtils.bindLongWithSignal(statement, 2, year);
        return k_2.g(this.database, cancellationSignal, new StatQueryCallable(this, statement, 1), continuation);
    }

    @Override
    public final Object findMonthlyStats(long sceneID, int year, int month, Continuation continuation) {
        String sql = "SELECT * FROM ds_stat_monthly WHERE scene_id = ? AND year = ? AND month = ? LIMIT 1";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        statement.bindLong(1, sceneID);
        statement.bindLong(2, year);
        // Three placeholders: scene id, year, then month, the last one through bindLongWithSignal.
        CancellationSignal cancellationSignal = HashUtils.bindLongWithSignal(statement, 3, month);
        return k_2.g(this.database, cancellationSignal, new StatQueryCallable(this, statement, 4), continuation);
    }

    @Override
    public final Object sumBadges(long sceneID, int year, Continuation continuation) {
        // The yearly total over badges, with the same COALESCE rule giving 0 for a year without
        // rows.
        String sql = "SELECT COALESCE(SUM(badges), 0) FROM ds_stat_monthly WHERE scene_id = ? AND year = ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, sceneID);
        CancellationSignal cancellationSignal = HashUtils.bindLongWithSignal(statement, 2, year);
        return k_2.g(this.database, cancellationSignal, new StatQueryCallable(this, statement, 7), continuation);
    }

    @Override
    public final Object insertDaily(StatDailyEntity entity, Continuation continuation) {
        // Insert methods pass 1 and update methods pass 0 to the same callable class per table.
        // That number is the only thing telling the two operations apart.
        return k_2.h(this.database, new StatDailyWriteCallable(this, entity, 1), continuation);
    }

    @Override
    public final Object insertMonthly(StatMonthlyEntity entity, Continuation continuation) {
        return k_2.h(this.database, new StatMonthlyWriteCallable(this, entity, 1), continuation);
    }

    @Override
    public final Object insertWeekly(StatWeeklyEntity entity, Continuation continuation) {
        return k_2.h(this.database, new StatWeeklyWriteCallable(this, entity, 1), continuation);
    }

    @Override
    public final Object updateDaily(StatDailyEntity statDailyEntity, Continuation continuation) {
        // Update counterpart of insertDaily: same callable class, number 0.
        return k_2.h(this.database, new StatDailyWriteCallable(this, statDailyEntity, 0), continuation);
    }

    @Override
    public final Object updateMonthly(StatMonthlyEntity entity, Continuation continuation) {
        return k_2.h(this.database, new StatMonthlyWriteCallable(this, entity, 0), continuation);
    }

    @Override
    public final Object updateWeekly(StatWeeklyEntity entity, Continuation continuation) {
        return k_2.h(this.database, new StatWeeklyWriteCallable(this, entity, 0), continuation);
    }
}
