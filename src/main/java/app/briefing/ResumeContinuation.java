/*
 * Continuation object for CheckInHelper.checkUpdate: k stores the delivered value in result and
 * sets the sign bit of label, then calls checkUpdate again with a null first argument and itself.
 */
package app.briefing;

import android.content.Context;

public final class ResumeContinuation extends m2.c_2 {
    public CheckInHelper helper;
    public Context appContext;
    public int label;
    public Object result;
    public final CheckInHelper owner;

    public ResumeContinuation(CheckInHelper checkInHelper, m2.c_2 continuation) {
        super(continuation);
        this.owner = checkInHelper;
    }

    // Resumes checkUpdate with the delivered result
    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkUpdate(null, this);
    }
}
