/*
 * Wraps one write of a StatMonthlyEntity in a transaction on dao.database. Variant 0 deletes
 * through monthlyDeleteAdapter and returns Unit; any other value inserts through
 * monthlyInsertAdapter and returns that call's Long. 0 means delete here, as in the daily and
 * weekly writers.
 */
package app.checkin.query;

import androidx.room.RoomDatabase;

import com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity;

import kotlin.Unit;

public final class StatMonthlyWriteCallable implements java.util.concurrent.Callable<Object> {
  public final int variant;

  public final StatDaoImpl dao;

  public final StatMonthlyEntity entity;

  public StatMonthlyWriteCallable(final StatDaoImpl dao, final StatMonthlyEntity entity, final int variant) {
    this.variant = variant;
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Object call() {
    switch(variant) {
      case 0:
        RoomDatabase __db = dao.database;
        __db.beginTransaction();
        try {
          dao.monthlyDeleteAdapter.handle(entity);
          // Skipped if handle throws, so endTransaction then rolls the delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      // Any non-zero variant inserts.
      default:
        RoomDatabase __db_1 = dao.database;
        __db_1.beginTransaction();
        try {
          Long _result;
          _result = dao.monthlyInsertAdapter.insertAndReturnId(entity);
          __db_1.setTransactionSuccessful();
          // Returned only after the insert has been marked to commit.
          return _result;
        } finally {
          __db_1.endTransaction();
        }
    }
  }
}
