/*
 * Holds TAG, a WorkManager log tag built once at class load by Logger.tagWithPrefix from the given
 * name.
 */
package work.constraints;

import androidx.work.Logger;

public abstract class ConstraintTrackingTag {
    public static final String TAG;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        u2.i.d("tagWithPrefix(\"ConstraintTrkngWrkr\")", tagWithPrefix);
        TAG = tagWithPrefix;
    }
}
