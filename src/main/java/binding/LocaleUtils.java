package binding;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Locale helpers.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** The first locale of the list, or the default one when the list is empty. */
    public static Locale primaryLocale(LocaleList locales) {
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }
}
