/*
 * Turns the rows of a prepared RoomSQLiteQuery, run against holder.database, into one of three
 * results chosen by a kind number. The result is a list of TaskEntity, a single TaskEntity or
 * null, or an int taken from the first column of the first row. Every branch closes the cursor and
 * releases the query in a finally, so each instance is good for a single call, and the query must
 * not be used by anyone after call returns.
 */
package app.checkin.query;

import android.database.Cursor;

import binding.ItemSceneBinding;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import h.G_2;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TaskQueryCallable implements Callable {
    /**
     * 0 builds a list, 1 and 2 build at most one entity, and 3, 4 or any other value read one int.
     */
    public final int kind;
    public final ItemSceneBinding holder;
    /**
     * Owned by this callable once constructed, because every branch releases it after reading.
     */
    public final RoomSQLiteQuery statement;

    public TaskQueryCallable(ItemSceneBinding holder, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.statement = statement;
    }

    @Override  // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        // 0 maps every row to a task, 1 and 2 map the first row only, the rest read a single count
        switch(kind) {
            case 0:{
                Cursor cursor = h2.y_2.t(((AppDatabase_Impl)this.holder.database), statement);
                try {
                    // Column indexes are looked up by name once, before any row is read, and
                    // reused for every row. The SQL must therefore select columns with exactly
                    // these names.
                    int idColumn = G_2.e(cursor, "id");
                    int sceneIdColumn = G_2.e(cursor, "scene_id");
                    int nameColumn = G_2.e(cursor, "name");
                    int descriptionColumn = G_2.e(cursor, "description");
                    int iconColumn = G_2.e(cursor, "icon");
                    int contentColumn = G_2.e(cursor, "content");
                    int addPointsColumn = G_2.e(cursor, "add_points");
                    int addBadgesColumn = G_2.e(cursor, "add_badges");
                    int badgeIdColumn = G_2.e(cursor, "badge_id");
                    int sortColumn = G_2.e(cursor, "sort");
                    int statusColumn = G_2.e(cursor, "status");
                    int executeCountColumn = G_2.e(cursor, "execute_count");
                    int executeIntervalColumn = G_2.e(cursor, "execute_interval");
                    int enableRemarkColumn = G_2.e(cursor, "enable_remark");
                    int startDateColumn = G_2.e(cursor, "start_date");
                    int endDateColumn = G_2.e(cursor, "end_date");
                    int executeTimeColumn = G_2.e(cursor, "execute_time");
                    int executeCycleColumn = G_2.e(cursor, "execute_cycle");
                    int cycleConfigColumn = G_2.e(cursor, "cycle_config");
                    int reminderTypeColumn = G_2.e(cursor, "reminder_type");
                    int reminderSettingsColumn = G_2.e(cursor, "reminder_settings");
                    int createtimeColumn = G_2.e(cursor, "createtime");
                    int updatetimeColumn = G_2.e(cursor, "updatetime");
                    // The list is presized to the cursor's row count. Zero rows gives an empty
                    // list, never null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while(cursor.moveToNext()) {
                        // Only content, createtime and updatetime are checked with isNull. Every
                        // other column is read without a null check.
                        long id = cursor.getLong(idColumn);
                        long sceneId = cursor.getLong(sceneIdColumn);
                        String name = cursor.getString(nameColumn);
                        String description = cursor.getString(descriptionColumn);
                        String icon = cursor.getString(iconColumn);
                        // A NULL content column becomes a null field instead of a string.
                        String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                        int addPoints = cursor.getInt(addPointsColumn);
                        int addBadges = cursor.getInt(addBadgesColumn);
                        String badgeId = cursor.getString(badgeIdColumn);
                        int sort = cursor.getInt(sortColumn);
                        int status = cursor.getInt(statusColumn);
                        int executeCount = cursor.getInt(executeCountColumn);
                        int executeInterval = cursor.getInt(executeIntervalColumn);
                        int enableRemark = cursor.getInt(enableRemarkColumn);
                        String startDate = cursor.getString(startDateColumn);
                        String endDate = cursor.getString(endDateColumn);
                        String executeTime = cursor.getString(executeTimeColumn);
                        String executeCycle = cursor.getString(executeCycleColumn);
                        String cycleConfig = cursor.getString(cycleConfigColumn);
                        String reminderType = cursor.getString(reminderTypeColumn);
                        String reminderSettings = cursor.getString(reminderSettingsColumn);
                        // createtime and updatetime are boxed Long values, so a NULL column
                        // becomes a null field rather than a number.
                        Long createtime = cursor.isNull(createtimeColumn) ? null : cursor.getLong(createtimeColumn);
                        // Arguments are passed by position, so their order must follow the
                        // TaskEntity constructor. The 23 values run from id through updatetime in
                        // the same order as the column lookups above, and adding a column means
                        // adding it at the matching position here and in kinds 1 and 2.
                        list.add(new TaskEntity(id, sceneId, name, description, icon, content, addPoints, addBadges, badgeId, sort, status, executeCount, executeInterval, enableRemark, startDate, endDate, executeTime, executeCycle, cycleConfig, reminderType, reminderSettings, createtime, cursor.isNull(updatetimeColumn) ? null : cursor.getLong(updatetimeColumn)));
                    }
                    return list;
                }
                finally {
                    // Closing the cursor and releasing the query happen even when mapping throws.
                    // release hands the RoomSQLiteQuery back to Room's shared pool, so it must
                    // come after the cursor is done.
                    cursor.close();
                    statement.release();
                }
            }
            case 1:{
                Cursor cursor = h2.y_2.t(((AppDatabase_Impl)this.holder.database), statement);
                try {
                    // Same column lookups as kind 0, but only one row will be mapped.
                    int idColumn = G_2.e(cursor, "id");
                    int sceneIdColumn = G_2.e(cursor, "scene_id");
                    int nameColumn = G_2.e(cursor, "name");
                    int descriptionColumn = G_2.e(cursor, "description");
                    int iconColumn = G_2.e(cursor, "icon");
                    int contentColumn = G_2.e(cursor, "content");
                    int addPointsColumn = G_2.e(cursor, "add_points");
                    int addBadgesColumn = G_2.e(cursor, "add_badges");
                    int badgeIdColumn = G_2.e(cursor, "badge_id");
                    int sortColumn = G_2.e(cursor, "sort");
                    int statusColumn = G_2.e(cursor, "status");
                    int executeCountColumn = G_2.e(cursor, "execute_count");
                    int executeIntervalColumn = G_2.e(cursor, "execute_interval");
                    int enableRemarkColumn = G_2.e(cursor, "enable_remark");
                    int startDateColumn = G_2.e(cursor, "start_date");
                    int endDateColumn = G_2.e(cursor, "end_date");
                    int executeTimeColumn = G_2.e(cursor, "execute_time");
                    int executeCycleColumn = G_2.e(cursor, "execute_cycle");
                    int cycleConfigColumn = G_2.e(cursor, "cycle_config");
                    int reminderTypeColumn = G_2.e(cursor, "reminder_type");
                    int reminderSettingsColumn = G_2.e(cursor, "reminder_settings");
                    int createtimeColumn = G_2.e(cursor, "createtime");
                    int updatetimeColumn = G_2.e(cursor, "updatetime");
                    // Stays null when the query returns no rows, so the caller receives null
                    // rather than an exception.
                    TaskEntity entity = null;
                    // moveToFirst ignores every row after the first. A query matching three tasks
                    // yields only the first one in the query's order.
                    if(cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        long sceneId = cursor.getLong(sceneIdColumn);
                        String name = cursor.getString(nameColumn);
                        String description = cursor.getString(descriptionColumn);
                        String icon = cursor.getString(iconColumn);
                        String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                        int addPoints = cursor.getInt(addPointsColumn);
                        int addBadges = cursor.getInt(addBadgesColumn);
                        String badgeId = cursor.getString(badgeIdColumn);
                        int sort = cursor.getInt(sortColumn);
                        int status = cursor.getInt(statusColumn);
                        int executeCount = cursor.getInt(executeCountColumn);
                        int executeInterval = cursor.getInt(executeIntervalColumn);
                        int enableRemark = cursor.getInt(enableRemarkColumn);
                        String startDate = cursor.getString(startDateColumn);
                        String endDate = cursor.getString(endDateColumn);
                        String executeTime = cursor.getString(executeTimeColumn);
                        String executeCycle = cursor.getString(executeCycleColumn);
                        String cycleConfig = cursor.getString(cycleConfigColumn);
                        String reminderType = cursor.getString(reminderTypeColumn);
                        String reminderSettings = cursor.getString(reminderSettingsColumn);
                        Long createtime = cursor.isNull(createtimeColumn) ? null : cursor.getLong(createtimeColumn);
                        // Same null handling as the inline check in kind 0, written as a separate
                        // step.
                        Long updatetime = null;
                        if(!cursor.isNull(updatetimeColumn)) {
                            updatetime = cursor.getLong(updatetimeColumn);
                        }
                        // Built only when a first row exists, with the same positional argument
                        // order as kind 0.
                        entity = new TaskEntity(id, sceneId, name, description, icon, content, addPoints, addBadges, badgeId, sort, status, executeCount, executeInterval, enableRemark, startDate, endDate, executeTime, executeCycle, cycleConfig, reminderType, reminderSettings, createtime, updatetime);
                    }
                    return entity;
                }
                finally {
                    cursor.close();
                    // Released here as well, so a second call on this instance would reuse a query
                    // already returned to the pool.
                    statement.release();
                }
            }
            case 2:{
                Cursor cursor = h2.y_2.t(((AppDatabase_Impl)this.holder.database), statement);
                try {
                    // Kind 2 repeats kind 1 line for line, so any change to the mapping must be
                    // made in kinds 0, 1 and 2 alike.
                    int idColumn = G_2.e(cursor, "id");
                    int sceneIdColumn = G_2.e(cursor, "scene_id");
                    int nameColumn = G_2.e(cursor, "name");
                    int descriptionColumn = G_2.e(cursor, "description");
                    int iconColumn = G_2.e(cursor, "icon");
                    int contentColumn = G_2.e(cursor, "content");
                    int addPointsColumn = G_2.e(cursor, "add_points");
                    int addBadgesColumn = G_2.e(cursor, "add_badges");
                    int badgeIdColumn = G_2.e(cursor, "badge_id");
                    int sortColumn = G_2.e(cursor, "sort");
                    int statusColumn = G_2.e(cursor, "status");
                    int executeCountColumn = G_2.e(cursor, "execute_count");
                    int executeIntervalColumn = G_2.e(cursor, "execute_interval");
                    int enableRemarkColumn = G_2.e(cursor, "enable_remark");
                    int startDateColumn = G_2.e(cursor, "start_date");
                    int endDateColumn = G_2.e(cursor, "end_date");
                    int executeTimeColumn = G_2.e(cursor, "execute_time");
                    int executeCycleColumn = G_2.e(cursor, "execute_cycle");
                    int cycleConfigColumn = G_2.e(cursor, "cycle_config");
                    int reminderTypeColumn = G_2.e(cursor, "reminder_type");
                    int reminderSettingsColumn = G_2.e(cursor, "reminder_settings");
                    int createtimeColumn = G_2.e(cursor, "createtime");
                    int updatetimeColumn = G_2.e(cursor, "updatetime");
                    TaskEntity entity = null;
                    // As in kind 1, only the first row is mapped and no row leaves the result
                    // null.
                    if(cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        long sceneId = cursor.getLong(sceneIdColumn);
                        String name = cursor.getString(nameColumn);
                        String description = cursor.getString(descriptionColumn);
                        String icon = cursor.getString(iconColumn);
                        String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                        int addPoints = cursor.getInt(addPointsColumn);
                        int addBadges = cursor.getInt(addBadgesColumn);
                        String badgeId = cursor.getString(badgeIdColumn);
                        int sort = cursor.getInt(sortColumn);
                        int status = cursor.getInt(statusColumn);
                        int executeCount = cursor.getInt(executeCountColumn);
                        int executeInterval = cursor.getInt(executeIntervalColumn);
                        int enableRemark = cursor.getInt(enableRemarkColumn);
                        String startDate = cursor.getString(startDateColumn);
                        String endDate = cursor.getString(endDateColumn);
                        String executeTime = cursor.getString(executeTimeColumn);
                        String executeCycle = cursor.getString(executeCycleColumn);
                        String cycleConfig = cursor.getString(cycleConfigColumn);
                        String reminderType = cursor.getString(reminderTypeColumn);
                        String reminderSettings = cursor.getString(reminderSettingsColumn);
                        Long createtime = cursor.isNull(createtimeColumn) ? null : cursor.getLong(createtimeColumn);
                        Long updatetime = null;
                        if(!cursor.isNull(updatetimeColumn)) {
                            updatetime = cursor.getLong(updatetimeColumn);
                        }
                        entity = new TaskEntity(id, sceneId, name, description, icon, content, addPoints, addBadges, badgeId, sort, status, executeCount, executeInterval, enableRemark, startDate, endDate, executeTime, executeCycle, cycleConfig, reminderType, reminderSettings, createtime, updatetime);
                    }
                    return entity;
                }
                finally {
                    cursor.close();
                    // Released after the cursor closes, as in the other branches.
                    statement.release();
                }
            }
            case 3:{
                Cursor cursor = h2.y_2.t(((AppDatabase_Impl)this.holder.database), statement);
                try {
                    // The first column of the first row is read as an int and boxed into an
                    // Integer. With no row the result is 0. For example, a query whose single row
                    // holds 3 returns 3, and an empty result returns 0.
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                }
                finally {
                    cursor.close();
                    statement.release();
                }
            }
            case 4:{
                Cursor cursor = h2.y_2.t(((AppDatabase_Impl)this.holder.database), statement);
                try {
                    // Kind 4 reads exactly as kind 3, so the two differ only in the query the
                    // caller supplies.
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                }
                finally {
                    cursor.close();
                    statement.release();
                }
            }
            default:{
                Cursor cursor = h2.y_2.t(((AppDatabase_Impl)this.holder.database), statement);
                try {
                    // Any kind other than 0 to 4, including a negative one, also ends here and
                    // yields an int.
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                }
                finally {
                    // As in every branch, the cursor is closed before the query is released.
                    cursor.close();
                    statement.release();
                }
            }
        }
    }
}
