/*
 * Runs one of several Room operations chosen by the operation code. The untyped owner and value
 * are cast to the types that case needs, so pairing a code with the wrong objects throws
 * ClassCastException. Codes 0, 1 and the default insert an entity in a transaction and return the
 * new row id. Codes 2 and 3 run a prepared RoomSQLiteQuery and map the cursor into entities. Both
 * read cases close the cursor and release the query in finally, so the query object must not be
 * reused after call().
 */
package app.checkin.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import holiday.HolidayRepository;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardExchangeLogEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.UserRewardsEntity;

import h.G_2;

import binding.ItemSceneBinding;
import h2.y_2;


import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MultiQueryTask implements Callable<Object> {
    public final int operation;
    public final Object owner;
    public final Object value;

    public MultiQueryTask(int operation, Object owner, Object value) {
        this.operation = operation;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object call() {
        UserRewardsEntity roomDb;
        switch (operation) {
            case 0:
                // Code 0 expects a PeriodBriefingDaoImpl owner and a PeriodBriefingEntity value.
                PeriodBriefingDaoImpl periodDao = (PeriodBriefingDaoImpl) owner;
                RoomDatabase periodDb = periodDao.database;
                periodDb.beginTransaction();
                try {
                    Long result = periodDao.insertAdapter.insertAndReturnId((PeriodBriefingEntity) value);
                    periodDb.setTransactionSuccessful();
                    return result;
                } finally {
                    periodDb.endTransaction();
                }
            case 1:
                // Code 1 expects a HolidayRepository owner and a RewardExchangeLogEntity value,
                // inserted through the repository's reward adapter.
                HolidayRepository repo = (HolidayRepository) owner;
                RoomDatabase roomDb2 = (RoomDatabase) repo.database;
                roomDb2.beginTransaction();
                try {
                    Long result = ((InsertionAdapter) repo.rewardAdapter).insertAndReturnId((RewardExchangeLogEntity) value);
                    roomDb2.setTransactionSuccessful();
                    return result;
                } finally {
                    roomDb2.endTransaction();
                }
            case 2:
                HolidayRepository repo2 = (HolidayRepository) owner;
                // Code 2 expects a HolidayRepository owner and a RoomSQLiteQuery value, and turns
                // every row of the returned Cursor into a RewardExchangeLogEntity.
                Cursor cursor = y_2.t((RoomDatabase) repo2.database, (RoomSQLiteQuery) value);
                try {
                    // Column positions are resolved once before the loop, so each row is read by
                    // index rather than by name.
                    int id = G_2.e(cursor, "id");
                    int userId = G_2.e(cursor, "user_id");
                    int sceneId = G_2.e(cursor, "scene_id");
                    int rewardItemId = G_2.e(cursor, "reward_item_id");
                    int rewardType = G_2.e(cursor, "reward_type");
                    int rewardAmount = G_2.e(cursor, "reward_amount");
                    int itemName = G_2.e(cursor, "item_name");
                    int iconIdx = G_2.e(cursor, "icon");
                    int status = G_2.e(cursor, "status");
                    int createTime = G_2.e(cursor, "createtime");
                    // The list is sized from the cursor's row count. A query with no rows returns
                    // an empty list, not null.
                    ArrayList<RewardExchangeLogEntity> logs = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long entryId = cursor.getLong(id);
                        long entryUser = cursor.getLong(userId);
                        long entryScene = cursor.getLong(sceneId);
                        long entryItem = cursor.getLong(rewardItemId);
                        String entryType = cursor.getString(rewardType);
                        int entryAmount = cursor.getInt(rewardAmount);
                        String entryName = cursor.getString(itemName);
                        String entryIcon = cursor.getString(iconIdx);
                        int entryStatus = cursor.getInt(status);
                        // createtime may be NULL in the table, so it is read as a nullable Long.
                        // Every other column is read as a primitive or String.
                        Long entryTime = cursor.isNull(createTime) ? null : cursor.getLong(createTime);
                        logs.add(new RewardExchangeLogEntity(entryId, entryUser, entryScene, entryItem, entryType, entryAmount, entryName, entryIcon, entryStatus, entryTime));
                    }
                    return logs;
                } finally {
                    // Runs even if mapping a row throws, so the cursor is closed and the query is
                    // released on every path.
                    cursor.close();
                    ((RoomSQLiteQuery) value).release();
                }
            case 3:
                // Code 3 expects an ItemSceneBinding owner and a RoomSQLiteQuery value, and reads
                // a single UserRewardsEntity.
                ItemSceneBinding adapter = (ItemSceneBinding) owner;
                AppDatabase_Impl statsDb = (AppDatabase_Impl) adapter.database;
                Cursor cursor2 = y_2.t(statsDb, (RoomSQLiteQuery) value);
                try {
                    int id2 = G_2.e(cursor2, "id");
                    int userId2 = G_2.e(cursor2, "user_id");
                    int sceneId2 = G_2.e(cursor2, "scene_id");
                    int totalPoints = G_2.e(cursor2, "total_points");
                    int totalBadges = G_2.e(cursor2, "total_badges");
                    int usedPoints = G_2.e(cursor2, "used_points");
                    int usedBadges = G_2.e(cursor2, "used_badges");
                    int availPoints = G_2.e(cursor2, "available_points");
                    int availBadges = G_2.e(cursor2, "available_badges");
                    int createTime2 = G_2.e(cursor2, "createtime");
                    // Only the first row is mapped, and any further rows are ignored.
                    if (cursor2.moveToFirst()) {
                        long entryId2 = cursor2.getLong(id2);
                        long entryUser2 = cursor2.getLong(userId2);
                        long entryScene2 = cursor2.getLong(sceneId2);
                        int entryTotalPoints = cursor2.getInt(totalPoints);
                        int entryTotalBadges = cursor2.getInt(totalBadges);
                        int entryUsedPoints = cursor2.getInt(usedPoints);
                        int entryUsedBadges = cursor2.getInt(usedBadges);
                        int entryAvailPoints = cursor2.getInt(availPoints);
                        int entryAvailBadges = cursor2.getInt(availBadges);
                        Long entryTime2 = cursor2.isNull(createTime2) ? null : cursor2.getLong(createTime2);
                        roomDb = new UserRewardsEntity(entryId2, entryUser2, entryScene2, entryTotalPoints, entryTotalBadges, entryUsedPoints, entryUsedBadges, entryAvailPoints, entryAvailBadges, entryTime2);
                    } else {
                        // An empty result yields null rather than an exception.
                        roomDb = null;
                    }
                    return roomDb;
                } finally {
                    cursor2.close();
                    ((RoomSQLiteQuery) value).release();
                }
            default:
                // Every code other than 0 to 3 inserts a UserRewardsEntity through the binding's
                // userRewardsAdapter and returns the new id.
                ItemSceneBinding statsAdapter = (ItemSceneBinding) owner;
                RoomDatabase statsRoomDb = (AppDatabase_Impl) statsAdapter.database;
                statsRoomDb.beginTransaction();
                try {
                    Long result = ((InsertionAdapter) statsAdapter.userRewardsAdapter).insertAndReturnId((UserRewardsEntity) value);
                    statsRoomDb.setTransactionSuccessful();
                    return result;
                } finally {
                    statsRoomDb.endTransaction();
                }
        }
    }
}
