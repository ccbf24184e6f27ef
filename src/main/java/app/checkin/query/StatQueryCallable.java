/*
 * Maps a RoomSQLiteQuery into statistic entities or a scalar, chosen by variant. Cases 0 and 1
 * build StatDailyEntity (first row or null, then the whole list). Cases 2 and 3 build
 * StatWeeklyEntity and cases 4 and 5 build StatMonthlyEntity, in the same two shapes. Cases 6, 7
 * and any other value return the int in column 0 of the first row, or 0 when there is none. Every
 * branch gets its cursor from h2.y_2.t with dao.database and this query, then closes the cursor
 * and releases the query in a finally block.
 */
package app.checkin.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;

import h.G_2;

import java.util.ArrayList;
import java.util.List;

public final class StatQueryCallable implements java.util.concurrent.Callable<Object> {
  /**
   * Picks one of the eight named cases, 0 to 7; any other int takes the scalar default branch.
   */
  public final int variant;

  /**
   * Only its database field is read here, and it goes to h2.y_2.t together with the query.
   */
  public final StatDaoImpl dao;

  /**
   * Released at the end of whichever branch runs, so one instance serves a single call.
   */
  public final RoomSQLiteQuery query;

  public StatQueryCallable(final StatDaoImpl dao, final RoomSQLiteQuery query, final int variant) {
    this.variant = variant;
    this.dao = dao;
    this.query = query;
  }

  /**
   * The declared type is Object; the real result is a single entity or null, a List of entities,
   * or an Integer, so the caller casts according to the variant it chose.
   */
  @Override
  public final Object call() {
    switch(variant) {
      // First daily row, or null.
      case 0:
        AppDatabase_Impl __db_11 = dao.database;
        final Cursor _cursor_9 = h2.y_2.t(__db_11, query);
        try {
          // Seven column positions are resolved by name before any row is read; the reads below
          // then use these indices.
          final int _cursorIndexOfId = G_2.e(_cursor_9, "id");
          final int _cursorIndexOfSceneId = G_2.e(_cursor_9, "scene_id");
          final int _cursorIndexOfTargetDate = G_2.e(_cursor_9, "target_date");
          final int _cursorIndexOfPoints = G_2.e(_cursor_9, "points");
          final int _cursorIndexOfBadges = G_2.e(_cursor_9, "badges");
          final int _cursorIndexOfCheckinCount = G_2.e(_cursor_9, "checkin_count");
          final int _cursorIndexOfUpdatedAt = G_2.e(_cursor_9, "updated_at");
          final com.ixdarex.dailystarpro2.data.local.db.entity.StatDailyEntity _result_7;
          // An empty result skips every read and yields null.
          if (_cursor_9.moveToFirst()) {
            final long _tmpId_8;
            _tmpId_8 = _cursor_9.getLong(_cursorIndexOfId);
            final long _tmpSceneId_8;
            _tmpSceneId_8 = _cursor_9.getLong(_cursorIndexOfSceneId);
            final String _tmpTargetDate_8;
            _tmpTargetDate_8 = _cursor_9.getString(_cursorIndexOfTargetDate);
            final int _tmpPoints_8;
            _tmpPoints_8 = _cursor_9.getInt(_cursorIndexOfPoints);
            final int _tmpBadges_8;
            _tmpBadges_8 = _cursor_9.getInt(_cursorIndexOfBadges);
            final int _tmpCheckinCount_8;
            _tmpCheckinCount_8 = _cursor_9.getInt(_cursorIndexOfCheckinCount);
            final Long _tmpUpdatedAt_8;
            // A NULL updated_at stays a null Long instead of going through getLong.
            if (_cursor_9.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt_8 = null;
            } else {
              _tmpUpdatedAt_8 = _cursor_9.getLong(_cursorIndexOfUpdatedAt);
            }
            // The arguments follow the constructor order: id, scene_id, target_date, points,
            // badges, checkin_count, updated_at. points, badges and checkin_count are three
            // adjacent ints, so reordering them would compile but would mix up the values.
            _result_7 = new com.ixdarex.dailystarpro2.data.local.db.entity.StatDailyEntity(_tmpId_8,_tmpSceneId_8,_tmpTargetDate_8,_tmpPoints_8,_tmpBadges_8,_tmpCheckinCount_8,_tmpUpdatedAt_8);
          } else {
            _result_7 = null;
          }
          return _result_7;
        } finally {
          // Closes the cursor, then releases the query, whether the branch returned or threw.
          _cursor_9.close();
          query.release();
        }
      // Whole list of daily rows; an empty cursor gives an empty list, not null.
      case 1:
        AppDatabase_Impl __db_9 = dao.database;
        final Cursor _cursor_7 = h2.y_2.t(__db_9, query);
        try {
          final int _cursorIndexOfId = G_2.e(_cursor_7, "id");
          final int _cursorIndexOfSceneId = G_2.e(_cursor_7, "scene_id");
          final int _cursorIndexOfTargetDate = G_2.e(_cursor_7, "target_date");
          final int _cursorIndexOfPoints = G_2.e(_cursor_7, "points");
          final int _cursorIndexOfBadges = G_2.e(_cursor_7, "badges");
          final int _cursorIndexOfCheckinCount = G_2.e(_cursor_7, "checkin_count");
          final int _cursorIndexOfUpdatedAt = G_2.e(_cursor_7, "updated_at");
          // Presized to the row count, so 3 rows start the list at capacity 3.
          final List<com.ixdarex.dailystarpro2.data.local.db.entity.StatDailyEntity> _result_5 = new ArrayList<com.ixdarex.dailystarpro2.data.local.db.entity.StatDailyEntity>(_cursor_7.getCount());
          // One StatDailyEntity per row, until moveToNext returns false.
          while (_cursor_7.moveToNext()) {
            final com.ixdarex.dailystarpro2.data.local.db.entity.StatDailyEntity _item_3;
            final long _tmpId_9;
            _tmpId_9 = _cursor_7.getLong(_cursorIndexOfId);
            final long _tmpSceneId_9;
            _tmpSceneId_9 = _cursor_7.getLong(_cursorIndexOfSceneId);
            final String _tmpTargetDate_9;
            _tmpTargetDate_9 = _cursor_7.getString(_cursorIndexOfTargetDate);
            final int _tmpPoints_9;
            _tmpPoints_9 = _cursor_7.getInt(_cursorIndexOfPoints);
            final int _tmpBadges_9;
            _tmpBadges_9 = _cursor_7.getInt(_cursorIndexOfBadges);
            final int _tmpCheckinCount_9;
            _tmpCheckinCount_9 = _cursor_7.getInt(_cursorIndexOfCheckinCount);
            final Long _tmpUpdatedAt_9;
            // Same null handling for updated_at as in case 0.
            if (_cursor_7.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt_9 = null;
            } else {
              _tmpUpdatedAt_9 = _cursor_7.getLong(_cursorIndexOfUpdatedAt);
            }
            // Constructor order as in case 0.
            _item_3 = new com.ixdarex.dailystarpro2.data.local.db.entity.StatDailyEntity(_tmpId_9,_tmpSceneId_9,_tmpTargetDate_9,_tmpPoints_9,_tmpBadges_9,_tmpCheckinCount_9,_tmpUpdatedAt_9);
            _result_5.add(_item_3);
          }
          return _result_5;
        } finally {
          _cursor_7.close();
          // The query is given up here as well, even on a failed row read.
          query.release();
        }
      // First weekly row, or null; year and week take the place of target_date, giving eight
      // columns.
      case 2:
        AppDatabase_Impl __db_8 = dao.database;
        final Cursor _cursor_6 = h2.y_2.t(__db_8, query);
        try {
          final int _cursorIndexOfId = G_2.e(_cursor_6, "id");
          final int _cursorIndexOfSceneId = G_2.e(_cursor_6, "scene_id");
          final int _cursorIndexOfYear = G_2.e(_cursor_6, "year");
          final int _cursorIndexOfWeek = G_2.e(_cursor_6, "week");
          final int _cursorIndexOfPoints = G_2.e(_cursor_6, "points");
          final int _cursorIndexOfBadges = G_2.e(_cursor_6, "badges");
          final int _cursorIndexOfCheckinCount = G_2.e(_cursor_6, "checkin_count");
          final int _cursorIndexOfUpdatedAt = G_2.e(_cursor_6, "updated_at");
          final com.ixdarex.dailystarpro2.data.local.db.entity.StatWeeklyEntity _result_6;
          // No row means null and no column reads.
          if (_cursor_6.moveToFirst()) {
            final long _tmpId_10;
            _tmpId_10 = _cursor_6.getLong(_cursorIndexOfId);
            final long _tmpSceneId_10;
            _tmpSceneId_10 = _cursor_6.getLong(_cursorIndexOfSceneId);
            final int _tmpYear_8;
            _tmpYear_8 = _cursor_6.getInt(_cursorIndexOfYear);
            final int _tmpWeek_8;
            _tmpWeek_8 = _cursor_6.getInt(_cursorIndexOfWeek);
            final int _tmpPoints_10;
            _tmpPoints_10 = _cursor_6.getInt(_cursorIndexOfPoints);
            final int _tmpBadges_10;
            _tmpBadges_10 = _cursor_6.getInt(_cursorIndexOfBadges);
            final int _tmpCheckinCount_10;
            _tmpCheckinCount_10 = _cursor_6.getInt(_cursorIndexOfCheckinCount);
            final Long _tmpUpdatedAt_10;
            // A NULL updated_at becomes null rather than a number.
            if (_cursor_6.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt_10 = null;
            } else {
              _tmpUpdatedAt_10 = _cursor_6.getLong(_cursorIndexOfUpdatedAt);
            }
            // Order: id, scene_id, year, week, points, badges, checkin_count, updated_at; five
            // adjacent ints from year to checkin_count make a swap compile silently.
            _result_6 = new com.ixdarex.dailystarpro2.data.local.db.entity.StatWeeklyEntity(_tmpId_10,_tmpSceneId_10,_tmpYear_8,_tmpWeek_8,_tmpPoints_10,_tmpBadges_10,_tmpCheckinCount_10,_tmpUpdatedAt_10);
          } else {
            _result_6 = null;
          }
          return _result_6;
        } finally {
          // Same cleanup order as every other branch.
          _cursor_6.close();
          query.release();
        }
      // Every weekly row as a list; empty when the cursor has no rows.
      case 3:
        AppDatabase_Impl __db_7 = dao.database;
        final Cursor _cursor_4 = h2.y_2.t(__db_7, query);
        try {
          final int _cursorIndexOfId = G_2.e(_cursor_4, "id");
          final int _cursorIndexOfSceneId = G_2.e(_cursor_4, "scene_id");
          final int _cursorIndexOfYear = G_2.e(_cursor_4, "year");
          final int _cursorIndexOfWeek = G_2.e(_cursor_4, "week");
          final int _cursorIndexOfPoints = G_2.e(_cursor_4, "points");
          final int _cursorIndexOfBadges = G_2.e(_cursor_4, "badges");
          final int _cursorIndexOfCheckinCount = G_2.e(_cursor_4, "checkin_count");
          final int _cursorIndexOfUpdatedAt = G_2.e(_cursor_4, "updated_at");
          // Capacity taken from getCount before the loop.
          final List<com.ixdarex.dailystarpro2.data.local.db.entity.StatWeeklyEntity> _result_8 = new ArrayList<com.ixdarex.dailystarpro2.data.local.db.entity.StatWeeklyEntity>(_cursor_4.getCount());
          while (_cursor_4.moveToNext()) {
            final com.ixdarex.dailystarpro2.data.local.db.entity.StatWeeklyEntity _item_4;
            final long _tmpId_11;
            _tmpId_11 = _cursor_4.getLong(_cursorIndexOfId);
            final long _tmpSceneId_11;
            _tmpSceneId_11 = _cursor_4.getLong(_cursorIndexOfSceneId);
            final int _tmpYear_9;
            _tmpYear_9 = _cursor_4.getInt(_cursorIndexOfYear);
            final int _tmpWeek_9;
            _tmpWeek_9 = _cursor_4.getInt(_cursorIndexOfWeek);
            final int _tmpPoints_11;
            _tmpPoints_11 = _cursor_4.getInt(_cursorIndexOfPoints);
            final int _tmpBadges_11;
            _tmpBadges_11 = _cursor_4.getInt(_cursorIndexOfBadges);
            final int _tmpCheckinCount_11;
            _tmpCheckinCount_11 = _cursor_4.getInt(_cursorIndexOfCheckinCount);
            final Long _tmpUpdatedAt_11;
            if (_cursor_4.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt_11 = null;
            } else {
              _tmpUpdatedAt_11 = _cursor_4.getLong(_cursorIndexOfUpdatedAt);
            }
            // Constructor order as in case 2.
            _item_4 = new com.ixdarex.dailystarpro2.data.local.db.entity.StatWeeklyEntity(_tmpId_11,_tmpSceneId_11,_tmpYear_9,_tmpWeek_9,_tmpPoints_11,_tmpBadges_11,_tmpCheckinCount_11,_tmpUpdatedAt_11);
            _result_8.add(_item_4);
          }
          return _result_8;
        } finally {
          _cursor_4.close();
          // Released after the cursor is closed, success or failure.
          query.release();
        }
      // First monthly row, or null; month replaces week, and the rest of the layout matches the
      // weekly branch.
      case 4:
        AppDatabase_Impl __db_6 = dao.database;
        final Cursor _cursor_5 = h2.y_2.t(__db_6, query);
        try {
          final int _cursorIndexOfId = G_2.e(_cursor_5, "id");
          final int _cursorIndexOfSceneId = G_2.e(_cursor_5, "scene_id");
          final int _cursorIndexOfYear = G_2.e(_cursor_5, "year");
          final int _cursorIndexOfMonth = G_2.e(_cursor_5, "month");
          final int _cursorIndexOfPoints = G_2.e(_cursor_5, "points");
          final int _cursorIndexOfBadges = G_2.e(_cursor_5, "badges");
          final int _cursorIndexOfCheckinCount = G_2.e(_cursor_5, "checkin_count");
          final int _cursorIndexOfUpdatedAt = G_2.e(_cursor_5, "updated_at");
          final com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity _result_9;
          // An empty result leads straight to the null below.
          if (_cursor_5.moveToFirst()) {
            final long _tmpId_12;
            _tmpId_12 = _cursor_5.getLong(_cursorIndexOfId);
            final long _tmpSceneId_12;
            _tmpSceneId_12 = _cursor_5.getLong(_cursorIndexOfSceneId);
            final int _tmpYear_10;
            _tmpYear_10 = _cursor_5.getInt(_cursorIndexOfYear);
            final int _tmpMonth_8;
            _tmpMonth_8 = _cursor_5.getInt(_cursorIndexOfMonth);
            final int _tmpPoints_12;
            _tmpPoints_12 = _cursor_5.getInt(_cursorIndexOfPoints);
            final int _tmpBadges_12;
            _tmpBadges_12 = _cursor_5.getInt(_cursorIndexOfBadges);
            final int _tmpCheckinCount_12;
            _tmpCheckinCount_12 = _cursor_5.getInt(_cursorIndexOfCheckinCount);
            final Long _tmpUpdatedAt_12;
            if (_cursor_5.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt_12 = null;
            } else {
              _tmpUpdatedAt_12 = _cursor_5.getLong(_cursorIndexOfUpdatedAt);
            }
            // Order: id, scene_id, year, month, points, badges, checkin_count, updated_at.
            _result_9 = new com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity(_tmpId_12,_tmpSceneId_12,_tmpYear_10,_tmpMonth_8,_tmpPoints_12,_tmpBadges_12,_tmpCheckinCount_12,_tmpUpdatedAt_12);
          } else {
            _result_9 = null;
          }
          return _result_9;
        } finally {
          _cursor_5.close();
          // Released here, so the instance is spent after one call.
          query.release();
        }
      // Every monthly row as a list; empty when nothing matches.
      case 5:
        AppDatabase_Impl __db_5 = dao.database;
        final Cursor _cursor_2 = h2.y_2.t(__db_5, query);
        try {
          final int _cursorIndexOfId = G_2.e(_cursor_2, "id");
          final int _cursorIndexOfSceneId = G_2.e(_cursor_2, "scene_id");
          final int _cursorIndexOfYear = G_2.e(_cursor_2, "year");
          final int _cursorIndexOfMonth = G_2.e(_cursor_2, "month");
          final int _cursorIndexOfPoints = G_2.e(_cursor_2, "points");
          final int _cursorIndexOfBadges = G_2.e(_cursor_2, "badges");
          final int _cursorIndexOfCheckinCount = G_2.e(_cursor_2, "checkin_count");
          final int _cursorIndexOfUpdatedAt = G_2.e(_cursor_2, "updated_at");
          // Presized to the row count.
          final List<com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity> _result_10 = new ArrayList<com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity>(_cursor_2.getCount());
          while (_cursor_2.moveToNext()) {
            final com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity _item_5;
            final long _tmpId_13;
            _tmpId_13 = _cursor_2.getLong(_cursorIndexOfId);
            final long _tmpSceneId_13;
            _tmpSceneId_13 = _cursor_2.getLong(_cursorIndexOfSceneId);
            final int _tmpYear_11;
            _tmpYear_11 = _cursor_2.getInt(_cursorIndexOfYear);
            final int _tmpMonth_9;
            _tmpMonth_9 = _cursor_2.getInt(_cursorIndexOfMonth);
            final int _tmpPoints_13;
            _tmpPoints_13 = _cursor_2.getInt(_cursorIndexOfPoints);
            final int _tmpBadges_13;
            _tmpBadges_13 = _cursor_2.getInt(_cursorIndexOfBadges);
            final int _tmpCheckinCount_13;
            _tmpCheckinCount_13 = _cursor_2.getInt(_cursorIndexOfCheckinCount);
            final Long _tmpUpdatedAt_13;
            // Keeps a NULL updated_at distinct from a stored value.
            if (_cursor_2.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt_13 = null;
            } else {
              _tmpUpdatedAt_13 = _cursor_2.getLong(_cursorIndexOfUpdatedAt);
            }
            // Constructor order as in case 4.
            _item_5 = new com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity(_tmpId_13,_tmpSceneId_13,_tmpYear_11,_tmpMonth_9,_tmpPoints_13,_tmpBadges_13,_tmpCheckinCount_13,_tmpUpdatedAt_13);
            _result_10.add(_item_5);
          }
          return _result_10;
        } finally {
          _cursor_2.close();
          // Runs even if a row read throws.
          query.release();
        }
      // Scalar branch: the int in column 0 of the first row.
      case 6:
        AppDatabase_Impl __db_4 = dao.database;
        final Cursor _cursor_1 = h2.y_2.t(__db_4, query);
        try {
          final Integer _result_1;
          if (_cursor_1.moveToFirst()) {
            final int _tmp;
            // Read by position, so the value must be the first selected column.
            _tmp = _cursor_1.getInt(0);
            _result_1 = _tmp;
          } else {
            // No row gives 0, so it looks the same as a stored 0.
            _result_1 = 0;
          }
          return _result_1;
        } finally {
          _cursor_1.close();
          query.release();
        }
      // Same scalar read as case 6; only the query passed in differs.
      case 7:
        AppDatabase_Impl __db_3 = dao.database;
        final Cursor _cursor = h2.y_2.t(__db_3, query);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(0);
            _result = _tmp_1;
          } else {
            // An empty result again gives 0.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          query.release();
        }
      // Any variant other than 0 to 7, such as 8 or -1, also reads the column-0 scalar.
      default:
        AppDatabase_Impl __db_10 = dao.database;
        final Cursor _cursor_8 = h2.y_2.t(__db_10, query);
        try {
          final Integer _result_4;
          if (_cursor_8.moveToFirst()) {
            final int _tmp_2;
            _tmp_2 = _cursor_8.getInt(0);
            _result_4 = _tmp_2;
          } else {
            // No row gives 0 here too.
            _result_4 = 0;
          }
          return _result_4;
        } finally {
          _cursor_8.close();
          // Last cleanup step: the query is released after the cursor is closed.
          query.release();
        }
    }
  }
}
