/*
 * Fills in the database that AppDatabase declares. It builds the SQLite open helper with a schema
 * callback and tells Room which twelve ds_ tables to watch for changes. It also wipes all of those
 * tables in one transaction on request and creates each DAO lazily. The DAO getters use
 * double-checked locking on the database object, so each DAO is built at most once per database
 * and later calls skip the lock. One class serves the scene, task and user-reward DAOs, chosen by
 * the number passed to its constructor. No type converters, auto-migrations or views are declared.
 */
package com.ixdarex.dailystarpro2.data.local.db;

import android.content.Context;

import binding.ItemSceneBinding;

import common.BriefingCardBinding;

import com.ixdarex.dailystarpro2.data.local.db.dao.CheckinLogDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.PeriodBriefingDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.RewardExchangeLogDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.RewardItemDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.SceneDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.StatsDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.TaskDao;
import com.ixdarex.dailystarpro2.data.local.db.dao.UserRewardsDao;

import holiday.HolidayRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.checkin.query.CheckinLogDaoImpl;
import app.checkin.query.PeriodBriefingDaoImpl;
import app.checkin.query.StatDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import androidx.room.RoomOpenHelper;

import schema.SchemaCallback;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

public final class AppDatabase_Impl extends AppDatabase {
  public static final int DEFAULT_VALUE;

  /**
   * These cache fields stay null until the matching getter first runs; volatile lets the unlocked
   * null check see a DAO that another thread has fully built.
   */
  public volatile ItemSceneBinding sceneDao;

  public volatile ItemSceneBinding taskDao;

  public volatile CheckinLogDaoImpl checkinLogDao;

  public volatile ItemSceneBinding userRewardsDao;

  public volatile BriefingCardBinding rewardItemDao;

  public volatile HolidayRepository rewardExchangeLogDao;

  public volatile StatDaoImpl statsDao;

  public volatile PeriodBriefingDaoImpl periodBriefingDao;

  static {
    DEFAULT_VALUE = 0;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // When the file opens, Room compares the first string with the hash stored in
    // room_master_table and refuses a file whose schema hash differs.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new SchemaCallback(this), "d019f5bc313cf8a76851e22f29e624b5", "8dde0b640cebcf347f186961253d857f");
    final Context _context = config.context;
    final String _name = config.name;
    // The helper is created but not opened here; the file opens on first access, for example
    // through getWritableDatabase in clearAllTables.
    final Configuration _sqliteConfig = new Configuration(_context, _name, _openCallback, false, false);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Called by the schema delegate once the file is open: the database keeps it and starts
   * tracking changes to its tables.
   */
  public final void onDatabaseOpened(final SupportSQLiteDatabase db) {
    // mDatabase is set first so that the invalidation tracker, started next, works on this open
    // handle.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public final void clearAllTables() {
    // Fetching the writable database first opens the file if it is not open yet, so the
    // transaction below has a database to run on.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    beginTransaction();
    try {
      // Rows are deleted and the tables kept. If any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back, so the wipe is all or nothing.
      for (String table : new String[]{"ds_task", "ds_scene", "ds_checkin_log", "ds_user_rewards", "ds_reward_item", "ds_reward_exchange_log", "ds_shared_log", "ds_user_profile", "ds_stat_daily", "ds_stat_weekly", "ds_stat_monthly", "ds_period_briefing"}) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These are the same twelve tables as in clearAllTables, in a different order; a table left
    // off this list would not notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ds_scene","ds_task","ds_checkin_log","ds_user_rewards","ds_reward_item","ds_reward_exchange_log","ds_shared_log","ds_user_profile","ds_stat_daily","ds_stat_weekly","ds_stat_monthly","ds_period_briefing");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Every DAO maps to an empty list, so none needs a type converter.
    _typeConvertersMap.put(SceneDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaskDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CheckinLogDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserRewardsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RewardExchangeLogDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StatsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PeriodBriefingDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // Empty: the only migrations declared are the hand-written ones in AppDatabase.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public final SceneDao getSceneDao() {
    // The first check runs without the lock for speed; the second check inside synchronized(this)
    // stops two threads that both saw null from each building a DAO.
    if (sceneDao != null) {
      return sceneDao;
    } else {
      synchronized(this) {
        if(sceneDao == null) {
          sceneDao = new ItemSceneBinding(this, 1);
        }
        return sceneDao;
      }
    }
  }

  @Override
  public final TaskDao getTaskDao() {
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          // This is the same class as the scene DAO, with selector 2; selector 3 is used for user
          // rewards.
          taskDao = new ItemSceneBinding(this, 2);
        }
        return taskDao;
      }
    }
  }

  /**
   * The remaining getters follow the same double-checked pattern, each with its own implementation
   * class that takes only the database.
   */
  @Override
  public final CheckinLogDao getCheckinLogDao() {
    if (checkinLogDao != null) {
      return checkinLogDao;
    } else {
      synchronized(this) {
        if(checkinLogDao == null) {
          checkinLogDao = new CheckinLogDaoImpl(this);
        }
        return checkinLogDao;
      }
    }
  }

  @Override
  public final UserRewardsDao getUserRewardsDao() {
    if (userRewardsDao != null) {
      return userRewardsDao;
    } else {
      synchronized(this) {
        if(userRewardsDao == null) {
          userRewardsDao = new ItemSceneBinding(this, 3);
        }
        return userRewardsDao;
      }
    }
  }

  @Override
  public final RewardItemDao getRewardItemDao() {
    if (rewardItemDao != null) {
      return rewardItemDao;
    } else {
      synchronized(this) {
        if(rewardItemDao == null) {
          rewardItemDao = new BriefingCardBinding(this);
        }
        return rewardItemDao;
      }
    }
  }

  @Override
  public final RewardExchangeLogDao getRewardExchangeLogDao() {
    if (rewardExchangeLogDao != null) {
      return rewardExchangeLogDao;
    } else {
      synchronized(this) {
        if(rewardExchangeLogDao == null) {
          rewardExchangeLogDao = new HolidayRepository(this);
        }
        return rewardExchangeLogDao;
      }
    }
  }

  @Override
  public final StatsDao getStatsDao() {
    if (statsDao != null) {
      return statsDao;
    } else {
      synchronized(this) {
        if(statsDao == null) {
          statsDao = new StatDaoImpl(this);
        }
        return statsDao;
      }
    }
  }

  @Override
  public final PeriodBriefingDao getPeriodBriefingDao() {
    if (periodBriefingDao != null) {
      return periodBriefingDao;
    } else {
      synchronized(this) {
        if(periodBriefingDao == null) {
          periodBriefingDao = new PeriodBriefingDaoImpl(this);
        }
        return periodBriefingDao;
      }
    }
  }
}
