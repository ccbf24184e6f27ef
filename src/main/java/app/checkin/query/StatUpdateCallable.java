/*
 * Runs one pooled statement from holder.cleanupPool with a stat id, a date range and a cutoff
 * inside a transaction, then returns kotlin.Unit.
 */
package app.checkin.query;

import androidx.sqlite.db.SupportSQLiteStatement;

import binding.ItemSceneBinding;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class StatUpdateCallable implements Callable {
    public final long cutoff;
    public final long fromDate;
    public final ItemSceneBinding holder;
    public final int statId;
    public final long toDate;

    public StatUpdateCallable(ItemSceneBinding holder, int statId, long fromDate, long toDate, long cutoff) {
        this.holder = holder;
        this.statId = statId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.cutoff = cutoff;
    }

    @Override  // java.util.concurrent.Callable
    public final Object call() {
        ItemSceneBinding holder = this.holder;
        SupportSQLiteStatement statement = ((StatementQueries)holder.cleanupPool).acquire();
        // Four placeholders in order: stat id, range start, range end, cutoff. The int id is
        // widened to long.
        statement.bindLong(1, ((long)this.statId));
        statement.bindLong(2, this.fromDate);
        statement.bindLong(3, this.toDate);
        statement.bindLong(4, this.cutoff);
        // The statement goes back to the pool in the outer finally. A thrown update skips
        // setTransactionSuccessful, so endTransaction rolls it back.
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
            ((StatementQueries)holder.cleanupPool).release(statement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
