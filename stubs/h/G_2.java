/*
 * Stand-in under the minified name that the first commit's files call on some 400 lines: the two
 * static helpers they use, each handing on to the real library (Room's CursorUtil, Kotlin's stream
 * copy).
 */
package h;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

public final class G_2 {

    /** The index of a named column; throws when the cursor lacks it. */
    public static int e(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** Copies a stream to another. */
    public static long b(InputStream in, OutputStream out) {
        return ByteStreamsKt.copyTo(in, out, 8192);
    }
}
