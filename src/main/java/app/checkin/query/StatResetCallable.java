/*
 * Runs one pooled statement, taken from holder.deleteAdapter, for a scene, a year and a date range
 * inside a transaction, then returns kotlin.Unit. It follows the same acquire, bind, transact and
 * release sequence as the other statement callables.
 */
package app.checkin.query;

import androidx.sqlite.db.SupportSQLiteStatement;

import binding.ItemSceneBinding;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class StatResetCallable implements Callable {
    public final long fromDate;
    public final ItemSceneBinding holder;
    public final int sceneId;
    public final long toDate;
    public final int year;

    public StatResetCallable(int sceneId, int year, long fromDate, long toDate, ItemSceneBinding holder) {
        this.holder = holder;
        this.sceneId = sceneId;
        this.year = year;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override  // java.util.concurrent.Callable
    public final Object call() {
        ItemSceneBinding holder = this.holder;
        SupportSQLiteStatement statement = ((StatementQueries)holder.deleteAdapter).acquire();
        // Eight placeholders are bound in a fixed order: scene, year, scene, scene, year, year,
        // then range start and end. The SQL held by the pool must use exactly this layout. The int
        // values are widened to long for binding.
        statement.bindLong(1, ((long)this.sceneId));
        statement.bindLong(2, ((long)this.year));
        statement.bindLong(3, ((long)this.sceneId));
        statement.bindLong(4, ((long)this.sceneId));
        statement.bindLong(5, ((long)this.year));
        statement.bindLong(6, ((long)this.year));
        statement.bindLong(7, this.fromDate);
        statement.bindLong(8, this.toDate);
        // Release is in the outer finally, so the statement returns to the pool even if the
        // transaction cannot start. A failure before setTransactionSuccessful makes endTransaction
        // roll back.
        try {
            ((AppDatabase_Impl)holder.database).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((AppDatabase_Impl)holder.database).setTransactionSuccessful();
            }
            finally {
                ((AppDatabase_Impl)holder.database).endTransaction();
            }
        }
        finally {
            ((StatementQueries)holder.deleteAdapter).release(statement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
