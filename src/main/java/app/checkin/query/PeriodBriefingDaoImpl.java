/*
 * Implements the period briefing DAO on Room. Each of the five read methods acquires a pooled
 * RoomSQLiteQuery for its SQL and wraps it in a PeriodBriefingQuery, whose kind number picks
 * single-row or list mapping. It then hands that Callable to CoroutinesRoom.execute, which
 * finishes the suspend call with the mapped result. The two write methods, markViewed and insert,
 * build a task around this DAO and run it with the in-transaction flag set. The database given to
 * the constructor is shared by every query and task, which read it back through this DAO's
 * database field.
 */
package app.checkin.query;

import android.os.CancellationSignal;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.dao.PeriodBriefingDao;
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity;

import kotlin.coroutines.Continuation;
import util.HashUtils;

public final class PeriodBriefingDaoImpl implements PeriodBriefingDao {
    public final AppDatabase_Impl database;
    public final InsertionAdapter insertAdapter;
    public final StatementQueries updateAdapter;

    /**
     * Both adapters are created here once per DAO, from the same database instance every query
     * below runs against.
     */
    public PeriodBriefingDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new InsertionAdapter(appDatabase_Impl, 1);
        this.updateAdapter = new StatementQueries(appDatabase_Impl, 1);
    }

    @Override
    public final Object findOpenByScene(long j, Continuation sceneRefresher) {
        // Unviewed rows for the scene are ranked by period type first, then newest first, and only
        // the top one is kept. Example: an unviewed month row created at 200 and an unviewed year
        // row created at 100 give the year row, because its CASE value 0 sorts before 1 even
        // though it is older.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM ds_period_briefing\n        WHERE scene_id = ? AND viewed_at IS NULL\n        ORDER BY\n          CASE period_type WHEN 'year' THEN 0 WHEN 'month' THEN 1 ELSE 2 END,\n          created_at DESC\n        LIMIT 1\n        ", 1);
        // The query, placeholder index 1 and the scene id are passed in; whatever signal comes
        // back is the one handed to CoroutinesRoom.execute below.
        CancellationSignal bindLongForSignal = HashUtils.bindLongWithSignal(acquire, 1, j);
        // Kind 4 reaches the default branch of PeriodBriefingQuery, which reads the first row or
        // yields null when the scene has no unviewed briefing.
        PeriodBriefingQuery periodBriefingQuery = new PeriodBriefingQuery(this, acquire, 4);
        // false means the read is not wrapped in a transaction; the Callable releases the query
        // after use, so it must not be touched here afterwards.
        return androidx.room.CoroutinesRoom.execute(this.database, false, bindLongForSignal, periodBriefingQuery, sceneRefresher);
    }

    @Override
    public final Object findAllByScene(long j, Continuation listContinuation) {
        // The id DESC tie-break keeps the order stable when two rows share a created_at value.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM ds_period_briefing\n        WHERE scene_id = ?\n        ORDER BY created_at DESC, id DESC\n        ", 1);
        CancellationSignal bindLongForSignal = HashUtils.bindLongWithSignal(acquire, 1, j);
        // Kind 2 maps every row into a list, which is empty rather than null when the scene has no
        // rows.
        PeriodBriefingQuery periodBriefingQuery = new PeriodBriefingQuery(this, acquire, 2);
        return androidx.room.CoroutinesRoom.execute(this.database, false, bindLongForSignal, periodBriefingQuery, listContinuation);
    }

    @Override
    public final Object findById(long j, Continuation itemContinuation) {
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ds_period_briefing WHERE id = ? LIMIT 1", 1);
        CancellationSignal bindLongForSignal = HashUtils.bindLongWithSignal(acquire, 1, j);
        // Kind 0 yields the single matching row or null.
        PeriodBriefingQuery periodBriefingQuery = new PeriodBriefingQuery(this, acquire, 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, bindLongForSignal, periodBriefingQuery, itemContinuation);
    }

    @Override
    public final Object markViewed(long j, long j2, Continuation itemContinuation) {
        // The parameters reach the task in swapped order, j2 before j, so any change to this
        // signature must keep that mapping in step with the UpdateTwoIdsTask constructor.
        UpdateTwoIdsTask updateTwoIdsTask = new UpdateTwoIdsTask(this, j2, j);
        // true runs the update inside a transaction, so it commits as a whole or not at all.
        return androidx.room.CoroutinesRoom.execute(this.database, true, updateTwoIdsTask, itemContinuation);
    }

    @Override
    public final Object findByUserAndKey(long j, String str, String str2, Continuation periodBriefingContinuation) {
        // Despite the method name, the first placeholder filters on scene_id; the three
        // placeholders match the count 3 given to acquire, and binding indices start at 1.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM ds_period_briefing\n        WHERE scene_id = ? AND period_type = ? AND period_key = ?\n        LIMIT 1\n        ", 3);
        acquire.bindLong(1, j);
        acquire.bindString(2, str);
        acquire.bindString(3, str2);
        // Here the arguments are bound directly above and a new CancellationSignal is made just
        // for this call.
        CancellationSignal cancellationSignal = new CancellationSignal();
        PeriodBriefingQuery periodBriefingQuery = new PeriodBriefingQuery(this, acquire, 1);
        return androidx.room.CoroutinesRoom.execute(this.database, false, cancellationSignal, periodBriefingQuery, periodBriefingContinuation);
    }

    @Override
    public final Object findByUserAndType(long j, String str, Continuation listContinuation) {
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM ds_period_briefing\n        WHERE scene_id = ? AND period_type = ?\n        ORDER BY created_at DESC, id DESC\n        ", 2);
        acquire.bindLong(1, j);
        acquire.bindString(2, str);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Kind 3 produces a list ordered newest first, empty when nothing matches.
        PeriodBriefingQuery periodBriefingQuery = new PeriodBriefingQuery(this, acquire, 3);
        return androidx.room.CoroutinesRoom.execute(this.database, false, cancellationSignal, periodBriefingQuery, listContinuation);
    }

    @Override
    public final Object insert(PeriodBriefingEntity periodBriefingEntity, Continuation periodBriefingContinuation) {
        // The task gets this DAO and the entity, and runs with the transaction flag set, so a
        // failure inside it leaves no partial write.
        MultiQueryTask multiQueryTask = new MultiQueryTask(0, this, periodBriefingEntity);
        return androidx.room.CoroutinesRoom.execute(this.database, true, multiQueryTask, periodBriefingContinuation);
    }
}
