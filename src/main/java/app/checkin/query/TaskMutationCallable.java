/*
 * Writes one TaskEntity inside a database transaction. It either inserts the entity through
 * holder.insertAdapter and returns the new row id, or hands it to holder.deleteAdapter. The number
 * chosen at construction picks the path. Both paths end the transaction in a finally, so a write
 * that throws is not committed.
 */
package app.checkin.query;

import binding.ItemSceneBinding;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import java.util.concurrent.Callable;

public final class TaskMutationCallable implements Callable {
    /**
     * 0 inserts; every other value takes the delete path.
     */
    public final int kind;
    public final TaskEntity entity;
    public final ItemSceneBinding holder;

    public TaskMutationCallable(ItemSceneBinding holder, TaskEntity entity, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.entity = entity;
    }

    @Override  // java.util.concurrent.Callable
    public final Object call() {
        ItemSceneBinding holder = this.holder;
        TaskEntity entity = this.entity;
        // 0 goes through the insert adapter and returns its result, otherwise through the delete adapter
        switch(this.kind) {
            case 0:{
                ((AppDatabase_Impl)holder.database).beginTransaction();
                try {
                    // The id is captured before setTransactionSuccessful. The finally still ends
                    // the transaction before the id reaches the caller, so the caller only gets
                    // the id after the commit has been made.
                    Long result = ((InsertionAdapter)holder.insertAdapter).insertAndReturnId(entity);
                    ((AppDatabase_Impl)holder.database).setTransactionSuccessful();
                    return result;
                }
                finally {
                    ((AppDatabase_Impl)holder.database).endTransaction();
                }
            }
            default:{
                ((AppDatabase_Impl)holder.database).beginTransaction();
                try {
                    ((DeletionAdapter)holder.deleteAdapter).handle(entity);
                    ((AppDatabase_Impl)holder.database).setTransactionSuccessful();
                    // The delete path returns kotlin.Unit.INSTANCE, not a row count.
                    return kotlin.Unit.INSTANCE;
                }
                finally {
                    ((AppDatabase_Impl)holder.database).endTransaction();
                }
            }
        }
    }
}
