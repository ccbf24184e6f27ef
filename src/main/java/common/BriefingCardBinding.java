/*
 * Implements RewardItemDao over the ds_reward_item table through Room's coroutine API. Reads build
 * a RoomSQLiteQuery and run it through CoroutinesRoom.execute with a cancellation signal and a
 * RewardItemQuery. Single writes run a RewardItemWriteTask, and batches go through the insertion
 * adapter inside one transaction. Each method hands back Room's suspend result through the
 * continuation.
 */
package common;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.checkin.query.DeletionAdapter;
import app.checkin.query.InsertionAdapter;
import app.checkin.query.RewardItemQuery;
import app.checkin.query.RewardItemWriteTask;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.dao.RewardItemDao;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;

import android.os.CancellationSignal;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import util.HashUtils;

/**
 * Reward item access. RewardItemQuery maps the reads (0 one item, 1 and 4 a number, 2 and 3 a
 * list); RewardItemWriteTask runs the writes (0 insert, 1 update).
 */
public final class BriefingCardBinding implements RewardItemDao {

    /**
     * Stored as Object and cast back to AppDatabase_Impl at each use; the constructor only ever
     * stores that type.
     */
    public final Object database;

    public final Object insertAdapter;

    public final Object deleteAdapter;

    public BriefingCardBinding(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapter(database, 8);
        this.deleteAdapter = new DeletionAdapter(database, 6);
    }

    /**
     * Serves queries that have no arguments; the second argument to acquire must equal the number
     * of ? placeholders, here 0.
     */
    private Object read(String sql, int kind, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // false runs the read outside a transaction, and the new CancellationSignal lets Room
        // abort the query if the coroutine is cancelled.
        return CoroutinesRoom.execute((AppDatabase_Impl) database, false, new CancellationSignal(), new RewardItemQuery(this, query, kind), continuation);
    }

    @Override
    public Object findAllItems(Continuation continuation) {
        // Lists every item ordered by sort, with id breaking ties between equal sorts.
        return read("SELECT * FROM ds_reward_item ORDER BY sort ASC, id ASC", 2, continuation);
    }

    @Override
    public Object getAll(Continuation continuation) {
        // Keeps only rows with status 1, in the same order as findAllItems.
        return read("SELECT * FROM ds_reward_item WHERE status = 1 ORDER BY sort ASC, id ASC", 3, continuation);
    }

    @Override
    public Object findById(long id, Continuation continuation) {
        // One placeholder, so acquire gets 1; LIMIT 1 returns at most one row for kind 0 to map.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ds_reward_item WHERE id = ? LIMIT 1", 1);
        // bindLongWithSignal receives the query, index 1 and the id, and its result takes the
        // place of the cancellation signal that read creates.
        return CoroutinesRoom.execute((AppDatabase_Impl) database, false, HashUtils.bindLongWithSignal(query, 1, id), new RewardItemQuery(this, query, 0), continuation);
    }

    @Override
    public Object countItems(Continuation continuation) {
        return read("SELECT COUNT(*) FROM ds_reward_item", 1, continuation);
    }

    @Override
    public Object maxSort(Continuation continuation) {
        // COALESCE turns the NULL that MAX gives on an empty table into 0, so the caller always
        // gets a number.
        return read("SELECT COALESCE(MAX(sort), 0) FROM ds_reward_item", 4, continuation);
    }

    @Override
    public Object insert(RewardItemEntity rewardItemEntity, Continuation continuation) {
        // true tells Room this is a write, so it runs in a transaction.
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, new RewardItemWriteTask(this, rewardItemEntity, 0), continuation);
    }

    @Override
    public Object insertAll(List rewardItemEntities, Continuation continuation) {
        AppDatabase_Impl db = (AppDatabase_Impl) database;
        // The whole list is inserted inside one transaction, so a failure partway leaves none of
        // the batch written.
        return CoroutinesRoom.execute(db, true, () -> db.runInTransaction(() -> {
            ((InsertionAdapter) insertAdapter).insert(rewardItemEntities);
            // Unit is the Kotlin void result that resumes the caller.
            return Unit.INSTANCE;
        }), continuation);
    }

    @Override
    public Object update(RewardItemEntity rewardItemEntity, Continuation continuation) {
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, new RewardItemWriteTask(this, rewardItemEntity, 1), continuation);
    }
}
