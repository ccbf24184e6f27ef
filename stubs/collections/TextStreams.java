/*
 * Stand-in under the made-up name that the first commit's check-in log DAO calls on 17 lines:
 * Room's coroutine runner, handing on to androidx.room.CoroutinesRoom.
 */
package collections;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class TextStreams {

    /** Runs a read off the main thread. */
    public static Object execute(RoomDatabase database, CancellationSignal signal, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /** Runs a write in Room's transaction executor. */
    public static Object executeInTransaction(RoomDatabase database, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }
}
