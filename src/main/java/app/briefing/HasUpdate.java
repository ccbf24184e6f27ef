/*
 * A SyncResult variant carrying one UpdateOffer; equals, hashCode and toString all defer to that
 * offer, so two HasUpdate values are equal exactly when their offers are.
 */
package app.briefing;

public final class HasUpdate extends SyncResult {
    public final UpdateOffer offer;

    public HasUpdate(UpdateOffer offer) {
        super();
        u2.i.e("offer", offer);
        this.offer = offer;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HasUpdate)) {
            return false;
        }
        HasUpdate hasUpdate = (HasUpdate) obj;
        return u2.i.a(this.offer, hasUpdate.offer);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Calls offer.hashCode() directly, so offer must be non-null here.
        return this.offer.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("HasUpdate(offer=");
        sb.append(this.offer);
        sb.append(")");
        return sb.toString();
    }
}
