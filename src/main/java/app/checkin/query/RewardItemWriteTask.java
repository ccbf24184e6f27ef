package app.checkin.query;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;

import common.BriefingCardBinding;

import java.util.concurrent.Callable;

/**
 * Runs one write for a reward item between c() and j() on the database. o() is reached only if the
 * write returns normally.
 */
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
        u0.q_2 roomDatabase;
        switch (this.kind) {
            case 0:
                Object obj = this.holder.database;
                roomDatabase = (AppDatabase_Impl) obj;
                // If the insert throws, o() is skipped and j() in finally still runs.
                roomDatabase.c();
                try {
                    Long valueOf = Long.valueOf(((InsertionAdapter) this.holder.insertAdapter).j(this.entity));
                    roomDatabase.o();
                    return valueOf;
                } finally {
                    roomDatabase.j();
                }
            default:
                roomDatabase = (AppDatabase_Impl) this.holder.database;
                roomDatabase.c();
                try {
                    ((DeletionAdapter) this.holder.deleteAdapter).h(this.entity);
                    roomDatabase.o();
                    // Returns g2.l_2.a rather than a count of deleted rows.
                    return g2.l_2.a;
                } finally {
                    roomDatabase.j();
                }
        }
    }
}
