/*
 * Implements the check-in log DAO on top of Room, working as a suspending API: each method takes a
 * Continuation and returns an Object. Reads build a RoomSQLiteQuery with positional arguments and
 * pass it to TextStreams.execute, together with a CancellationSignal and a CheckinLogQuery tagged
 * with an integer that is different for each method. Writes wrap a Callable task
 * (CheckinLogWriteTask or UpdateByIdTask) and pass it to TextStreams.executeInTransaction. Both
 * tasks reach back into the public database, adapter and statement fields of this instance. Those
 * fields are built once in the constructor and shared by every call.
 */
package app.checkin.query;

import kotlin.coroutines.Continuation;

import util.HashUtils;

import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;



import collections.TextStreams;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.dao.CheckinLogDao;
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;


public final class CheckinLogDaoImpl implements CheckinLogDao {

    /**
     * Every query and task from this DAO runs against this one database, and the write tasks read
     * this field directly.
     */
    public final AppDatabase_Impl database;

    public final InsertionAdapter insertionAdapter;

    public final DeletionAdapter deletionAdapter;

    /**
     * Built with index 0, so its SQL is "DELETE FROM ds_checkin_log WHERE id = ?". UpdateByIdTask
     * operation 0 acquires it, binds position 1 and releases it after each call.
     */
    public final StatementQueries updateStatements;

    /**
     * All helpers take the same database, so every write and query shares one connection owner.
     */
    public CheckinLogDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(database, 0);
        this.deletionAdapter = new DeletionAdapter(database, 0);
        this.updateStatements = new StatementQueries(database, 0);
    }

    @Override
    public final Object insert(CheckinLogEntity entity, Continuation continuation) {
        // Operation 0 makes the task insert the entity and return the new row id as a Long.
        CheckinLogWriteTask writer = new CheckinLogWriteTask(this, entity, 0);
        return TextStreams.executeInTransaction(database, writer, continuation);
    }

    @Override
    public final Object update(CheckinLogEntity entity, Continuation continuation) {
        // Operation 1 runs the update adapter, which rewrites the row with the entity's id.
        CheckinLogWriteTask writer = new CheckinLogWriteTask(this, entity, 1);
        return TextStreams.executeInTransaction(database, writer, continuation);
    }

    @Override
    public final Object deleteByUserId(long id, Continuation continuation) {
        // Operation 0 runs updateStatements, so the value passed is matched against the log row's
        // own id column and deletes at most that one row.
        UpdateByIdTask task = new UpdateByIdTask(this, id, 0);
        return TextStreams.executeInTransaction(database, task, continuation);
    }

    @Override
    public final Object findByUserAndStatus(long userId, int checkTimeInt, Continuation continuation) {
        // The LEFT JOIN keeps logs whose task row is gone, with a null item_name. Rows with zero
        // or negative points and revoked rows are dropped. Results are newest target_date first,
        // and ties are broken by the higher id.
        final String query = "SELECT l.id AS item_id, t.name AS item_name, l.points_earned AS points FROM ds_checkin_log l LEFT JOIN ds_task t ON l.task_id = t.id WHERE l.scene_id = ? AND l.points_earned > 0 AND l.status != 'revoked' ORDER BY l.target_date DESC, l.id DESC LIMIT ?";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 2);
        // The first argument filters scene_id, and checkTimeInt becomes the LIMIT. For example, 10
        // returns at most ten rows.
        dummystatement.bindLong(1, userId);
        // The LIMIT value is bound at position 2 through HashUtils.bindLongWithSignal, and the
        // CancellationSignal it returns is the one handed to the execution.
        CancellationSignal signal = HashUtils.bindLongWithSignal(dummystatement, 2, checkTimeInt);
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 7);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object countByUserAndDateRange(long userId, long taskId, long loadType, String id, Continuation continuation) {
        // Returns at most one full log row, not a count. The arguments map in order: userId to
        // user_id, taskId to scene_id, loadType to task_id and id to target_date.
        final String query = "SELECT * FROM ds_checkin_log WHERE user_id = ? AND scene_id = ? AND task_id = ? AND target_date = ? LIMIT 1";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 4);
        dummystatement.bindLong(1, userId);
        dummystatement.bindLong(2, taskId);
        dummystatement.bindLong(3, loadType);
        dummystatement.bindString(4, id);
        // All four values are bound directly above, so a fresh CancellationSignal is created here
        // instead of one from the bind helper.
        CancellationSignal signal = new CancellationSignal();
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 0);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object findByUserAndDateRange(long userId, long sceneId, long taskId, String targetDate, Continuation continuation) {
        // The CASE expression sorts rows with a null slot_index after all numbered slots. For
        // example, slots 2, null and 0 come back as 0, 2, null.
        final String query = "SELECT * FROM ds_checkin_log WHERE user_id = ? AND scene_id = ? AND task_id = ? AND target_date = ? ORDER BY (CASE WHEN slot_index IS NULL THEN 1 ELSE 0 END), slot_index ASC";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 4);
        dummystatement.bindLong(1, userId);
        dummystatement.bindLong(2, sceneId);
        dummystatement.bindLong(3, taskId);
        dummystatement.bindString(4, targetDate);
        CancellationSignal signal = new CancellationSignal();
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 1);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object updateStatusByDateRange(long userId, long sceneId, long taskId, String targetDate, int slotIndex, Continuation continuation) {
        // Matches one exact slot. Because "slot_index = ?" is never true for a NULL column in SQL,
        // rows without a slot can never be returned here.
        final String query = "SELECT * FROM ds_checkin_log WHERE user_id = ? AND scene_id = ? AND task_id = ? AND target_date = ? AND slot_index = ? LIMIT 1";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 5);
        dummystatement.bindLong(1, userId);
        dummystatement.bindLong(2, sceneId);
        dummystatement.bindLong(3, taskId);
        dummystatement.bindString(4, targetDate);
        // The slot index is bound last, at position 5, by the helper that also supplies the
        // CancellationSignal.
        CancellationSignal signal = HashUtils.bindLongWithSignal(dummystatement, 5, slotIndex);
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 2);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object findLogs(long userId, int checkTimeInt, Continuation continuation) {
        // Pages through a scene's logs, newest target_date first and then newest created_at.
        final String query = "SELECT * FROM ds_checkin_log WHERE scene_id = ? ORDER BY target_date DESC, created_at DESC LIMIT ? OFFSET ?";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 3);
        dummystatement.bindLong(1, userId);
        // The page size is fixed at 50, and checkTimeInt is the OFFSET. An offset of 100 returns
        // rows 101 to 150 of that order.
        dummystatement.bindLong(2, 50);
        CancellationSignal signal = HashUtils.bindLongWithSignal(dummystatement, 3, checkTimeInt);
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 3);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object findByUserAndDate(long userId, String id, Continuation continuation) {
        // Same null-slot-last ordering as above, with id ascending breaking ties between equal or
        // null slots, so the order is stable.
        final String query = "SELECT * FROM ds_checkin_log WHERE scene_id = ? AND target_date = ? ORDER BY (CASE WHEN slot_index IS NULL THEN 1 ELSE 0 END), slot_index ASC, id ASC";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 2);
        dummystatement.bindLong(1, userId);
        dummystatement.bindString(2, id);
        CancellationSignal signal = new CancellationSignal();
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 13);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object findLatestByUser(long userId, Continuation continuation) {
        // Counts only rows whose status is normal or makeup. Revoked and any other statuses are
        // excluded, and a scene with no such rows gives 0.
        final String query = "SELECT COUNT(*) FROM ds_checkin_log WHERE scene_id = ? AND status IN ('normal','makeup')";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 1);
        CancellationSignal signal = HashUtils.bindLongWithSignal(dummystatement, 1, userId);
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 11);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object findByDate(String id, Continuation continuation) {
        // Results are grouped by task_id first, then ordered within each task by slot, with null
        // slots last, and then by id.
        final String query = "SELECT * FROM ds_checkin_log WHERE user_id = ? AND target_date = ? ORDER BY task_id, (CASE WHEN slot_index IS NULL THEN 1 ELSE 0 END), slot_index ASC, id ASC";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 2);
        // user_id is fixed to 1 here
        dummystatement.bindLong(1, 1);
        dummystatement.bindString(2, id);
        CancellationSignal signal = new CancellationSignal();
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 6);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object findByUserAndType(long userId, int checkTimeInt, Continuation continuation) {
        // The badge counterpart of findByUserAndStatus: same join, filter and order, but it keeps
        // rows with badge_earned above zero and returns that column as badges.
        final String query = "SELECT l.id AS item_id, t.name AS item_name, l.badge_earned AS badges FROM ds_checkin_log l LEFT JOIN ds_task t ON l.task_id = t.id WHERE l.scene_id = ? AND l.badge_earned > 0 AND l.status != 'revoked' ORDER BY l.target_date DESC, l.id DESC LIMIT ?";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 2);
        dummystatement.bindLong(1, userId);
        CancellationSignal signal = HashUtils.bindLongWithSignal(dummystatement, 2, checkTimeInt);
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 8);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object findAllByUser(long userId, Continuation continuation) {
        // Produces one row per badge id in the scene, with how many non-revoked logs carry it and
        // the largest target_date. Null and empty badge ids are skipped, and the most frequent
        // badge comes first. MAX works on target_date as text, so it picks the lexicographically
        // largest string.
        final String query = "SELECT badge_id, COUNT(*) AS cnt, MAX(target_date) AS last_d FROM ds_checkin_log WHERE scene_id = ? AND badge_id IS NOT NULL AND badge_id != '' AND status != 'revoked' GROUP BY badge_id ORDER BY cnt DESC";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 1);
        CancellationSignal signal = HashUtils.bindLongWithSignal(dummystatement, 1, userId);
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 9);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object findByUserDateAndNote(long userId, String startDate, String endDate, Continuation continuation) {
        // Both bounds are inclusive, so a start equal to the end returns that single date's rows,
        // in ascending date order.
        final String query = "SELECT * FROM ds_checkin_log WHERE scene_id = ? AND target_date >= ? AND target_date <= ? ORDER BY target_date ASC";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 3);
        dummystatement.bindLong(1, userId);
        dummystatement.bindString(2, startDate);
        dummystatement.bindString(3, endDate);
        CancellationSignal signal = new CancellationSignal();
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 5);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object findById(long id, Continuation continuation) {
        // Looks up a single row by primary id, and LIMIT 1 caps the result at one.
        final String query = "SELECT * FROM ds_checkin_log WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 1);
        CancellationSignal signal = HashUtils.bindLongWithSignal(dummystatement, 1, id);
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 12);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object updateStatus(long userId, long taskId, int limit, Continuation continuation) {
        // Returns the latest rows for one scene and task, newest target_date then highest id. In
        // SQLite a negative LIMIT means no upper bound, so a negative limit returns every matching
        // row.
        final String query = "SELECT * FROM ds_checkin_log WHERE scene_id = ? AND task_id = ? ORDER BY target_date DESC, id DESC LIMIT ?";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 3);
        dummystatement.bindLong(1, userId);
        dummystatement.bindLong(2, taskId);
        CancellationSignal signal = HashUtils.bindLongWithSignal(dummystatement, 3, limit);
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 4);
        return TextStreams.execute(database, signal, loader, continuation);
    }

    @Override
    public final Object findPagedByUser(long userId, long taskId, Continuation continuation) {
        // A per-task version of findAllByUser: the same badge grouping, restricted to one task_id,
        // which is bound at position 2 through the signal helper.
        final String query = "SELECT badge_id, COUNT(*) AS cnt, MAX(target_date) AS last_d FROM ds_checkin_log WHERE scene_id = ? AND task_id = ? AND badge_id IS NOT NULL AND badge_id != '' AND status != 'revoked' GROUP BY badge_id ORDER BY cnt DESC";
        final RoomSQLiteQuery dummystatement = RoomSQLiteQuery.acquire(query, 2);
        dummystatement.bindLong(1, userId);
        CancellationSignal signal = HashUtils.bindLongWithSignal(dummystatement, 2, taskId);
        CheckinLogQuery loader = new CheckinLogQuery(this, dummystatement, 10);
        return TextStreams.execute(database, signal, loader, continuation);
    }
}
