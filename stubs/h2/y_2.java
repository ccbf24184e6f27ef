/*
 * Stand-in under the minified name that the first commit's DAO code calls on some 50 lines: Room's
 * query helper, handing on to androidx.room.util.DBUtil.
 */
package h2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class y_2 {

    /** Runs a read query on the database. */
    public static Cursor t(RoomDatabase database, SupportSQLiteQuery query) {
        return androidx.room.util.DBUtil.query(database, query, false, null);
    }
}
