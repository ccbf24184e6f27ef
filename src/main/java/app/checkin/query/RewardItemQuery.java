/*
 * Maps reward item query results when Room runs this Callable. call() opens a cursor through the
 * database held by the binding object. Depending on kind, it builds one RewardItemEntity, a list
 * of them, or a single integer taken from the first column of the first row. Every branch closes
 * the cursor and releases the query in its finally block, so an instance is good for one call. The
 * holder only supplies the database; the SQL and its bound arguments arrive already prepared in
 * query.
 */
package app.checkin.query;

import android.database.Cursor;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;

import common.BriefingCardBinding;

import h.G_2;
import h2.y_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RewardItemQuery implements Callable {
    // Selects the result shape: 0 reads one row, 2 and 3 read a list, 1 and 4 read a count.
    public final int kind;
    /**
     * Its database field is cast to AppDatabase_Impl on each call, so it must hold that type or
     * the cast throws ClassCastException.
     */
    public final BriefingCardBinding holder;
    public final androidx.room.RoomSQLiteQuery query;

    public RewardItemQuery(BriefingCardBinding briefingCardBinding, androidx.room.RoomSQLiteQuery roomSqlQuery, int i) {
        this.kind = i;
        this.holder = briefingCardBinding;
        this.query = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) this.holder.database;
                androidx.room.RoomSQLiteQuery roomSqlQuery = this.query;
                // The cursor is closed and the query released in the finally below, whether or not
                // a row is found.
                Cursor query = y_2.t(appDatabase_Impl, roomSqlQuery);
                try {
                    // Ten columns, id through updatetime, are looked up by name once; the results
                    // index the cursor getters below, so column order in the SQL does not matter.
                    int columnIndexOrThrow = G_2.e(query, "id");
                    int columnIndexOrThrow2 = G_2.e(query, "name");
                    int columnIndexOrThrow3 = G_2.e(query, "description");
                    int columnIndexOrThrow4 = G_2.e(query, "reward_type");
                    int columnIndexOrThrow5 = G_2.e(query, "reward_amount");
                    int columnIndexOrThrow6 = G_2.e(query, "icon");
                    int columnIndexOrThrow7 = G_2.e(query, "sort");
                    int columnIndexOrThrow8 = G_2.e(query, "status");
                    int columnIndexOrThrow9 = G_2.e(query, "createtime");
                    int columnIndexOrThrow10 = G_2.e(query, "updatetime");
                    // Null when no row matched.
                    RewardItemEntity rewardItemEntity = null;
                    if (query.moveToFirst()) {
                        // Argument order is id, name, description, reward_type, reward_amount,
                        // icon, sort, status, createtime, updatetime. Only createtime and
                        // updatetime are tested with isNull and become null Longs; the rest are
                        // read without a null check.
                        rewardItemEntity = new RewardItemEntity(query.getLong(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)), query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                    }
                    return rewardItemEntity;
                } finally {
                    query.close();
                    roomSqlQuery.release();
                }
            case 1:
                AppDatabase_Impl appDatabase_Impl2 = (AppDatabase_Impl) this.holder.database;
                androidx.room.RoomSQLiteQuery roomSqlQuery2 = this.query;
                Cursor query2 = y_2.t(appDatabase_Impl2, roomSqlQuery2);
                try {
                    // Column 0 of the first row is the scalar result. With no row the result is 0
                    // instead of null, so an empty result and a real zero look the same. Example:
                    // one row holding 7 gives Integer 7; no rows gives 0.
                    return Integer.valueOf(query2.moveToFirst() ? query2.getInt(0) : 0);
                } finally {
                    // Runs whether or not moveToFirst found a row, so the pooled query is returned
                    // either way.
                    query2.close();
                    roomSqlQuery2.release();
                }
            // List branch; an empty cursor gives an empty list, never null.
            case 2:
                AppDatabase_Impl appDatabase_Impl3 = (AppDatabase_Impl) this.holder.database;
                androidx.room.RoomSQLiteQuery roomSqlQuery3 = this.query;
                Cursor query3 = y_2.t(appDatabase_Impl3, roomSqlQuery3);
                try {
                    int columnIndexOrThrow11 = G_2.e(query3, "id");
                    int columnIndexOrThrow12 = G_2.e(query3, "name");
                    int columnIndexOrThrow13 = G_2.e(query3, "description");
                    int columnIndexOrThrow14 = G_2.e(query3, "reward_type");
                    int columnIndexOrThrow15 = G_2.e(query3, "reward_amount");
                    int columnIndexOrThrow16 = G_2.e(query3, "icon");
                    int columnIndexOrThrow17 = G_2.e(query3, "sort");
                    int columnIndexOrThrow18 = G_2.e(query3, "status");
                    int columnIndexOrThrow19 = G_2.e(query3, "createtime");
                    int columnIndexOrThrow20 = G_2.e(query3, "updatetime");
                    // Sized from getCount. moveToNext from the start position walks every row in
                    // query order.
                    ArrayList arrayList = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        arrayList.add(new RewardItemEntity(query3.getLong(columnIndexOrThrow11), query3.getString(columnIndexOrThrow12), query3.getString(columnIndexOrThrow13), query3.getString(columnIndexOrThrow14), query3.getInt(columnIndexOrThrow15), query3.getString(columnIndexOrThrow16), query3.getInt(columnIndexOrThrow17), query3.getInt(columnIndexOrThrow18), query3.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query3.getLong(columnIndexOrThrow19)), query3.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query3.getLong(columnIndexOrThrow20))));
                    }
                    return arrayList;
                } finally {
                    query3.close();
                    roomSqlQuery3.release();
                }
            // Same list mapping as case 2, for a different prepared query.
            case 3:
                AppDatabase_Impl appDatabase_Impl4 = (AppDatabase_Impl) this.holder.database;
                androidx.room.RoomSQLiteQuery roomSqlQuery4 = this.query;
                Cursor query4 = y_2.t(appDatabase_Impl4, roomSqlQuery4);
                try {
                    int columnIndexOrThrow21 = G_2.e(query4, "id");
                    int columnIndexOrThrow22 = G_2.e(query4, "name");
                    int columnIndexOrThrow23 = G_2.e(query4, "description");
                    int columnIndexOrThrow24 = G_2.e(query4, "reward_type");
                    int columnIndexOrThrow25 = G_2.e(query4, "reward_amount");
                    int columnIndexOrThrow26 = G_2.e(query4, "icon");
                    int columnIndexOrThrow27 = G_2.e(query4, "sort");
                    int columnIndexOrThrow28 = G_2.e(query4, "status");
                    int columnIndexOrThrow29 = G_2.e(query4, "createtime");
                    int columnIndexOrThrow30 = G_2.e(query4, "updatetime");
                    ArrayList arrayList2 = new ArrayList(query4.getCount());
                    while (query4.moveToNext()) {
                        arrayList2.add(new RewardItemEntity(query4.getLong(columnIndexOrThrow21), query4.getString(columnIndexOrThrow22), query4.getString(columnIndexOrThrow23), query4.getString(columnIndexOrThrow24), query4.getInt(columnIndexOrThrow25), query4.getString(columnIndexOrThrow26), query4.getInt(columnIndexOrThrow27), query4.getInt(columnIndexOrThrow28), query4.isNull(columnIndexOrThrow29) ? null : Long.valueOf(query4.getLong(columnIndexOrThrow29)), query4.isNull(columnIndexOrThrow30) ? null : Long.valueOf(query4.getLong(columnIndexOrThrow30))));
                    }
                    return arrayList2;
                } finally {
                    query4.close();
                    roomSqlQuery4.release();
                }
            // Same scalar read as case 1; any kind value not listed above also ends here and
            // returns an integer.
            default:
                AppDatabase_Impl appDatabase_Impl5 = (AppDatabase_Impl) this.holder.database;
                androidx.room.RoomSQLiteQuery roomSqlQuery5 = this.query;
                Cursor query5 = y_2.t(appDatabase_Impl5, roomSqlQuery5);
                try {
                    return Integer.valueOf(query5.moveToFirst() ? query5.getInt(0) : 0);
                } finally {
                    query5.close();
                    roomSqlQuery5.release();
                }
        }
    }
}
