/*
 * Turns a RoomSQLiteQuery over scene rows into Java values for a caller that runs it as a
 * Callable. The variant picks the shape of the result: 0 maps every row to a List of SceneEntity,
 * and 1 to 3 map only the first row to a SceneEntity or null. Any other value reads the int in
 * column 0 of the first row as an Integer, falling back to 0. Every branch gets its cursor from
 * h2.y_2.t with holder.database and this query. Every branch also closes that cursor and releases
 * the query in a finally block, so the query is given up after one call.
 */
package app.checkin.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;

import h.G_2;
import binding.ItemSceneBinding;

import java.util.ArrayList;
import java.util.List;

public final class SceneQueryCallable implements java.util.concurrent.Callable<Object> {
  /**
   * Selects the branch in call: 0, 1, 2 and 3 are named cases, and every other int, negative ones
   * included, takes the scalar default branch.
   */
  public final int variant;

  /**
   * Only its database field is read here; it goes to h2.y_2.t together with the query.
   */
  public final ItemSceneBinding holder;

  /**
   * Released by whichever branch runs, after its cursor is closed, so it must not be handed to a
   * second call.
   */
  public final RoomSQLiteQuery query;

  public SceneQueryCallable(final ItemSceneBinding holder, final RoomSQLiteQuery query, final int variant) {
    this.variant = variant;
    this.holder = holder;
    this.query = query;
  }

  /**
   * The declared type is Object, but the real result is a List<SceneEntity>, a SceneEntity or
   * null, or an Integer, depending on variant, so the caller casts to the shape of the variant it
   * built.
   */
  @Override
  public final Object call() {
    switch(variant) {
      // Whole-result mapping; an empty cursor yields an empty list rather than null.
      case 0:
        AppDatabase_Impl __db = (AppDatabase_Impl) holder.database;
        final Cursor _cursor = h2.y_2.t(__db, query);
        try {
          // The eleven column positions are resolved by name once, before any row is read, so the
          // loop below reads each field by a plain int index.
          final int _cursorIndexOfId = G_2.e(_cursor, "id");
          final int _cursorIndexOfUserId = G_2.e(_cursor, "user_id");
          final int _cursorIndexOfName = G_2.e(_cursor, "name");
          final int _cursorIndexOfDescription = G_2.e(_cursor, "description");
          final int _cursorIndexOfIcon = G_2.e(_cursor, "icon");
          final int _cursorIndexOfIsDefault = G_2.e(_cursor, "is_default");
          final int _cursorIndexOfIsShared = G_2.e(_cursor, "is_shared");
          final int _cursorIndexOfShareCode = G_2.e(_cursor, "share_code");
          final int _cursorIndexOfStatus = G_2.e(_cursor, "status");
          final int _cursorIndexOfCreatetime = G_2.e(_cursor, "createtime");
          final int _cursorIndexOfUpdatetime = G_2.e(_cursor, "updatetime");
          // Presized from getCount so the list can take every row without growing; a 5-row cursor
          // starts the backing array at capacity 5.
          final List<com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity> _result = new ArrayList<com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity>(_cursor.getCount());
          // One iteration per row; the loop stops when moveToNext returns false.
          while (_cursor.moveToNext()) {
            final com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final int _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
            final int _tmpIsShared;
            _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared);
            final String _tmpShareCode;
            _tmpShareCode = _cursor.getString(_cursorIndexOfShareCode);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Long _tmpCreatetime;
            // isNull is checked first so that a NULL createtime stays a null Long instead of being
            // read through getLong; updatetime below is handled the same way.
            if (_cursor.isNull(_cursorIndexOfCreatetime)) {
              _tmpCreatetime = null;
            } else {
              _tmpCreatetime = _cursor.getLong(_cursorIndexOfCreatetime);
            }
            final Long _tmpUpdatetime;
            if (_cursor.isNull(_cursorIndexOfUpdatetime)) {
              _tmpUpdatetime = null;
            } else {
              _tmpUpdatetime = _cursor.getLong(_cursorIndexOfUpdatetime);
            }
            // The arguments follow the constructor order: id, user_id, name, description, icon,
            // is_default, is_shared, share_code, status, createtime, updatetime. Swapping
            // same-typed neighbours such as is_default and is_shared would still compile but would
            // mix up the fields.
            _item = new com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity(_tmpId,_tmpUserId,_tmpName,_tmpDescription,_tmpIcon,_tmpIsDefault,_tmpIsShared,_tmpShareCode,_tmpStatus,_tmpCreatetime,_tmpUpdatetime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs whether the mapping returns or throws; the cursor is closed first, then the query
          // is released.
          _cursor.close();
          query.release();
        }
      // Single-row mapping: only the first row is read, any later rows are ignored, and an empty
      // result gives null.
      case 1:
        AppDatabase_Impl __db_1 = (AppDatabase_Impl) holder.database;
        final Cursor _cursor_1 = h2.y_2.t(__db_1, query);
        try {
          final int _cursorIndexOfId = G_2.e(_cursor_1, "id");
          final int _cursorIndexOfUserId = G_2.e(_cursor_1, "user_id");
          final int _cursorIndexOfName = G_2.e(_cursor_1, "name");
          final int _cursorIndexOfDescription = G_2.e(_cursor_1, "description");
          final int _cursorIndexOfIcon = G_2.e(_cursor_1, "icon");
          final int _cursorIndexOfIsDefault = G_2.e(_cursor_1, "is_default");
          final int _cursorIndexOfIsShared = G_2.e(_cursor_1, "is_shared");
          final int _cursorIndexOfShareCode = G_2.e(_cursor_1, "share_code");
          final int _cursorIndexOfStatus = G_2.e(_cursor_1, "status");
          final int _cursorIndexOfCreatetime = G_2.e(_cursor_1, "createtime");
          final int _cursorIndexOfUpdatetime = G_2.e(_cursor_1, "updatetime");
          final com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity _result_1;
          // moveToFirst returns false on an empty result, and that is the only way this branch
          // ends in null.
          if (_cursor_1.moveToFirst()) {
            final long _tmpId_1;
            _tmpId_1 = _cursor_1.getLong(_cursorIndexOfId);
            final long _tmpUserId_1;
            _tmpUserId_1 = _cursor_1.getLong(_cursorIndexOfUserId);
            final String _tmpName_1;
            _tmpName_1 = _cursor_1.getString(_cursorIndexOfName);
            final String _tmpDescription_1;
            _tmpDescription_1 = _cursor_1.getString(_cursorIndexOfDescription);
            final String _tmpIcon_1;
            _tmpIcon_1 = _cursor_1.getString(_cursorIndexOfIcon);
            final int _tmpIsDefault_1;
            _tmpIsDefault_1 = _cursor_1.getInt(_cursorIndexOfIsDefault);
            final int _tmpIsShared_1;
            _tmpIsShared_1 = _cursor_1.getInt(_cursorIndexOfIsShared);
            final String _tmpShareCode_1;
            _tmpShareCode_1 = _cursor_1.getString(_cursorIndexOfShareCode);
            final int _tmpStatus_1;
            _tmpStatus_1 = _cursor_1.getInt(_cursorIndexOfStatus);
            final Long _tmpCreatetime_1;
            // A NULL createtime becomes null, not a number; the same check follows for updatetime.
            if (_cursor_1.isNull(_cursorIndexOfCreatetime)) {
              _tmpCreatetime_1 = null;
            } else {
              _tmpCreatetime_1 = _cursor_1.getLong(_cursorIndexOfCreatetime);
            }
            final Long _tmpUpdatetime_1;
            if (_cursor_1.isNull(_cursorIndexOfUpdatetime)) {
              _tmpUpdatetime_1 = null;
            } else {
              _tmpUpdatetime_1 = _cursor_1.getLong(_cursorIndexOfUpdatetime);
            }
            // Same argument order as the list branch, so both shapes build identical entities from
            // identical rows.
            _result_1 = new com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity(_tmpId_1,_tmpUserId_1,_tmpName_1,_tmpDescription_1,_tmpIcon_1,_tmpIsDefault_1,_tmpIsShared_1,_tmpShareCode_1,_tmpStatus_1,_tmpCreatetime_1,_tmpUpdatetime_1);
          } else {
            // No row: the caller receives null, not an exception.
            _result_1 = null;
          }
          return _result_1;
        } finally {
          // Closes and releases on every exit, including a throw during the column reads.
          _cursor_1.close();
          query.release();
        }
      // Body matches case 1: the first row becomes a SceneEntity, or null when there is none; the
      // query passed in decides which row that is.
      case 2:
        AppDatabase_Impl __db_2 = (AppDatabase_Impl) holder.database;
        final Cursor _cursor_2 = h2.y_2.t(__db_2, query);
        try {
          final int _cursorIndexOfId = G_2.e(_cursor_2, "id");
          final int _cursorIndexOfUserId = G_2.e(_cursor_2, "user_id");
          final int _cursorIndexOfName = G_2.e(_cursor_2, "name");
          final int _cursorIndexOfDescription = G_2.e(_cursor_2, "description");
          final int _cursorIndexOfIcon = G_2.e(_cursor_2, "icon");
          final int _cursorIndexOfIsDefault = G_2.e(_cursor_2, "is_default");
          final int _cursorIndexOfIsShared = G_2.e(_cursor_2, "is_shared");
          final int _cursorIndexOfShareCode = G_2.e(_cursor_2, "share_code");
          final int _cursorIndexOfStatus = G_2.e(_cursor_2, "status");
          final int _cursorIndexOfCreatetime = G_2.e(_cursor_2, "createtime");
          final int _cursorIndexOfUpdatetime = G_2.e(_cursor_2, "updatetime");
          final com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity _result_2;
          // An empty result skips all reads and returns null below.
          if (_cursor_2.moveToFirst()) {
            final long _tmpId_2;
            _tmpId_2 = _cursor_2.getLong(_cursorIndexOfId);
            final long _tmpUserId_2;
            _tmpUserId_2 = _cursor_2.getLong(_cursorIndexOfUserId);
            final String _tmpName_2;
            _tmpName_2 = _cursor_2.getString(_cursorIndexOfName);
            final String _tmpDescription_2;
            _tmpDescription_2 = _cursor_2.getString(_cursorIndexOfDescription);
            final String _tmpIcon_2;
            _tmpIcon_2 = _cursor_2.getString(_cursorIndexOfIcon);
            final int _tmpIsDefault_2;
            _tmpIsDefault_2 = _cursor_2.getInt(_cursorIndexOfIsDefault);
            final int _tmpIsShared_2;
            _tmpIsShared_2 = _cursor_2.getInt(_cursorIndexOfIsShared);
            final String _tmpShareCode_2;
            _tmpShareCode_2 = _cursor_2.getString(_cursorIndexOfShareCode);
            final int _tmpStatus_2;
            _tmpStatus_2 = _cursor_2.getInt(_cursorIndexOfStatus);
            final Long _tmpCreatetime_2;
            // Keeps a NULL createtime distinct from a stored number.
            if (_cursor_2.isNull(_cursorIndexOfCreatetime)) {
              _tmpCreatetime_2 = null;
            } else {
              _tmpCreatetime_2 = _cursor_2.getLong(_cursorIndexOfCreatetime);
            }
            final Long _tmpUpdatetime_2;
            if (_cursor_2.isNull(_cursorIndexOfUpdatetime)) {
              _tmpUpdatetime_2 = null;
            } else {
              _tmpUpdatetime_2 = _cursor_2.getLong(_cursorIndexOfUpdatetime);
            }
            // Constructor order as in case 0.
            _result_2 = new com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity(_tmpId_2,_tmpUserId_2,_tmpName_2,_tmpDescription_2,_tmpIcon_2,_tmpIsDefault_2,_tmpIsShared_2,_tmpShareCode_2,_tmpStatus_2,_tmpCreatetime_2,_tmpUpdatetime_2);
          } else {
            _result_2 = null;
          }
          return _result_2;
        } finally {
          _cursor_2.close();
          // The query is released here, so this instance is spent after one call.
          query.release();
        }
      // Also maps the first row to a SceneEntity, or null, exactly as cases 1 and 2 do.
      case 3:
        AppDatabase_Impl __db_3 = (AppDatabase_Impl) holder.database;
        final Cursor _cursor_3 = h2.y_2.t(__db_3, query);
        try {
          final int _cursorIndexOfId = G_2.e(_cursor_3, "id");
          final int _cursorIndexOfUserId = G_2.e(_cursor_3, "user_id");
          final int _cursorIndexOfName = G_2.e(_cursor_3, "name");
          final int _cursorIndexOfDescription = G_2.e(_cursor_3, "description");
          final int _cursorIndexOfIcon = G_2.e(_cursor_3, "icon");
          final int _cursorIndexOfIsDefault = G_2.e(_cursor_3, "is_default");
          final int _cursorIndexOfIsShared = G_2.e(_cursor_3, "is_shared");
          final int _cursorIndexOfShareCode = G_2.e(_cursor_3, "share_code");
          final int _cursorIndexOfStatus = G_2.e(_cursor_3, "status");
          final int _cursorIndexOfCreatetime = G_2.e(_cursor_3, "createtime");
          final int _cursorIndexOfUpdatetime = G_2.e(_cursor_3, "updatetime");
          final com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity _result_3;
          // With no row, no column is read at all.
          if (_cursor_3.moveToFirst()) {
            final long _tmpId_3;
            _tmpId_3 = _cursor_3.getLong(_cursorIndexOfId);
            final long _tmpUserId_3;
            _tmpUserId_3 = _cursor_3.getLong(_cursorIndexOfUserId);
            final String _tmpName_3;
            _tmpName_3 = _cursor_3.getString(_cursorIndexOfName);
            final String _tmpDescription_3;
            _tmpDescription_3 = _cursor_3.getString(_cursorIndexOfDescription);
            final String _tmpIcon_3;
            _tmpIcon_3 = _cursor_3.getString(_cursorIndexOfIcon);
            final int _tmpIsDefault_3;
            _tmpIsDefault_3 = _cursor_3.getInt(_cursorIndexOfIsDefault);
            final int _tmpIsShared_3;
            _tmpIsShared_3 = _cursor_3.getInt(_cursorIndexOfIsShared);
            final String _tmpShareCode_3;
            _tmpShareCode_3 = _cursor_3.getString(_cursorIndexOfShareCode);
            final int _tmpStatus_3;
            _tmpStatus_3 = _cursor_3.getInt(_cursorIndexOfStatus);
            final Long _tmpCreatetime_3;
            if (_cursor_3.isNull(_cursorIndexOfCreatetime)) {
              _tmpCreatetime_3 = null;
            } else {
              _tmpCreatetime_3 = _cursor_3.getLong(_cursorIndexOfCreatetime);
            }
            final Long _tmpUpdatetime_3;
            if (_cursor_3.isNull(_cursorIndexOfUpdatetime)) {
              _tmpUpdatetime_3 = null;
            } else {
              _tmpUpdatetime_3 = _cursor_3.getLong(_cursorIndexOfUpdatetime);
            }
            // Constructor order as in case 0.
            _result_3 = new com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity(_tmpId_3,_tmpUserId_3,_tmpName_3,_tmpDescription_3,_tmpIcon_3,_tmpIsDefault_3,_tmpIsShared_3,_tmpShareCode_3,_tmpStatus_3,_tmpCreatetime_3,_tmpUpdatetime_3);
          } else {
            _result_3 = null;
          }
          return _result_3;
        } finally {
          _cursor_3.close();
          // Cleanup runs for both the found and the null outcome.
          query.release();
        }
      // Any variant outside 0 to 3, such as 4 or -1, reads one scalar instead of entities.
      default:
        AppDatabase_Impl __db_4 = (AppDatabase_Impl) holder.database;
        final Cursor _cursor_4 = h2.y_2.t(__db_4, query);
        try {
          final Integer _result_4;
          if (_cursor_4.moveToFirst()) {
            final int _tmp;
            // Read by position, not by name, so the wanted value must be the first selected
            // column.
            _tmp = _cursor_4.getInt(0);
            _result_4 = _tmp;
          } else {
            // An empty result is reported as 0, so it looks the same as a stored value of 0.
            _result_4 = 0;
          }
          return _result_4;
        } finally {
          // Same cleanup order as the entity branches: close the cursor, then release the query.
          _cursor_4.close();
          query.release();
        }
    }
  }
}
