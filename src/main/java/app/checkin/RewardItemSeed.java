/*
 * Immutable seed for a default reward item: name and description resource ids, an amount and an
 * emoji icon. Two seeds are equal only when all four match.
 */
package app.checkin;

/** 默认奖品种子 */
public final class RewardItemSeed {
    public final int nameId;
    public final int descId;
    public final int amount;
    public final String iconEmoji;

    /**
     * iconEmoji must not be null, because equals and hashCode call its methods.
     */
    public RewardItemSeed(int nameId, int descId, int amount, String iconEmoji) {
        this.nameId = nameId;
        this.descId = descId;
        this.amount = amount;
        this.iconEmoji = iconEmoji;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RewardItemSeed) {
                RewardItemSeed seed = (RewardItemSeed) o;
                if (nameId == seed.nameId && descId == seed.descId && amount == seed.amount && iconEmoji.equals(seed.iconEmoji)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, nameId 1, descId 2 and amount 50 give ((1*31+2)*31+50)*31 = 33263 before
        // the emoji's hash is added.
        int i = ((nameId * 31 + descId) * 31 + amount) * 31;
        return iconEmoji.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "RewardItemSeed(nameId=" + nameId + ", descId=" + descId + ", amount=" + amount + ", iconEmoji=" + iconEmoji + ")";
    }
}
