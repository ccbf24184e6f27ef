/*
 * k opens an output stream for uri through the activity's ContentResolver, encodes text with the
 * charset B2.a_2.a, writes it and closes the stream, returning g2.l_2.a. g builds a fresh instance
 * through j and returns k's result directly.
 */
package app.scene.work;

import android.net.Uri;

import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;

import java.io.OutputStream;

// Writes the text to the given document
public final class TextExportCoroutine extends m2.h_2 implements t2.p_2 {

    public final SceneListActivity activity;
    public final Uri uri;
    public final String text;

    public TextExportCoroutine(SceneListActivity activity, Uri uri, String text, k2.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.uri = uri;
        this.text = text;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((TextExportCoroutine) j((C2.t_2) scope, (k2.d_2) continuation)).k(g2.l_2.a);
    }

    @Override
    public final k2.d_2 j(Object scope, k2.d_2 continuation) {
        return new TextExportCoroutine(activity, uri, text, continuation);
    }

    @Override
    public final Object k(Object result) {
        try {
            T2.d_2.h0(result);
            OutputStream outputStream = activity.getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                try {
                    byte[] bytes = text.getBytes(B2.a_2.a);
                    u2.i.d("getBytes(...)", bytes);
                    outputStream.write(bytes);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        h2.y_2.c(outputStream, e);
                    }
                }
                // Reached only after a successful write; a failed write instead passes the stream
                // and the error to h2.y_2.c and rethrows.
                outputStream.close();
                return g2.l_2.a;
            }
            // When the resolver gives no stream, nothing is written and null is returned in place
            // of g2.l_2.a.
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable, checked or not, leaves unchanged; the throw at the caller is never
        // reached.
        throw (T) thrown;
    }
}
