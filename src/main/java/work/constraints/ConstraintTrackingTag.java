package work.constraints;

import K0.r_2;

public abstract class ConstraintTrackingTag {
    public static final String TAG;

    static {
        // The tag is built once, when the class first loads.
        String tagWithPrefix = r_2.f("ConstraintTrkngWrkr");
        u2.i.d("tagWithPrefix(\"ConstraintTrkngWrkr\")", tagWithPrefix);
        TAG = tagWithPrefix;
    }
}
