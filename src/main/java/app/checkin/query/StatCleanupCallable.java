/*
 * Runs one of two pooled update/delete statements for a scene over a date range inside a database
 * transaction, then returns kotlin.Unit so it can serve as the body of a Unit-returning database
 * call. The statement is taken from a pool on the holder, bound, executed, and released back to
 * that same pool in every case.
 */
package app.checkin.query;

import androidx.sqlite.db.SupportSQLiteStatement;

import binding.ItemSceneBinding;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class StatCleanupCallable implements Callable {
    /**
     * 0 takes the statement from holder.cleanupPool; any other value takes it from
     * holder.updatePool.
     */
    public final int kind;
    public final ItemSceneBinding holder;
    public final long fromDate;
    public final int sceneId;
    public final long toDate;

    public StatCleanupCallable(int sceneId, int kind, long fromDate, long toDate, ItemSceneBinding holder) {
        this.kind = kind;
        this.sceneId = sceneId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.holder = holder;
    }

    @Override  // java.util.concurrent.Callable
    public final Object call() {
        ItemSceneBinding holder = this.holder;
        // Both kinds bind the same arguments; only the shared statement differs
        switch(this.kind) {
            case 0:{
                SupportSQLiteStatement statement = ((StatementQueries)holder.cleanupPool).acquire();
                // The scene id fills the first two placeholders and the range bounds fill the
                // third and fourth, so the SQL held by the pool must take exactly four parameters
                // in this order.
                statement.bindLong(1, ((long)this.sceneId));
                statement.bindLong(2, ((long)this.sceneId));
                statement.bindLong(3, this.fromDate);
                statement.bindLong(4, this.toDate);
                // Release sits in the outer finally, so the statement goes back to the pool even
                // when beginTransaction or the update throws.
                try {
                    ((AppDatabase_Impl)holder.database).beginTransaction();
                    try {
                        // If this throws, setTransactionSuccessful is skipped and endTransaction
                        // rolls the change back.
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
                // The caller gets Unit, not the number of affected rows.
                return kotlin.Unit.INSTANCE;
            }
            default:{
                SupportSQLiteStatement statement = ((StatementQueries)holder.updatePool).acquire();
                // Same four-parameter layout as kind 0: scene id twice, then range start and end.
                statement.bindLong(1, ((long)this.sceneId));
                statement.bindLong(2, ((long)this.sceneId));
                statement.bindLong(3, this.fromDate);
                statement.bindLong(4, this.toDate);
                try {
                    ((AppDatabase_Impl)holder.database).beginTransaction();
                    try {
                        // A failure here likewise skips setTransactionSuccessful, so nothing is
                        // committed.
                        statement.executeUpdateDelete();
                        ((AppDatabase_Impl)holder.database).setTransactionSuccessful();
                    }
                    finally {
                        ((AppDatabase_Impl)holder.database).endTransaction();
                    }
                }
                finally {
                    ((StatementQueries)holder.updatePool).release(statement);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
