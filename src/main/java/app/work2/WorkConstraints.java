package app.work2;

import C2.L_2;
import C2.X_2;
import C2.w_2;

import K0.r_2;

import androidx.work.impl.model.WorkSpec;

import app.dump.ScreenController;

public abstract class WorkConstraints {
    public static final String TAG;

    static {
        // Built once at class load and shared by every use of TAG.
        String tagWithPrefix = r_2.f("WorkConstraintsTracker");
        TAG = tagWithPrefix;
    }

    public static final X_2 trackConstraints(ScreenController tracker, WorkSpec workSpec, L_2 dispatcher, ConstraintListener listener) {
        X_2 job = new X_2();
        // Run the tracking routine in a scope built from the dispatcher and the returned job
        w_2.k(w_2.a(h2.i.r(dispatcher, job)), null, new TrackConstraintsRoutine(tracker, workSpec, listener, null), 3);
        // Callers keep this job to stop tracking, since the routine's scope is tied to it.
        return job;
    }
}
