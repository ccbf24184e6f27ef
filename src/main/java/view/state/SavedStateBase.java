/*
 * Base for saved view state that carries a parent state and writes it to a Parcel. EMPTY_STATE
 * stands for having no parent state. When passed in, it is stored as null, while a null read from
 * a Parcel is stored as EMPTY_STATE.
 */
package view.state;

import B1.g_2;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
    /**
     * Shared marker instance; the constructor compares against it by identity, not equality.
     */
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<SavedStateBase> CREATOR = new g_2(4);
    public final Parcelable superState;

    public SavedStateBase() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null superState, from the no-argument constructor or from EMPTY_STATE, is written as a
        // null parcelable. The Parcel constructor then reads it back as EMPTY_STATE.
        dest.writeParcelable(this.superState, flags);
    }

    public SavedStateBase(Parcelable parcelable) {
        // A null argument is rejected with IllegalArgumentException; a caller with no parent state
        // passes EMPTY_STATE, which is stored as null.
        if (parcelable != null) {
            if (parcelable == EMPTY_STATE) {
                parcelable = null;
            }
            this.superState = parcelable;
            return;
        }
        throw new IllegalArgumentException("superState must not be null");
    }

    public SavedStateBase(Parcel parcel, ClassLoader loader) {
        // The loader is used to read the parent state back. The no-parent case reads as null and
        // becomes EMPTY_STATE, the reverse of the Parcelable constructor.
        Parcelable parcelable = parcel.readParcelable(loader);
        if (parcelable == null) {
            parcelable = EMPTY_STATE;
        }
        this.superState = parcelable;
    }
}
