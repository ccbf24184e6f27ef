package app.checkin.query;

import A0.k_2;

import binding.ItemSceneBinding;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Runs the shared statement kept in holder.deleteAdapter with eight values, and returns it there
 * afterwards.
 */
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
        k_2 statement = ((StatementQueries)holder.deleteAdapter).a();
        // The binding order must match the SQL exactly: scene, year, scene, scene, year, year,
        // from date, to date. Moving any value shifts every placeholder after it.
        statement.t(1, ((long)this.sceneId));
        statement.t(2, ((long)this.year));
        statement.t(3, ((long)this.sceneId));
        statement.t(4, ((long)this.sceneId));
        statement.t(5, ((long)this.year));
        statement.t(6, ((long)this.year));
        statement.t(7, this.fromDate);
        statement.t(8, this.toDate);
        // The statement is handed back in the outer finally, even if execution or the transaction
        // calls throw.
        try {
            ((AppDatabase_Impl)holder.database).c();
            try {
                statement.c();
                ((AppDatabase_Impl)holder.database).o();
            }
            finally {
                ((AppDatabase_Impl)holder.database).j();
            }
        }
        finally {
            ((StatementQueries)holder.deleteAdapter).f(statement);
        }
        return g2.l_2.a;
    }
}
