/*
 * Performs one write of a check-in log entity inside a Room transaction, reusing the adapters held
 * by the DAO passed in. Operation 0 inserts the entity and returns the generated row id. Any other
 * operation value passes the entity to the DAO's deletionAdapter and returns Unit.
 */
package app.checkin.query;

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class CheckinLogWriteTask implements Callable<Object> {
    public final int operation;
    public final CheckinLogDaoImpl dao;
    public final CheckinLogEntity entity;

    public CheckinLogWriteTask(CheckinLogDaoImpl dao, CheckinLogEntity entity, int operation) {
        this.operation = operation;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (operation) {
            case 0:
                // The transaction is marked successful only after the adapter call returns. If the
                // insert throws, endTransaction in the finally block ends it without that mark,
                // and nothing is committed.
                dao.database.beginTransaction();
                try {
                    Long result = dao.insertionAdapter.insertAndReturnId(entity);
                    dao.database.setTransactionSuccessful();
                    return result;
                } finally {
                    dao.database.endTransaction();
                }
            // Every non-zero operation lands here, not only 1.
            default:
                dao.database.beginTransaction();
                try {
                    dao.deletionAdapter.handle(entity);
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
        }
    }
}
