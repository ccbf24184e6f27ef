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

    /** One step of a field-by-field hash: (the text's hash + acc) * multiplier. */
    public static int combineHash(String text, int acc, int multiplier) {
        return (text.hashCode() + acc) * multiplier;
    }

    /** The two strings joined. */
    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }
}
