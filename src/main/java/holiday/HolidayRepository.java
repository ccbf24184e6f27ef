/*
 * Implements RewardExchangeLogDao over ds_reward_exchange_log through Room's coroutine API. insert
 * runs MultiQueryTask as a write. loadPage binds four arguments to a paged query and runs
 * MultiQueryTask as a read.
 */
package holiday;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.checkin.query.InsertionAdapter;
import app.checkin.query.MultiQueryTask;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.dao.RewardExchangeLogDao;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardExchangeLogEntity;

import kotlin.coroutines.Continuation;

import util.HashUtils;

/**
 * Exchange log access: MultiQueryTask 1 inserts a log, 2 reads a page.
 */
public final class HolidayRepository implements RewardExchangeLogDao {

    public final Object database;

    public final Object rewardAdapter;

    public HolidayRepository(AppDatabase_Impl database) {
        this.database = database;
        this.rewardAdapter = new InsertionAdapter(database, 9);
    }

    @Override
    public Object insert(RewardExchangeLogEntity rewardExchangeLogEntity, Continuation continuation) {
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, new MultiQueryTask(1, this, rewardExchangeLogEntity), continuation);
    }

    @Override
    public Object loadPage(long userId, long sceneId, int limit, int offset, Continuation continuation) {
        // Newest first by createtime, with id breaking ties so the order is fixed across pages;
        // four placeholders, hence 4. For example, limit 20 and offset 40 return rows 41 to 60 of
        // that order for the given user and scene.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ds_reward_exchange_log WHERE user_id = ? AND scene_id = ? ORDER BY createtime DESC, id DESC LIMIT ? OFFSET ?", 4);
        query.bindLong(1, userId);
        query.bindLong(2, sceneId);
        query.bindLong(3, limit);
        // The fourth argument, offset, is bound by bindLongWithSignal, whose result serves as the
        // read's cancellation signal; false runs the query outside a transaction.
        return CoroutinesRoom.execute((AppDatabase_Impl) database, false, HashUtils.bindLongWithSignal(query, 4, offset), new MultiQueryTask(2, this, query), continuation);
    }
}
