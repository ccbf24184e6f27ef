/*
 * Performs one write of a SceneEntity inside a transaction on holder.database. Variant 0 inserts
 * through holder.insertAdapter and returns the Long that call yields; any other variant deletes
 * through holder.deleteAdapter and returns Unit.
 */
package app.checkin.query;

import androidx.room.RoomDatabase;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;

import kotlin.Unit;
import binding.ItemSceneBinding;

public final class SceneWriteCallable implements java.util.concurrent.Callable<Object> {
  public final int variant;

  public final ItemSceneBinding holder;

  public final com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity entity;

  public SceneWriteCallable(final ItemSceneBinding holder,
      final com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity entity, final int variant) {
    this.variant = variant;
    this.holder = holder;
    this.entity = entity;
  }

  @Override
  public final Object call() {
    switch(variant) {
      case 0:
        RoomDatabase __db = (AppDatabase_Impl) holder.database;
        __db.beginTransaction();
        try {
          Long _result;
          // If insertAndReturnId throws, the success mark below is skipped and endTransaction
          // rolls the insert back.
          _result = ((InsertionAdapter) holder.insertAdapter).insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          // The Long goes back to the caller only after the insert has been marked successful.
          return _result;
        } finally {
          __db.endTransaction();
        }
      // Every variant other than 0, for example 1, takes the delete path.
      default:
        RoomDatabase __db_1 = (AppDatabase_Impl) holder.database;
        __db_1.beginTransaction();
        try {
          ((DeletionAdapter) holder.deleteAdapter).handle(entity);
          // Reached only if the delete handler did not throw; without this mark, endTransaction
          // rolls the delete back.
          __db_1.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db_1.endTransaction();
        }
    }
  }
}
