/*
 * Immutable code and display label pair with value equality: two options are equal only when both
 * strings match. hashCode combines them as code hash times 31 plus label hash, so equal options
 * hash alike.
 */
package app.settings.handlers;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageOption {
    public final String code;
    public final String label;

    public LanguageOption(String str, String str2) {
        this.code = str;
        this.label = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguageOption)) {
            return false;
        }
        LanguageOption languageOption = (LanguageOption) obj;
        // Intrinsics.areEqual compares with equals and accepts null on either side.
        if (!Intrinsics.areEqual(this.code, languageOption.code) || !Intrinsics.areEqual(this.label, languageOption.label)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.label.hashCode() + (this.code.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LanguageOption(code=" + this.code + ", label=" + this.label + ")";
    }
}
