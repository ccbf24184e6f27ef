/*
 * Runs the PeriodBriefingDaoImpl's updateAdapter statement with two bound ids inside a Room
 * transaction and returns Unit. It follows the same acquire, bind, transaction and release order
 * as UpdateByIdTask, but with a fixed owner type and two arguments.
 */
package app.checkin.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateTwoIdsTask implements Callable<Object> {
    public final PeriodBriefingDaoImpl owner;
    public final long firstId;
    public final long secondId;

    public UpdateTwoIdsTask(PeriodBriefingDaoImpl owner, long firstId, long secondId) {
        this.owner = owner;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement statementPool = owner.updateAdapter;
        RoomDatabase database = owner.database;
        SupportSQLiteStatement sql = statementPool.acquire();
        // firstId fills placeholder 1 and secondId fills placeholder 2, so callers must pass them
        // in the order the statement's SQL expects.
        sql.bindLong(1, this.firstId);
        sql.bindLong(2, secondId);
        try {
            database.beginTransaction();
            try {
                sql.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releases the statement on every path, including when the transaction fails, so later
            // tasks can acquire it again.
            statementPool.release(sql);
        }
    }
}
