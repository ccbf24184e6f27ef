/*
 * Turns the rows of one prepared Room query into check-in objects, choosing the row mapping from
 * the kind number passed to the constructor. call() switches on that kind and either maps the rows
 * inline or hands off to one of five private helpers. Every path takes a Cursor from y_2.t with
 * dao.database and statement, maps the rows, and then closes the cursor and releases statement in
 * a finally block. Mappings that build CheckinLogEntity find their fifteen columns by name. The
 * scene and item mappings read columns 0 to 2 by position, so they depend on the column order of
 * the SELECT. Because every path releases statement, an instance has no usable statement left once
 * call() returns.
 */
package app.checkin.query;

import android.database.Cursor;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;

import app.checkin.SceneCheckinDetailRow;
import app.checkin.row.ItemData;

import h.G_2;
import h2.y_2;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one prepared query and maps its rows. The result type depends on queryKind, so callers must
 * cast call()'s Object to match. Kinds 0, 2 and 12 give one CheckinLogEntity or null. Kinds 1, 3,
 * 4, 5, 6 and any unlisted value give List<CheckinLogEntity>. Kind 7 gives
 * List<SceneCheckinDetailRow>, 8 gives List<SceneCheckinDetailRow>, 9 and 10 give List<ItemData>, and 11 gives
 * Integer.
 */
public final class CheckinLogQuery implements Callable {

    // Selects which query call() runs and how its rows are mapped.
    public final int queryKind;
    /**
     * Only its database field is read. Every branch passes it to y_2.t together with statement.
     */
    public final CheckinLogDaoImpl dao;
    /**
     * Owned by this object from construction onward. Every branch of call() calls release() on it
     * in a finally block, so the same statement cannot be run a second time through this instance.
     */
    public final RoomSQLiteQuery statement;


    /**
     * Does not check kind. A value outside 0 to 12 is accepted here and later reaches the default
     * branch of call(), which maps rows to CheckinLogEntity lists.
     */
    public CheckinLogQuery(CheckinLogDaoImpl dao, RoomSQLiteQuery statement, int kind) {
        queryKind = kind;
        this.dao = dao;
        this.statement = statement;
    }


    /**
     * Used by kind 6. Builds one CheckinLogEntity per cursor row, in cursor order. It uses the
     * same fifteen-column mapping as the inline list branches of call(), so a schema change must
     * be made in all of them. The result is never null: a query with no rows gives an empty list.
     */
    private final List<CheckinLogEntity> queryCheckinLogs() {
        AppDatabase_Impl database = dao.database;
        // The cursor is assigned before the try, so the finally below runs only once a cursor
        // exists.
        Cursor cursor = y_2.t(database, statement);
        ArrayList<CheckinLogEntity> list;
        try {
            // Every column position is found by name once, before any row is read. The loop then
            // reads each row by int position, which keeps the mapping independent of the column
            // order in the SELECT.
            int idIndex = G_2.e(cursor, "id");
            int userIdIndex = G_2.e(cursor, "user_id");
            int sceneIdIndex = G_2.e(cursor, "scene_id");
            int taskIdIndex = G_2.e(cursor, "task_id");
            int targetDateIndex = G_2.e(cursor, "target_date");
            int statusIndex = G_2.e(cursor, "status");
            int pointsEarnedIndex = G_2.e(cursor, "points_earned");
            int badgeEarnedIndex = G_2.e(cursor, "badge_earned");
            int badgeIdIndex = G_2.e(cursor, "badge_id");
            int remarkIndex = G_2.e(cursor, "remark");
            int checkinTimeIndex = G_2.e(cursor, "checkin_time");
            int createdAtIndex = G_2.e(cursor, "created_at");
            int updatedAtIndex = G_2.e(cursor, "updated_at");
            int slotIndexIndex = G_2.e(cursor, "slot_index");
            int taskNameIndex = G_2.e(cursor, "task_name");
            // getCount() presizes the list to the row count. For example, a 40-row result
            // allocates room for 40 entries up front, and a 0-row result gives an empty list.
            list = new ArrayList<>(cursor.getCount());
            // A new cursor sits before the first row, so moveToNext() visits every row exactly
            // once, starting with row 0.
            while (cursor.moveToNext()) {
                // These four long columns and the two int columns below have no null check. An
                // Android SQLite cursor returns 0 for a NULL in them, so a missing id cannot be
                // told apart from an id of 0.
                long id = cursor.getLong(idIndex);
                long userId = cursor.getLong(userIdIndex);
                long sceneId = cursor.getLong(sceneIdIndex);
                long taskId = cursor.getLong(taskIdIndex);
                // target_date, status, badge_id and remark are read without an isNull test.
                // Whatever getString yields for a NULL passes straight into the entity
                // constructor.
                String targetDate = cursor.getString(targetDateIndex);
                String status = cursor.getString(statusIndex);
                int pointsEarned = cursor.getInt(pointsEarnedIndex);
                int badgeEarned = cursor.getInt(badgeEarnedIndex);
                String badgeId = cursor.getString(badgeIdIndex);
                String remark = cursor.getString(remarkIndex);
                // These five columns are tested with isNull first, so a NULL becomes a Java null
                // rather than a default value.
                String checkinTime = cursor.isNull(checkinTimeIndex) ? null : cursor.getString(checkinTimeIndex);
                String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                // The value is boxed so that NULL and 0 stay distinct. A NULL slot_index becomes
                // null, while a stored 0 becomes Integer 0.
                Integer slotIndex = cursor.isNull(slotIndexIndex) ? null : Integer.valueOf(cursor.getInt(slotIndexIndex));
                String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                // The argument order must match the CheckinLogEntity constructor, because several
                // neighbours share a type. Swapping sceneId and taskId, for instance, would still
                // compile.
                list.add(new CheckinLogEntity(id, userId, sceneId, taskId, targetDate, status, pointsEarned, badgeEarned,
                        badgeId, remark, checkinTime, createdAt, updatedAt, slotIndex, taskName));
            }
        } finally {
            // The cursor is closed before the statement is released, and both happen on success
            // and on any exception thrown while mapping.
            cursor.close();
            statement.release();
        }
        return list;
    }


    /**
     * Used by kind 8. Reads each row by column position rather than by name: 0 as a long, 1 as a
     * nullable string, 2 as an int. The SELECT must therefore list its columns in exactly that
     * order.
     */
    private final List<SceneCheckinDetailRow> queryLogSummaries() {
        AppDatabase_Impl database = dao.database;
        Cursor cursor = y_2.t(database, statement);
        ArrayList<SceneCheckinDetailRow> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL here reads as 0 and is not distinguished from a real 0.
                long id = cursor.getLong(0);
                // Only column 1 is null-checked. A row of (7, NULL, 3) becomes
                // SceneCheckinDetailRow(7, null, 3).
                String name = cursor.isNull(1) ? null : cursor.getString(1);
                int count = cursor.getInt(2);
                // Rows are kept in cursor order. An empty result gives an empty list, never null.
                list.add(new SceneCheckinDetailRow(id, name, count));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }

    /**
     * Used by kind 9. Reads each row by column position: 0 as a string, 1 as an int, 2 as a
     * nullable string. Each row becomes one ItemData, and the rows stay in cursor order.
     */
    private final List<ItemData> queryTaskStatuses() {
        AppDatabase_Impl database = dao.database;
        Cursor cursor = y_2.t(database, statement);
        ArrayList<ItemData> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 has no isNull test, unlike column 2, so whatever getString gives for a
                // NULL is passed to ItemData unchanged.
                String key = cursor.getString(0);
                // A NULL count comes back as 0 from the cursor.
                int count = cursor.getInt(1);
                // A row of ("done", 5, NULL) becomes ItemData("done", 5, null).
                String extra = cursor.isNull(2) ? null : cursor.getString(2);
                list.add(new ItemData(key, count, extra));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }


    /**
     * Used by kind 10. Its mapping is the same as queryTaskStatuses, column for column, so a
     * change to one positional layout has to be applied to both.
     */
    private final List<ItemData> queryTaskStatusesCopy() {
        AppDatabase_Impl database = dao.database;
        Cursor cursor = y_2.t(database, statement);
        ArrayList<ItemData> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String key = cursor.getString(0);
                int count = cursor.getInt(1);
                String extra = cursor.isNull(2) ? null : cursor.getString(2);
                list.add(new ItemData(key, count, extra));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }

    /**
     * Used by kind 12. Maps at most one row into a CheckinLogEntity, with the same by-name columns
     * and null handling as queryCheckinLogs, and returns null when the query yields no rows.
     */
    private final CheckinLogEntity queryCheckinLog() {
        AppDatabase_Impl database = dao.database;
        Cursor cursor = y_2.t(database, statement);
        CheckinLogEntity result;
        try {
            int idIndex = G_2.e(cursor, "id");
            int userIdIndex = G_2.e(cursor, "user_id");
            int sceneIdIndex = G_2.e(cursor, "scene_id");
            int taskIdIndex = G_2.e(cursor, "task_id");
            int targetDateIndex = G_2.e(cursor, "target_date");
            int statusIndex = G_2.e(cursor, "status");
            int pointsEarnedIndex = G_2.e(cursor, "points_earned");
            int badgeEarnedIndex = G_2.e(cursor, "badge_earned");
            int badgeIdIndex = G_2.e(cursor, "badge_id");
            int remarkIndex = G_2.e(cursor, "remark");
            int checkinTimeIndex = G_2.e(cursor, "checkin_time");
            int createdAtIndex = G_2.e(cursor, "created_at");
            int updatedAtIndex = G_2.e(cursor, "updated_at");
            int slotIndexIndex = G_2.e(cursor, "slot_index");
            int taskNameIndex = G_2.e(cursor, "task_name");
            // Starts as null so that an empty cursor falls through to returning null. Callers
            // casting the result must allow for that.
            result = null;
            // Only the first row is read. If the query returns three rows, the entity is built
            // from row 0 and the other two are ignored.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                long userId = cursor.getLong(userIdIndex);
                long sceneId = cursor.getLong(sceneIdIndex);
                long taskId = cursor.getLong(taskIdIndex);
                String targetDate = cursor.getString(targetDateIndex);
                String status = cursor.getString(statusIndex);
                int pointsEarned = cursor.getInt(pointsEarnedIndex);
                int badgeEarned = cursor.getInt(badgeEarnedIndex);
                String badgeId = cursor.getString(badgeIdIndex);
                String remark = cursor.getString(remarkIndex);
                String checkinTime = cursor.isNull(checkinTimeIndex) ? null : cursor.getString(checkinTimeIndex);
                String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                Integer slotIndex = cursor.isNull(slotIndexIndex) ? null : Integer.valueOf(cursor.getInt(slotIndexIndex));
                String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                result = new CheckinLogEntity(id, userId, sceneId, taskId, targetDate, status, pointsEarned, badgeEarned,
                        badgeId, remark, checkinTime, createdAt, updatedAt, slotIndex, taskName);
            }
        } finally {
            // The cursor is closed and the statement released even when the one-row mapping
            // throws.
            cursor.close();
            statement.release();
        }
        return result;
    }

    /**
     * Runs the query chosen by queryKind and returns its mapped result as a plain Object. Every
     * branch, inline or through a helper, closes its cursor and releases statement before
     * returning, so the returned objects do not depend on the cursor staying open.
     */
    @Override
    public final Object call() {
        // Kinds 6, 8, 9, 10 and 12 go to helpers. The other kinds, including the default, map
        // their rows inline.
        switch (this.queryKind) {
            // Single-row by-name mapping, the same as queryCheckinLog. An empty result returns
            // null.
            case 0: {
                AppDatabase_Impl database = dao.database;
                Cursor cursor = y_2.t(database, statement);
                CheckinLogEntity result;
                try {
                    int idIndex = G_2.e(cursor, "id");
                    int userIdIndex = G_2.e(cursor, "user_id");
                    int sceneIdIndex = G_2.e(cursor, "scene_id");
                    int taskIdIndex = G_2.e(cursor, "task_id");
                    int targetDateIndex = G_2.e(cursor, "target_date");
                    int statusIndex = G_2.e(cursor, "status");
                    int pointsEarnedIndex = G_2.e(cursor, "points_earned");
                    int badgeEarnedIndex = G_2.e(cursor, "badge_earned");
                    int badgeIdIndex = G_2.e(cursor, "badge_id");
                    int remarkIndex = G_2.e(cursor, "remark");
                    int checkinTimeIndex = G_2.e(cursor, "checkin_time");
                    int createdAtIndex = G_2.e(cursor, "created_at");
                    int updatedAtIndex = G_2.e(cursor, "updated_at");
                    int slotIndexIndex = G_2.e(cursor, "slot_index");
                    int taskNameIndex = G_2.e(cursor, "task_name");
                    // Stays null when the cursor has no first row, which is the null result
                    // described for this kind.
                    result = null;
                    // moveToFirst() only positions on row 0. Any later rows are left unread and
                    // are discarded when the cursor closes.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long userId = cursor.getLong(userIdIndex);
                        long sceneId = cursor.getLong(sceneIdIndex);
                        long taskId = cursor.getLong(taskIdIndex);
                        String targetDate = cursor.getString(targetDateIndex);
                        String status = cursor.getString(statusIndex);
                        int pointsEarned = cursor.getInt(pointsEarnedIndex);
                        int badgeEarned = cursor.getInt(badgeEarnedIndex);
                        String badgeId = cursor.getString(badgeIdIndex);
                        String remark = cursor.getString(remarkIndex);
                        String checkinTime = cursor.isNull(checkinTimeIndex) ? null : cursor.getString(checkinTimeIndex);
                        String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                        String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                        Integer slotIndex = cursor.isNull(slotIndexIndex) ? null : Integer.valueOf(cursor.getInt(slotIndexIndex));
                        String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                        result = new CheckinLogEntity(id, userId, sceneId, taskId, targetDate, status, pointsEarned,
                                badgeEarned, badgeId, remark, checkinTime, createdAt, updatedAt, slotIndex, taskName);
                    }
                } finally {
                    // Closing in finally also covers a throw from a getter or the constructor
                    // partway through the row.
                    cursor.close();
                    statement.release();
                }
                // The value may be null, so a caller that casts to CheckinLogEntity must check
                // before use.
                return result;
            }
            // Multi-row by-name mapping, identical in columns and null handling to
            // queryCheckinLogs.
            case 1: {
                AppDatabase_Impl database = dao.database;
                Cursor cursor = y_2.t(database, statement);
                ArrayList<CheckinLogEntity> list;
                try {
                    int idIndex = G_2.e(cursor, "id");
                    int userIdIndex = G_2.e(cursor, "user_id");
                    int sceneIdIndex = G_2.e(cursor, "scene_id");
                    int taskIdIndex = G_2.e(cursor, "task_id");
                    int targetDateIndex = G_2.e(cursor, "target_date");
                    int statusIndex = G_2.e(cursor, "status");
                    int pointsEarnedIndex = G_2.e(cursor, "points_earned");
                    int badgeEarnedIndex = G_2.e(cursor, "badge_earned");
                    int badgeIdIndex = G_2.e(cursor, "badge_id");
                    int remarkIndex = G_2.e(cursor, "remark");
                    int checkinTimeIndex = G_2.e(cursor, "checkin_time");
                    int createdAtIndex = G_2.e(cursor, "created_at");
                    int updatedAtIndex = G_2.e(cursor, "updated_at");
                    int slotIndexIndex = G_2.e(cursor, "slot_index");
                    int taskNameIndex = G_2.e(cursor, "task_name");
                    // The list is presized from getCount(). Zero rows give an empty list rather
                    // than null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long userId = cursor.getLong(userIdIndex);
                        long sceneId = cursor.getLong(sceneIdIndex);
                        long taskId = cursor.getLong(taskIdIndex);
                        String targetDate = cursor.getString(targetDateIndex);
                        String status = cursor.getString(statusIndex);
                        int pointsEarned = cursor.getInt(pointsEarnedIndex);
                        int badgeEarned = cursor.getInt(badgeEarnedIndex);
                        String badgeId = cursor.getString(badgeIdIndex);
                        String remark = cursor.getString(remarkIndex);
                        String checkinTime = cursor.isNull(checkinTimeIndex) ? null : cursor.getString(checkinTimeIndex);
                        String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                        String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                        Integer slotIndex = cursor.isNull(slotIndexIndex) ? null : Integer.valueOf(cursor.getInt(slotIndexIndex));
                        String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                        list.add(new CheckinLogEntity(id, userId, sceneId, taskId, targetDate, status, pointsEarned,
                                badgeEarned, badgeId, remark, checkinTime, createdAt, updatedAt, slotIndex, taskName));
                    }
                } finally {
                    // The statement is released here, so running this same instance again would
                    // find it already released.
                    cursor.close();
                    statement.release();
                }
                // The list keeps the order in which the cursor delivered the rows.
                return list;
            }
            // Same single-row mapping as case 0: the first row only, or null when there are none.
            case 2: {
                AppDatabase_Impl database = dao.database;
                Cursor cursor = y_2.t(database, statement);
                CheckinLogEntity result;
                try {
                    int idIndex = G_2.e(cursor, "id");
                    int userIdIndex = G_2.e(cursor, "user_id");
                    int sceneIdIndex = G_2.e(cursor, "scene_id");
                    int taskIdIndex = G_2.e(cursor, "task_id");
                    int targetDateIndex = G_2.e(cursor, "target_date");
                    int statusIndex = G_2.e(cursor, "status");
                    int pointsEarnedIndex = G_2.e(cursor, "points_earned");
                    int badgeEarnedIndex = G_2.e(cursor, "badge_earned");
                    int badgeIdIndex = G_2.e(cursor, "badge_id");
                    int remarkIndex = G_2.e(cursor, "remark");
                    int checkinTimeIndex = G_2.e(cursor, "checkin_time");
                    int createdAtIndex = G_2.e(cursor, "created_at");
                    int updatedAtIndex = G_2.e(cursor, "updated_at");
                    int slotIndexIndex = G_2.e(cursor, "slot_index");
                    int taskNameIndex = G_2.e(cursor, "task_name");
                    result = null;
                    // With no rows, result keeps its null from just above.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long userId = cursor.getLong(userIdIndex);
                        long sceneId = cursor.getLong(sceneIdIndex);
                        long taskId = cursor.getLong(taskIdIndex);
                        String targetDate = cursor.getString(targetDateIndex);
                        String status = cursor.getString(statusIndex);
                        int pointsEarned = cursor.getInt(pointsEarnedIndex);
                        int badgeEarned = cursor.getInt(badgeEarnedIndex);
                        String badgeId = cursor.getString(badgeIdIndex);
                        String remark = cursor.getString(remarkIndex);
                        String checkinTime = cursor.isNull(checkinTimeIndex) ? null : cursor.getString(checkinTimeIndex);
                        String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                        String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                        Integer slotIndex = cursor.isNull(slotIndexIndex) ? null : Integer.valueOf(cursor.getInt(slotIndexIndex));
                        String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                        result = new CheckinLogEntity(id, userId, sceneId, taskId, targetDate, status, pointsEarned,
                                badgeEarned, badgeId, remark, checkinTime, createdAt, updatedAt, slotIndex, taskName);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                // This may be null, like case 0.
                return result;
            }
            // Multi-row by-name mapping, the same as case 1 and queryCheckinLogs.
            case 3: {
                AppDatabase_Impl database = dao.database;
                Cursor cursor = y_2.t(database, statement);
                ArrayList<CheckinLogEntity> list;
                try {
                    int idIndex = G_2.e(cursor, "id");
                    int userIdIndex = G_2.e(cursor, "user_id");
                    int sceneIdIndex = G_2.e(cursor, "scene_id");
                    int taskIdIndex = G_2.e(cursor, "task_id");
                    int targetDateIndex = G_2.e(cursor, "target_date");
                    int statusIndex = G_2.e(cursor, "status");
                    int pointsEarnedIndex = G_2.e(cursor, "points_earned");
                    int badgeEarnedIndex = G_2.e(cursor, "badge_earned");
                    int badgeIdIndex = G_2.e(cursor, "badge_id");
                    int remarkIndex = G_2.e(cursor, "remark");
                    int checkinTimeIndex = G_2.e(cursor, "checkin_time");
                    int createdAtIndex = G_2.e(cursor, "created_at");
                    int updatedAtIndex = G_2.e(cursor, "updated_at");
                    int slotIndexIndex = G_2.e(cursor, "slot_index");
                    int taskNameIndex = G_2.e(cursor, "task_name");
                    // A 0-row cursor leaves the loop below unrun and returns an empty list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long userId = cursor.getLong(userIdIndex);
                        long sceneId = cursor.getLong(sceneIdIndex);
                        long taskId = cursor.getLong(taskIdIndex);
                        String targetDate = cursor.getString(targetDateIndex);
                        String status = cursor.getString(statusIndex);
                        int pointsEarned = cursor.getInt(pointsEarnedIndex);
                        int badgeEarned = cursor.getInt(badgeEarnedIndex);
                        String badgeId = cursor.getString(badgeIdIndex);
                        String remark = cursor.getString(remarkIndex);
                        String checkinTime = cursor.isNull(checkinTimeIndex) ? null : cursor.getString(checkinTimeIndex);
                        String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                        String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                        Integer slotIndex = cursor.isNull(slotIndexIndex) ? null : Integer.valueOf(cursor.getInt(slotIndexIndex));
                        String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                        list.add(new CheckinLogEntity(id, userId, sceneId, taskId, targetDate, status, pointsEarned,
                                badgeEarned, badgeId, remark, checkinTime, createdAt, updatedAt, slotIndex, taskName));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                // Never null for this kind.
                return list;
            }
            // Multi-row by-name mapping, the same as case 1. The difference between kinds lies
            // only in the query that statement holds.
            case 4: {
                AppDatabase_Impl database = dao.database;
                Cursor cursor = y_2.t(database, statement);
                ArrayList<CheckinLogEntity> list;
                try {
                    int idIndex = G_2.e(cursor, "id");
                    int userIdIndex = G_2.e(cursor, "user_id");
                    int sceneIdIndex = G_2.e(cursor, "scene_id");
                    int taskIdIndex = G_2.e(cursor, "task_id");
                    int targetDateIndex = G_2.e(cursor, "target_date");
                    int statusIndex = G_2.e(cursor, "status");
                    int pointsEarnedIndex = G_2.e(cursor, "points_earned");
                    int badgeEarnedIndex = G_2.e(cursor, "badge_earned");
                    int badgeIdIndex = G_2.e(cursor, "badge_id");
                    int remarkIndex = G_2.e(cursor, "remark");
                    int checkinTimeIndex = G_2.e(cursor, "checkin_time");
                    int createdAtIndex = G_2.e(cursor, "created_at");
                    int updatedAtIndex = G_2.e(cursor, "updated_at");
                    int slotIndexIndex = G_2.e(cursor, "slot_index");
                    int taskNameIndex = G_2.e(cursor, "task_name");
                    list = new ArrayList<>(cursor.getCount());
                    // Each loop pass produces one entity, so the list size equals the cursor's row
                    // count.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long userId = cursor.getLong(userIdIndex);
                        long sceneId = cursor.getLong(sceneIdIndex);
                        long taskId = cursor.getLong(taskIdIndex);
                        String targetDate = cursor.getString(targetDateIndex);
                        String status = cursor.getString(statusIndex);
                        int pointsEarned = cursor.getInt(pointsEarnedIndex);
                        int badgeEarned = cursor.getInt(badgeEarnedIndex);
                        String badgeId = cursor.getString(badgeIdIndex);
                        String remark = cursor.getString(remarkIndex);
                        String checkinTime = cursor.isNull(checkinTimeIndex) ? null : cursor.getString(checkinTimeIndex);
                        String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                        String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                        Integer slotIndex = cursor.isNull(slotIndexIndex) ? null : Integer.valueOf(cursor.getInt(slotIndexIndex));
                        String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                        list.add(new CheckinLogEntity(id, userId, sceneId, taskId, targetDate, status, pointsEarned,
                                badgeEarned, badgeId, remark, checkinTime, createdAt, updatedAt, slotIndex, taskName));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                // The list is returned after the finally has closed the cursor. The entities hold
                // copied values, not cursor references.
                return list;
            }
            // Another multi-row by-name mapping with the same fifteen columns and null checks as
            // case 1.
            case 5: {
                AppDatabase_Impl database = dao.database;
                Cursor cursor = y_2.t(database, statement);
                ArrayList<CheckinLogEntity> list;
                try {
                    int idIndex = G_2.e(cursor, "id");
                    int userIdIndex = G_2.e(cursor, "user_id");
                    int sceneIdIndex = G_2.e(cursor, "scene_id");
                    int taskIdIndex = G_2.e(cursor, "task_id");
                    int targetDateIndex = G_2.e(cursor, "target_date");
                    int statusIndex = G_2.e(cursor, "status");
                    int pointsEarnedIndex = G_2.e(cursor, "points_earned");
                    int badgeEarnedIndex = G_2.e(cursor, "badge_earned");
                    int badgeIdIndex = G_2.e(cursor, "badge_id");
                    int remarkIndex = G_2.e(cursor, "remark");
                    int checkinTimeIndex = G_2.e(cursor, "checkin_time");
                    int createdAtIndex = G_2.e(cursor, "created_at");
                    int updatedAtIndex = G_2.e(cursor, "updated_at");
                    int slotIndexIndex = G_2.e(cursor, "slot_index");
                    int taskNameIndex = G_2.e(cursor, "task_name");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long userId = cursor.getLong(userIdIndex);
                        long sceneId = cursor.getLong(sceneIdIndex);
                        long taskId = cursor.getLong(taskIdIndex);
                        String targetDate = cursor.getString(targetDateIndex);
                        String status = cursor.getString(statusIndex);
                        int pointsEarned = cursor.getInt(pointsEarnedIndex);
                        int badgeEarned = cursor.getInt(badgeEarnedIndex);
                        String badgeId = cursor.getString(badgeIdIndex);
                        String remark = cursor.getString(remarkIndex);
                        String checkinTime = cursor.isNull(checkinTimeIndex) ? null : cursor.getString(checkinTimeIndex);
                        String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                        String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                        // slot_index stays boxed, so list entries keep null and 0 apart.
                        Integer slotIndex = cursor.isNull(slotIndexIndex) ? null : Integer.valueOf(cursor.getInt(slotIndexIndex));
                        String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                        list.add(new CheckinLogEntity(id, userId, sceneId, taskId, targetDate, status, pointsEarned,
                                badgeEarned, badgeId, remark, checkinTime, createdAt, updatedAt, slotIndex, taskName));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                // This is an empty list when the query matched nothing.
                return list;
            }
            // Delegates to the helper, which does its own close and release.
            case 6: {
                return queryCheckinLogs();
            }
            // Positional columns as in queryLogSummaries (long, nullable string, int), but each
            // row becomes a SceneCheckinDetailRow.
            case 7: {
                // The row layout matches queryLogSummaries, so the column order of the SELECT must
                // match in both.
                AppDatabase_Impl database = dao.database;
                Cursor cursor = y_2.t(database, statement);
                ArrayList<SceneCheckinDetailRow> list;
                try {
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // Only column 1 may come back as null. Columns 0 and 2 turn a NULL into 0.
                        String name = cursor.isNull(1) ? null : cursor.getString(1);
                        int count = cursor.getInt(2);
                        list.add(new SceneCheckinDetailRow(id, name, count));
                    }
                } finally {
                    // This branch cleans up in its own finally, like the helper that case 8 uses.
                    cursor.close();
                    statement.release();
                }
                return list;
            }
            // Result is List<SceneCheckinDetailRow>, with columns read by position.
            case 8: {
                // The helper closes the cursor and releases statement itself.
                return queryLogSummaries();
            }
            // Returns List<ItemData> from the positional string, int and nullable string columns.
            case 9: {
                // Cleanup happens inside the helper, so nothing more is needed here.
                return queryTaskStatuses();
            }
            // Gives the same row mapping as case 9 through the twin helper.
            case 10: {
                return queryTaskStatusesCopy();
            }
            // Reads one int from column 0 of the first row and returns it boxed.
            case 11: {
                AppDatabase_Impl database = dao.database;
                Cursor cursor = y_2.t(database, statement);
                try {
                    // With no rows, 0 is returned. An empty result and a first row holding 0
                    // therefore give the same Integer 0. A NULL in column 0 also reads as 0.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    // The return value is computed before the finally runs, so closing the cursor
                    // afterwards does not affect it.
                    cursor.close();
                    statement.release();
                }
            }
            // Single-row by-name mapping that returns null when there are no rows, the same
            // behaviour as kinds 0 and 2.
            case 12: {
                return queryCheckinLog();
            }
            // Any kind not listed above, including negative numbers, lands here and gets the
            // multi-row CheckinLogEntity mapping.
            default: {
                AppDatabase_Impl database = dao.database;
                Cursor cursor = y_2.t(database, statement);
                ArrayList<CheckinLogEntity> list;
                try {
                    int idIndex = G_2.e(cursor, "id");
                    int userIdIndex = G_2.e(cursor, "user_id");
                    int sceneIdIndex = G_2.e(cursor, "scene_id");
                    int taskIdIndex = G_2.e(cursor, "task_id");
                    int targetDateIndex = G_2.e(cursor, "target_date");
                    int statusIndex = G_2.e(cursor, "status");
                    int pointsEarnedIndex = G_2.e(cursor, "points_earned");
                    int badgeEarnedIndex = G_2.e(cursor, "badge_earned");
                    int badgeIdIndex = G_2.e(cursor, "badge_id");
                    int remarkIndex = G_2.e(cursor, "remark");
                    int checkinTimeIndex = G_2.e(cursor, "checkin_time");
                    int createdAtIndex = G_2.e(cursor, "created_at");
                    int updatedAtIndex = G_2.e(cursor, "updated_at");
                    int slotIndexIndex = G_2.e(cursor, "slot_index");
                    int taskNameIndex = G_2.e(cursor, "task_name");
                    // Presized from the row count. An empty result still returns a non-null empty
                    // list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long userId = cursor.getLong(userIdIndex);
                        long sceneId = cursor.getLong(sceneIdIndex);
                        long taskId = cursor.getLong(taskIdIndex);
                        String targetDate = cursor.getString(targetDateIndex);
                        String status = cursor.getString(statusIndex);
                        int pointsEarned = cursor.getInt(pointsEarnedIndex);
                        int badgeEarned = cursor.getInt(badgeEarnedIndex);
                        String badgeId = cursor.getString(badgeIdIndex);
                        String remark = cursor.getString(remarkIndex);
                        String checkinTime = cursor.isNull(checkinTimeIndex) ? null : cursor.getString(checkinTimeIndex);
                        String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                        String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
                        Integer slotIndex = cursor.isNull(slotIndexIndex) ? null : Integer.valueOf(cursor.getInt(slotIndexIndex));
                        String taskName = cursor.isNull(taskNameIndex) ? null : cursor.getString(taskNameIndex);
                        list.add(new CheckinLogEntity(id, userId, sceneId, taskId, targetDate, status, pointsEarned,
                                badgeEarned, badgeId, remark, checkinTime, createdAt, updatedAt, slotIndex, taskName));
                    }
                } finally {
                    // Cleanup matches every other branch: the cursor is closed first, then
                    // statement is released.
                    cursor.close();
                    statement.release();
                }
                // Callers should cast this to List<CheckinLogEntity>, as for kinds 1 to 6.
                return list;
            }
        }
    }
}
