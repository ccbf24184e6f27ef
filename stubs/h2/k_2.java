/*
 * Stand-in under the minified name that the first commit's statistics DAO calls on 16 lines:
 * Room's coroutine runner, handing on to androidx.room.CoroutinesRoom.
 */
package h2;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class k_2 {

    /** Runs a read off the main thread. */
    public static Object g(RoomDatabase database, CancellationSignal signal, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /** Runs a write in Room's transaction executor. */
    public static Object h(RoomDatabase database, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }
}
