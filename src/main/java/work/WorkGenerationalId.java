/*
 * Immutable value that pairs a work spec id with a generation number. Two values are equal only
 * when both parts match, so different generations of the same spec stay distinct. The hash
 * combines both parts in the same way.
 */
package work;

import u2.i;

public final class WorkGenerationalId {
    public final int generation;
    public final String workSpecId;

    public WorkGenerationalId(String workSpecId, int generation) {
        i.e("workSpecId", workSpecId);
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override  // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId workGenerationalId = (WorkGenerationalId)obj;
        return !i.a(this.workSpecId, workGenerationalId.workSpecId) ? false : this.generation == workGenerationalId.generation;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // For the same spec id, generations 0 and 1 give hashes that differ by exactly one.
        return this.workSpecId.hashCode() * 0x1F + this.generation;
    }

    @Override  // java.lang.Object
    public final String toString() {
        return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ')';
    }
}
