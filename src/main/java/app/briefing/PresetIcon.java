/*
 * Immutable value that describes a preset icon by id, name, emoji and category, with equality,
 * hashing and text form built from those four fields.
 */
package app.briefing;

import util.HashUtils;

public final class PresetIcon {
    public final String category;
    public final String emoji;
    public final String iconName;
    public final String iconId;
    /** The id again, under the name the icon picker reads. */
    public final String key;

    public PresetIcon(String id, String name, String emoji, String category) {
        this.iconId = id;
        this.key = id;
        this.iconName = name;
        this.emoji = emoji;
        this.category = category;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PresetIcon)) {
            return false;
        }
        PresetIcon presetIcon = (PresetIcon) obj;
        // All four fields must match. key is not compared, but it always equals iconId.
        return u2.i.a(this.iconId, presetIcon.iconId) && u2.i.a(this.iconName, presetIcon.iconName) && u2.i.a(this.emoji, presetIcon.emoji) && u2.i.a(this.category, presetIcon.category);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds iconId, iconName and emoji through HashUtils.combineHash with multiplier 31 and
        // adds category's hash last, so hashing uses the same fields as equals and equal icons
        // hash equally.
        return this.category.hashCode() + HashUtils.combineHash(this.emoji, HashUtils.combineHash(this.iconName, this.iconId.hashCode() * 31, 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("PresetIcon(id=");
        sb.append(this.iconId);
        sb.append(", name=");
        sb.append(this.iconName);
        sb.append(", emoji=");
        sb.append(this.emoji);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(")");
        return sb.toString();
    }
}
