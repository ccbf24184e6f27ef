/*
 * Turns a prepared Room query into period briefing entities when Room's coroutine executor calls
 * it. call() opens a cursor on the DAO's database, looks up the twelve briefing columns by name,
 * and builds one PeriodBriefingEntity or a list of them depending on kind. Every branch closes the
 * cursor and releases the query in a finally block, so each instance serves one call and the query
 * is unusable after call returns. Kinds 0, 1 and 4 share one single-row mapping and kinds 2 and 3
 * share one list mapping; the DAO picks the kind to fit each SQL statement.
 */
package app.checkin.query;

import android.database.Cursor;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity;

import h.G_2;
import h2.y_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PeriodBriefingQuery implements Callable {
    // Selects the result shape: 0, 1 and 4 read a single row, 2 and 3 read a list.
    public final int kind;
    /**
     * Only its database field is read, to open the cursor.
     */
    public final PeriodBriefingDaoImpl dao;
    /**
     * Arrives with its arguments already bound; each branch releases it back to Room's pool in its
     * finally block.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public PeriodBriefingQuery(PeriodBriefingDaoImpl periodBriefingDaoImpl, androidx.room.RoomSQLiteQuery roomSqlQuery, int i) {
        this.kind = i;
        this.dao = periodBriefingDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Any value outside 0 to 3 lands in the default branch, which acts as a single-row read,
        // so an unlisted kind yields one entity or null rather than an error.
        switch (this.kind) {
            case 0:
                AppDatabase_Impl appDatabase_Impl = dao.database;
                androidx.room.RoomSQLiteQuery roomSqlQuery = this.query;
                // The cursor from y_2.t for this database and query is closed in the finally
                // below, even when mapping throws.
                Cursor query = y_2.t(appDatabase_Impl, roomSqlQuery);
                try {
                    // Each lookup is done once by column name before any row is read, so the
                    // mapping does not depend on the column order of SELECT *; the twelve results
                    // index the getters in the constructor call below.
                    int columnIndexOrThrow = G_2.e(query, "id");
                    int columnIndexOrThrow2 = G_2.e(query, "scene_id");
                    int columnIndexOrThrow3 = G_2.e(query, "period_type");
                    int columnIndexOrThrow4 = G_2.e(query, "period_key");
                    int columnIndexOrThrow5 = G_2.e(query, "year");
                    int columnIndexOrThrow6 = G_2.e(query, "week");
                    int columnIndexOrThrow7 = G_2.e(query, "month");
                    int columnIndexOrThrow8 = G_2.e(query, "checkins");
                    int columnIndexOrThrow9 = G_2.e(query, "points");
                    int columnIndexOrThrow10 = G_2.e(query, "badges");
                    int columnIndexOrThrow11 = G_2.e(query, "created_at");
                    int columnIndexOrThrow12 = G_2.e(query, "viewed_at");
                    // Stays null when the query matched no row, which is how the DAO reports not
                    // found.
                    PeriodBriefingEntity periodBriefingEntity = null;
                    // Only the first row is read; the LIMIT 1 in every SQL that uses this branch
                    // makes it the sole row.
                    if (query.moveToFirst()) {
                        // Arguments follow the entity constructor order: id, scene_id,
                        // period_type, period_key, year, week, month, checkins, points, badges,
                        // created_at, viewed_at. Only viewed_at is checked with isNull, so an
                        // unviewed row maps to a null Long instead of a number; the other columns
                        // are read with no null check.
                        periodBriefingEntity = new PeriodBriefingEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10), query.getLong(columnIndexOrThrow11), query.isNull(columnIndexOrThrow12) ? null : Long.valueOf(query.getLong(columnIndexOrThrow12)));
                    }
                    return periodBriefingEntity;
                } finally {
                    // Close and release run on a found row, on a null result and when mapping
                    // throws, so the pooled query goes back to Room in each case.
                    query.close();
                    roomSqlQuery.release();
                }
            // Same single-row mapping as case 0, reached from findByUserAndKey.
            case 1:
                AppDatabase_Impl appDatabase_Impl2 = dao.database;
                androidx.room.RoomSQLiteQuery roomSqlQuery2 = this.query;
                Cursor query2 = y_2.t(appDatabase_Impl2, roomSqlQuery2);
                try {
                    int columnIndexOrThrow13 = G_2.e(query2, "id");
                    int columnIndexOrThrow14 = G_2.e(query2, "scene_id");
                    int columnIndexOrThrow15 = G_2.e(query2, "period_type");
                    int columnIndexOrThrow16 = G_2.e(query2, "period_key");
                    int columnIndexOrThrow17 = G_2.e(query2, "year");
                    int columnIndexOrThrow18 = G_2.e(query2, "week");
                    int columnIndexOrThrow19 = G_2.e(query2, "month");
                    int columnIndexOrThrow20 = G_2.e(query2, "checkins");
                    int columnIndexOrThrow21 = G_2.e(query2, "points");
                    int columnIndexOrThrow22 = G_2.e(query2, "badges");
                    int columnIndexOrThrow23 = G_2.e(query2, "created_at");
                    int columnIndexOrThrow24 = G_2.e(query2, "viewed_at");
                    PeriodBriefingEntity periodBriefingEntity2 = null;
                    if (query2.moveToFirst()) {
                        periodBriefingEntity2 = new PeriodBriefingEntity(query2.getLong(columnIndexOrThrow13), query2.getLong(columnIndexOrThrow14), query2.getString(columnIndexOrThrow15), query2.getString(columnIndexOrThrow16), query2.getInt(columnIndexOrThrow17), query2.getInt(columnIndexOrThrow18), query2.getInt(columnIndexOrThrow19), query2.getInt(columnIndexOrThrow20), query2.getInt(columnIndexOrThrow21), query2.getInt(columnIndexOrThrow22), query2.getLong(columnIndexOrThrow23), query2.isNull(columnIndexOrThrow24) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow24)));
                    }
                    return periodBriefingEntity2;
                } finally {
                    query2.close();
                    roomSqlQuery2.release();
                }
            // List branch, reached from findAllByScene.
            case 2:
                AppDatabase_Impl appDatabase_Impl3 = dao.database;
                androidx.room.RoomSQLiteQuery roomSqlQuery3 = this.query;
                Cursor query3 = y_2.t(appDatabase_Impl3, roomSqlQuery3);
                try {
                    int columnIndexOrThrow25 = G_2.e(query3, "id");
                    int columnIndexOrThrow26 = G_2.e(query3, "scene_id");
                    int columnIndexOrThrow27 = G_2.e(query3, "period_type");
                    int columnIndexOrThrow28 = G_2.e(query3, "period_key");
                    int columnIndexOrThrow29 = G_2.e(query3, "year");
                    int columnIndexOrThrow30 = G_2.e(query3, "week");
                    int columnIndexOrThrow31 = G_2.e(query3, "month");
                    int columnIndexOrThrow32 = G_2.e(query3, "checkins");
                    int columnIndexOrThrow33 = G_2.e(query3, "points");
                    int columnIndexOrThrow34 = G_2.e(query3, "badges");
                    int columnIndexOrThrow35 = G_2.e(query3, "created_at");
                    int columnIndexOrThrow36 = G_2.e(query3, "viewed_at");
                    // Pre-sized to the row count. The cursor starts before the first row, so
                    // moveToNext visits every row in the SQL's order, and an empty result gives an
                    // empty list.
                    ArrayList arrayList = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        // Same column order and viewed_at null handling as the single-row
                        // branches.
                        arrayList.add(new PeriodBriefingEntity(query3.getLong(columnIndexOrThrow25), query3.getLong(columnIndexOrThrow26), query3.getString(columnIndexOrThrow27), query3.getString(columnIndexOrThrow28), query3.getInt(columnIndexOrThrow29), query3.getInt(columnIndexOrThrow30), query3.getInt(columnIndexOrThrow31), query3.getInt(columnIndexOrThrow32), query3.getInt(columnIndexOrThrow33), query3.getInt(columnIndexOrThrow34), query3.getLong(columnIndexOrThrow35), query3.isNull(columnIndexOrThrow36) ? null : Long.valueOf(query3.getLong(columnIndexOrThrow36))));
                    }
                    return arrayList;
                } finally {
                    query3.close();
                    roomSqlQuery3.release();
                }
            // Identical list mapping, reached from findByUserAndType.
            case 3:
                AppDatabase_Impl appDatabase_Impl4 = dao.database;
                androidx.room.RoomSQLiteQuery roomSqlQuery4 = this.query;
                Cursor query4 = y_2.t(appDatabase_Impl4, roomSqlQuery4);
                try {
                    int columnIndexOrThrow37 = G_2.e(query4, "id");
                    int columnIndexOrThrow38 = G_2.e(query4, "scene_id");
                    int columnIndexOrThrow39 = G_2.e(query4, "period_type");
                    int columnIndexOrThrow40 = G_2.e(query4, "period_key");
                    int columnIndexOrThrow41 = G_2.e(query4, "year");
                    int columnIndexOrThrow42 = G_2.e(query4, "week");
                    int columnIndexOrThrow43 = G_2.e(query4, "month");
                    int columnIndexOrThrow44 = G_2.e(query4, "checkins");
                    int columnIndexOrThrow45 = G_2.e(query4, "points");
                    int columnIndexOrThrow46 = G_2.e(query4, "badges");
                    int columnIndexOrThrow47 = G_2.e(query4, "created_at");
                    int columnIndexOrThrow48 = G_2.e(query4, "viewed_at");
                    ArrayList arrayList2 = new ArrayList(query4.getCount());
                    while (query4.moveToNext()) {
                        arrayList2.add(new PeriodBriefingEntity(query4.getLong(columnIndexOrThrow37), query4.getLong(columnIndexOrThrow38), query4.getString(columnIndexOrThrow39), query4.getString(columnIndexOrThrow40), query4.getInt(columnIndexOrThrow41), query4.getInt(columnIndexOrThrow42), query4.getInt(columnIndexOrThrow43), query4.getInt(columnIndexOrThrow44), query4.getInt(columnIndexOrThrow45), query4.getInt(columnIndexOrThrow46), query4.getLong(columnIndexOrThrow47), query4.isNull(columnIndexOrThrow48) ? null : Long.valueOf(query4.getLong(columnIndexOrThrow48))));
                    }
                    return arrayList2;
                } finally {
                    query4.close();
                    roomSqlQuery4.release();
                }
            // Reached by kind 4 from findOpenByScene, and by any kind value not listed above.
            default:
                AppDatabase_Impl appDatabase_Impl5 = dao.database;
                androidx.room.RoomSQLiteQuery roomSqlQuery5 = this.query;
                Cursor query5 = y_2.t(appDatabase_Impl5, roomSqlQuery5);
                try {
                    int columnIndexOrThrow49 = G_2.e(query5, "id");
                    int columnIndexOrThrow50 = G_2.e(query5, "scene_id");
                    int columnIndexOrThrow51 = G_2.e(query5, "period_type");
                    int columnIndexOrThrow52 = G_2.e(query5, "period_key");
                    int columnIndexOrThrow53 = G_2.e(query5, "year");
                    int columnIndexOrThrow54 = G_2.e(query5, "week");
                    int columnIndexOrThrow55 = G_2.e(query5, "month");
                    int columnIndexOrThrow56 = G_2.e(query5, "checkins");
                    int columnIndexOrThrow57 = G_2.e(query5, "points");
                    int columnIndexOrThrow58 = G_2.e(query5, "badges");
                    int columnIndexOrThrow59 = G_2.e(query5, "created_at");
                    int columnIndexOrThrow60 = G_2.e(query5, "viewed_at");
                    PeriodBriefingEntity periodBriefingEntity3 = null;
                    if (query5.moveToFirst()) {
                        // Yields the row that the SQL's period-type ranking put first, or null
                        // when none matched.
                        periodBriefingEntity3 = new PeriodBriefingEntity(query5.getLong(columnIndexOrThrow49), query5.getLong(columnIndexOrThrow50), query5.getString(columnIndexOrThrow51), query5.getString(columnIndexOrThrow52), query5.getInt(columnIndexOrThrow53), query5.getInt(columnIndexOrThrow54), query5.getInt(columnIndexOrThrow55), query5.getInt(columnIndexOrThrow56), query5.getInt(columnIndexOrThrow57), query5.getInt(columnIndexOrThrow58), query5.getLong(columnIndexOrThrow59), query5.isNull(columnIndexOrThrow60) ? null : Long.valueOf(query5.getLong(columnIndexOrThrow60)));
                    }
                    return periodBriefingEntity3;
                } finally {
                    query5.close();
                    roomSqlQuery5.release();
                }
        }
    }
}
