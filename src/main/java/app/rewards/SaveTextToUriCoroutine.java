/*
 * Coroutine that writes a string to a content Uri through the activity's ContentResolver. k
 * encodes the text with getBytes using B2.a_2.a, writes the bytes in one call and closes the
 * stream, returning g2.l_2.a. If openOutputStream gives null, nothing is written and null is
 * returned. g builds a new instance with j and runs k at once.
 */
package app.rewards;

import android.net.Uri;

import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;

import java.io.OutputStream;

public final class SaveTextToUriCoroutine extends m2.h_2 implements t2.p_2 {

    public final RewardManageActivity activity;
    public final Uri uri;
    public final String text;

    public SaveTextToUriCoroutine(RewardManageActivity activity, Uri uri, String text, k2.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.uri = uri;
        this.text = text;
    }

    @Override
    public final Object g(Object p1, Object p2) {
        return ((SaveTextToUriCoroutine) j((C2.t_2) p1, (k2.d_2) p2)).k(g2.l_2.a);
    }

    @Override
    public final k2.d_2 j(Object receiver, k2.d_2 continuation) {
        String text = this.text;
        return new SaveTextToUriCoroutine(activity, uri, text, continuation);
    }

    @Override
    public final Object k(Object obj) {
        try {
            T2.d_2.h0(obj);
            OutputStream openOutputStream = activity.getContentResolver().openOutputStream(uri);
            if (openOutputStream != null) {
                String str = this.text;
                try {
                    byte[] bytes = str.getBytes(B2.a_2.a);
                    u2.i.d("getBytes(...)", bytes);
                    openOutputStream.write(bytes);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        h2.y_2.c(openOutputStream, e);
                    }
                }
                openOutputStream.close();
                return g2.l_2.a;
            }
            return null;
        } catch (Throwable thrown) {
            // Any throwable, including a checked IOException, leaves unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
