package util;

import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;

/**
 * Small helpers that the generated DAO code shares.
 */
public final class HashUtils {

    /**
     * Binds a number to a read query's placeholder and gives the cancellation signal the read runs
     * with.
     */
    public static CancellationSignal bindLongWithSignal(RoomSQLiteQuery query, int index, long value) {
        query.bindLong(index, value);
        return new CancellationSignal();
    }

    /** One step of a data class's hash: (value's hash + accumulated) * multiplier. */
    public static int combine(String value, int accumulated, int multiplier) {
        return (value.hashCode() + accumulated) * multiplier;
    }
}
