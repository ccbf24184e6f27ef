/*
 * Executes a prepared UPDATE or DELETE bound to one scene id inside a transaction on
 * holder.database and returns Kotlin's Unit. The variant only chooses where the statement comes
 * from: 0 takes it from holder.statementQueries, and any other value takes it from
 * holder.fallbackStatementQueries.
 */
package app.checkin.query;

import androidx.room.RoomDatabase;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import binding.ItemSceneBinding;

public final class SceneDeleteCallable implements java.util.concurrent.Callable<Object> {
  public final int variant;

  public final ItemSceneBinding holder;

  public final long sceneId;

  public SceneDeleteCallable(final ItemSceneBinding holder, final long sceneId, final int variant) {
    this.variant = variant;
    this.holder = holder;
    this.sceneId = sceneId;
  }

  @Override
  public final Object call() {
    switch(variant) {
      case 0:
        final StatementQueries __shared = (StatementQueries) holder.statementQueries;
        final RoomDatabase __db = (AppDatabase_Impl) holder.database;
        final SupportSQLiteStatement _stmt = __shared.acquire();
        // SQLite parameters count from 1, so the scene id fills the statement's first placeholder.
        _stmt.bindLong(1, sceneId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Only this mark makes endTransaction commit; if executeUpdateDelete throws, this line
            // is skipped and the change is rolled back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Runs after the transaction has ended, whether it succeeded or failed.
          __shared.release(_stmt);
        }
      default:
        // Any variant other than 0, such as 1 or -1, lands here.
        final StatementQueries __shared_1 = (StatementQueries) holder.fallbackStatementQueries;
        final RoomDatabase __db_1 = (AppDatabase_Impl) holder.database;
        final SupportSQLiteStatement _stmt_1 = __shared_1.acquire();
        _stmt_1.bindLong(1, sceneId);
        try {
          __db_1.beginTransaction();
          try {
            _stmt_1.executeUpdateDelete();
            __db_1.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db_1.endTransaction();
          }
        } finally {
          __shared_1.release(_stmt_1);
        }
    }
  }
}
