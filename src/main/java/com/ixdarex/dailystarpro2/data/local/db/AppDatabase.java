/*
 * Declares the app's Room database: eight abstract DAO getters for a generated subclass to fill,
 * three schema migrations, the names of tables SQLite and Room create for themselves, and two
 * static entry points that both hand out the database through one shared helper. The short-named
 * accessors at the end only forward to the getters, so either name reaches the same DAO.
 */
package com.ixdarex.dailystarpro2.data.local.db;

import com.ixdarex.dailystarpro2.data.local.db.dao.CheckinLogDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.PeriodBriefingDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.RewardExchangeLogDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.RewardItemDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.SceneDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.StatsDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.TaskDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.UserRewardsDao;

import app.dump.SqlDumpHelper;

import android.content.Context;

import java.util.Set;

import storage.ScheduleSchemaMigration;

import androidx.room.RoomDatabase;

/**
 * Room 数据库主类
 *
 * 通过 DAO 提供访问入口。
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Public and volatile, so a write from one thread is seen by others; neither static method
     * here reads it.
     */
    public static volatile AppDatabase INSTANCE;

    public abstract CheckinLogDao getCheckinLogDao();

    public abstract PeriodBriefingDao getPeriodBriefingDao();

    public abstract RewardExchangeLogDao getRewardExchangeLogDao();

    public abstract RewardItemDao getRewardItemDao();

    public abstract SceneDao getSceneDao();

    public abstract StatsDao getStatsDao();

    public abstract TaskDao getTaskDao();

    public abstract UserRewardsDao getUserRewardsDao();

    // 数据库版本迁移
    public static final ScheduleSchemaMigration MIGRATION_0_1 = new ScheduleSchemaMigration(0, 1, 0);

    /**
     * The three migrations share one class, and the first two constructor numbers match the
     * versions in each name.
     */
    public static final ScheduleSchemaMigration MIGRATION_1_2 = new ScheduleSchemaMigration(1, 2, 1);

    public static final ScheduleSchemaMigration MIGRATION_2_3 = new ScheduleSchemaMigration(2, 3, 2);
    // SQLite 与 Room 的内部表名
    public static final Set SYSTEM_EXTERNAL_TABLE_NAMES = kotlin.collections.SetsKt.setOf(new String[]{"android_metadata", "room_master_table", "sqlite_sequence"});
    /**
     * Both getDatabase and getInstance delegate to this one helper with the same argument, so the
     * two are interchangeable.
     */
    public static final SqlDumpHelper lock = new SqlDumpHelper();

    /**
     * The app's one database, opened on first use.
     */
    public static AppDatabase getDatabase(Context context) {
        return lock.getDatabase(context);
    }

    public static AppDatabase getInstance(Context context) {
        return lock.getDatabase(context);
    }

    /**
     * Each of these final accessors returns what its abstract getter returns; in the generated
     * subclass that is one instance, built on the first call and reused after.
     */
    public final CheckinLogDao checkinLogDao() {
        return getCheckinLogDao();
    }

    public final PeriodBriefingDao periodBriefingDao() {
        return getPeriodBriefingDao();
    }

    public final RewardExchangeLogDao rewardExchangeLogDao() {
        return getRewardExchangeLogDao();
    }

    public final RewardItemDao rewardItemDao() {
        return getRewardItemDao();
    }

    public final SceneDao sceneDao() {
        return getSceneDao();
    }

    public final StatsDao statsDao() {
        return getStatsDao();
    }

    public final TaskDao taskDao() {
        return getTaskDao();
    }

    public final UserRewardsDao userRewardsDao() {
        return getUserRewardsDao();
    }

}
