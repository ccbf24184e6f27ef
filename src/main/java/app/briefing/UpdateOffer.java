/*
 * Immutable description of an available update: its content text, the download URL and whether the
 * update is enforced. equals, hashCode and toString all cover the three fields.
 */
package app.briefing;

public final class UpdateOffer {
    public final String content;
    public final String downloadUrl;
    public final boolean enforce;

    public UpdateOffer(String content, String downloadUrl, boolean enforce) {
        u2.i.e("downloadUrl", downloadUrl);
        this.content = content;
        this.enforce = enforce;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateOffer)) {
            return false;
        }
        UpdateOffer updateOffer = (UpdateOffer) obj;
        if (!u2.i.a(this.content, updateOffer.content)) {
            return false;
        }
        if (this.enforce != updateOffer.enforce) {
            return false;
        }
        return u2.i.a(this.downloadUrl, updateOffer.downloadUrl);
    }

    @Override
    public final int hashCode() {
        // content.hashCode() is called directly, so hashCode needs a non-null content. The chain
        // mixes content, then 1231 or 1237 for enforce as in Boolean.hashCode, then downloadUrl,
        // with each step multiplied by 31.
        int hashCode = this.content.hashCode();
        return this.downloadUrl.hashCode() + (((hashCode * 31) + (this.enforce ? 1231 : 1237)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UpdateOffer(content=");
        sb.append(this.content);
        sb.append(", enforce=");
        sb.append(this.enforce);
        sb.append(", downloadUrl=");
        return sb.append(this.downloadUrl).append(")").toString();
    }
}
