/*
 * Performs one reward item write inside a transaction it manages itself on the holder's database.
 * Kind chooses between an insert through the holder's insertAdapter and a delete through its
 * deleteAdapter.
 */
package app.checkin.query;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;

import common.BriefingCardBinding;

import java.util.concurrent.Callable;

public final class RewardItemWriteTask implements Callable {
    // 0 inserts the entity and returns its row id, anything else deletes it.
    public final int kind;
    public final BriefingCardBinding holder;
    public final RewardItemEntity entity;

    public RewardItemWriteTask(BriefingCardBinding briefingCardBinding, RewardItemEntity rewardItemEntity, int i) {
        this.kind = i;
        this.holder = briefingCardBinding;
        this.entity = rewardItemEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        androidx.room.RoomDatabase roomDatabase;
        switch (this.kind) {
            case 0:
                Object obj = this.holder.database;
                roomDatabase = (AppDatabase_Impl) obj;
                // The transaction begins before the try, so the endTransaction in finally always
                // pairs with a begun transaction.
                roomDatabase.beginTransaction();
                try {
                    Long valueOf = Long.valueOf(((InsertionAdapter) this.holder.insertAdapter).insertAndReturnId(this.entity));
                    // Success is marked only after the insert returns; if the insert throws,
                    // endTransaction in finally rolls it back.
                    roomDatabase.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                roomDatabase = (AppDatabase_Impl) this.holder.database;
                roomDatabase.beginTransaction();
                try {
                    ((DeletionAdapter) this.holder.deleteAdapter).handle(this.entity);
                    // Without this call, endTransaction would roll the delete back.
                    roomDatabase.setTransactionSuccessful();
                    // Returns kotlin.Unit.INSTANCE rather than a count of deleted rows.
                    return kotlin.Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
        }
    }
}
