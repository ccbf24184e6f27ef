/*
 * Writes a string to a content URI as UTF-8 bytes through the activity's ContentResolver, as the
 * body of a coroutine created per call. When the resolver returns no stream, nothing is written
 * and the body returns null instead of Unit.
 */
package app.scene.work;

import android.net.Uri;

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;

import java.io.OutputStream;

import collections.CloseableKt;
import coroutinecore.CoroutineScope;
import coroutines.Continuation;
import coroutines2.ContinuationImpl;
import tls.CharUtils;
import kotlin3.Unit;
import kotlin4.Function2;
import kotlin5.Intrinsics;
import util.Charsets;

public final class SaveTextToUriJob extends ContinuationImpl implements Function2 {
    public final SceneDetailActivity activity;
    public final String text;
    public final Uri uri;

    public SaveTextToUriJob(SceneDetailActivity sceneDetailActivity, Uri uri, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = sceneDetailActivity;
        this.uri = uri;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveTextToUriJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveTextToUriJob(this.activity, this.uri, this.text, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CharUtils.throwOnFailure(obj);
            OutputStream openOutputStream = this.activity.getContentResolver().openOutputStream(this.uri);
            if (openOutputStream == null) {
                return null;
            }
            try {
                byte[] bytes = this.text.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue("getBytes(...)", bytes);
                openOutputStream.write(bytes);
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(openOutputStream, th);
                    throw th2;
                }
            }
            // Reached only after a full write. An exception from close itself goes to the outer
            // catch and is rethrown there.
            openOutputStream.close();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged, so checked I/O exceptions
            // leave this method without being wrapped or declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
