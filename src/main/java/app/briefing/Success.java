/*
 * A SyncResult variant whose offer may be null: the constructor stores it as given, and equality,
 * hashCode and toString follow the offer.
 */
package app.briefing;

public final class Success extends SyncResult {
    public final UpdateOffer offer;

    public Success(UpdateOffer updateOffer) {
        this.offer = updateOffer;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success success = (Success) obj;
        return u2.i.a(this.offer, success.offer);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Unlike HasUpdate, a null offer is tolerated here, giving hash 0 and the text
        // Success(offer=null).
        UpdateOffer updateOffer = this.offer;
        if (updateOffer == null) {
            return 0;
        }
        return updateOffer.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("Success(offer=");
        sb.append(this.offer);
        sb.append(")");
        return sb.toString();
    }
}
