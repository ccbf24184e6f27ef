/*
 * Runs a single-argument shared statement for a given id inside a Room transaction and returns
 * Unit. Operation 0 uses the check-in log DAO's updateStatements, which is the delete-by-id
 * statement. Any other operation uses the statementPool and database of an ItemSceneBinding owner.
 * Both paths follow the same order: acquire, bind, execute in a transaction, release.
 */
package app.checkin.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase_Impl;

import kotlin.Unit;

import binding.ItemSceneBinding;

import java.util.concurrent.Callable;

public final class UpdateByIdTask implements Callable<Object> {
    public final int operation;
    public final Object owner;
    public final long id;

    public UpdateByIdTask(Object owner, long id, int operation) {
        this.operation = operation;
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Object call() {
        switch (operation) {
            case 0:
                CheckinLogDaoImpl checkinDao = (CheckinLogDaoImpl) owner;
                SharedSQLiteStatement checkinStmt = checkinDao.updateStatements;
                RoomDatabase checkinDb = checkinDao.database;
                // The id is bound at position 1 before the transaction begins. The statement's
                // single placeholder is its only argument.
                SupportSQLiteStatement checkinSql = checkinStmt.acquire();
                checkinSql.bindLong(1, id);
                // The outer try releases the statement back to the shared holder even if
                // beginTransaction or the update throws.
                try {
                    checkinDb.beginTransaction();
                    try {
                        checkinSql.executeUpdateDelete();
                        // Reached only when executeUpdateDelete returns. A failure skips it, so
                        // endTransaction leaves the change uncommitted.
                        checkinDb.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        checkinDb.endTransaction();
                    }
                } finally {
                    checkinStmt.release(checkinSql);
                }
            default:
                ItemSceneBinding adapter = (ItemSceneBinding) owner;
                // The pool is cast to StatementQueries, so the SQL run depends on the index that
                // object was built with.
                SharedSQLiteStatement sharedStmt = (StatementQueries) adapter.statementPool;
                RoomDatabase roomDb = (AppDatabase_Impl) adapter.database;
                SupportSQLiteStatement stmt = sharedStmt.acquire();
                stmt.bindLong(1, id);
                try {
                    roomDb.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        roomDb.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDb.endTransaction();
                    }
                } finally {
                    sharedStmt.release(stmt);
                }
        }
    }
}
