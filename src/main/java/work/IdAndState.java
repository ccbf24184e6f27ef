package work;

import androidx.work.WorkInfo;

import u2.i;

/**
 * Mutable pair of a work id and its WorkInfo state, with equality and hashing based on both
 * fields.
 */
public final class IdAndState {
    public String id;
    public WorkInfo.State state;

    @Override  // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdAndState)) {
            return false;
        }
        IdAndState idAndState = (IdAndState)obj;
        return !i.a(this.id, idAndState.id) ? false : this.state == idAndState.state;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // Both fields are dereferenced here, so they must be set before the object is hashed or
        // placed in a hashed collection.
        return this.state.hashCode() + (this.id.hashCode() * 0x1F);
    }

    @Override  // java.lang.Object
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + this.state + ')';
    }
}
