/*
 * A data-free SyncResult variant: INSTANCE is the shared value, equals treats every Failure as
 * equal, and hashCode returns a fixed constant to match.
 */
package app.briefing;

public final class Failure extends SyncResult {
    public static final Failure INSTANCE = new Failure();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1157150108;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Failure";
    }
}
