/*
 * Adapts one of three observer callbacks to androidx.lifecycle.F_2 and u2.f_2, with kind naming
 * the delegate's type: 0 for RewardsObserverCallback, 1 for SceneObserverCallback, and any other
 * value for SharedObserverCallback. b forwards each value to the delegate's h and a returns the
 * delegate. equals and hashCode defer to the delegate, so two wrappers around the same callback
 * compare equal. A delegate whose type differs from what kind expects fails with
 * ClassCastException on first use.
 */
package app.rewards;

import app.common.SharedObserverCallback;
import app.scene.SceneObserverCallback;

public final class SwitchingDelegate implements androidx.lifecycle.F_2, u2.f_2 {
    public final int kind;
    public final t2.l_2 delegate;

    public SwitchingDelegate(int kind, t2.l_2 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final t2.l_2 a() {
        switch (kind) {
            case 0:
                return (RewardsObserverCallback) delegate;
            case 1:
                return (SceneObserverCallback) delegate;
            default:
                return (SharedObserverCallback) delegate;
        }
    }

    @Override
    public final void b(Object value) {
        switch (kind) {
            case 0:
                ((RewardsObserverCallback) delegate).h(value);
                return;
            case 1:
                ((SceneObserverCallback) delegate).h(value);
                return;
            default:
                ((SharedObserverCallback) delegate).h(value);
                return;
        }
    }

    @Override
    public final boolean equals(Object other) {
        switch (kind) {
            case 0:
                // Equality requires other to implement both interfaces; its a() result is compared
                // with this delegate, so a wrapper of another kind around the same object also
                // matches.
                return (other instanceof androidx.lifecycle.F_2) && (other instanceof u2.f_2)
                        ? ((RewardsObserverCallback) delegate).equals(((u2.f_2) other).a()) : false;
            case 1:
                return (other instanceof androidx.lifecycle.F_2) && (other instanceof u2.f_2)
                        ? ((SceneObserverCallback) delegate).equals(((u2.f_2) other).a()) : false;
            default:
                return (other instanceof androidx.lifecycle.F_2) && (other instanceof u2.f_2)
                        ? ((SharedObserverCallback) delegate).equals(((u2.f_2) other).a()) : false;
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return ((RewardsObserverCallback) delegate).hashCode();
            case 1:
                return ((SceneObserverCallback) delegate).hashCode();
            default:
                return ((SharedObserverCallback) delegate).hashCode();
        }
    }
}
