/*
 * Picks the app's UI language tag and always returns a member of supportedLanguages. A non-blank
 * saved preference decides alone: it is returned if supported and replaced by en if not. Only a
 * missing or blank preference leads to detection. The first per-app locale is normalised through
 * alias rules, and when that list yields no tag, the system locale's language, country and script
 * are mapped instead.
 */
package app.briefing;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;
import java.util.Set;

import android.app.LocaleManager;
import androidx.core.os.LocaleListCompat;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class LanguageResolver {
    /**
     * Sixteen tags; every value resolveLanguage returns is one of these, and both detection paths
     * test membership against this set.
     */
    public static final Set supportedLanguages = SetsKt.setOf("en", "zh-CN", "zh-TW", "es", "fr", "de", "ja", "ko", "ru", "pt-BR", "vi", "ms", "th", "hi", "id", "fil");

    // A saved, supported choice wins; otherwise the app locales and then the system locale decide
    public static String resolveLanguage(Context context) {
        LocaleListCompat localeListCompat;
        u2.i.e("context", context);
        // Mode 0 is Context.MODE_PRIVATE; a missing key reads as null and, like a blank string,
        // leads to detection.
        String saved = context.getSharedPreferences("dailystar_settings", 0).getString("language", null);
        Set set = supportedLanguages;
        if (saved == null || StringsKt.isBlank(saved)) {
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 33 the per-app languages come from the platform LocaleManager. Earlier
            // versions have no per-app store (appcompat 1.3). Either source falls back to an empty list
            // when absent.
            if (sdkInt >= 33) {
                Object localeManager = context.getSystemService(LocaleManager.class);
                if (localeManager != null) {
                    LocaleList localeList = ((LocaleManager) localeManager).getApplicationLocales();
                    localeListCompat = LocaleListCompat.wrap(localeList);
                } else {
                    localeListCompat = LocaleListCompat.getEmptyLocaleList();
                }
            } else {
                localeListCompat = null;
                if (localeListCompat == null) {
                    localeListCompat = LocaleListCompat.getEmptyLocaleList();
                }
            }
            // toLanguageTags joins the list with commas, e.g. fr-CA,en-US; an empty list gives an
            // empty string, which skips straight to the system locale.
            String tags = localeListCompat.toLanguageTags();
            u2.i.d("toLanguageTags(...)", tags);
            String trimmedTags = StringsKt.trim((CharSequence) tags).toString();
            if (trimmedTags.length() > 0) {
                // Only the first, highest-priority tag is considered; a list starting with a comma
                // gives an empty candidate and falls through to the system locale.
                String first = (String) CollectionsKt.firstOrNull(StringsKt.split(trimmedTags, new char[]{','}, false, 0));
                String candidate;
                if (first != null) {
                    candidate = StringsKt.trim((CharSequence) first).toString();
                } else {
                    candidate = null;
                }
                if (candidate == null) {
                    candidate = "";
                }
                // From here every branch leaves candidate inside the set, so a non-empty first tag
                // always returns from this block and the system locale is not consulted.
                if (candidate.length() > 0) {
                    // Matching is case-insensitive: Hans or CN forms map to zh-CN, Hant or TW to
                    // zh-TW, pt to pt-BR, the legacy in and current id to id, and tl or fil to
                    // fil.
                    if (!candidate.equalsIgnoreCase("zh-Hans") && !candidate.equalsIgnoreCase("zh-CN")) {
                        if (!candidate.equalsIgnoreCase("zh-Hant") && !candidate.equalsIgnoreCase("zh-TW")) {
                            if (candidate.equalsIgnoreCase("pt-BR") || candidate.equalsIgnoreCase("pt")) {
                                candidate = "pt-BR";
                            } else if (candidate.equalsIgnoreCase("in") || candidate.equalsIgnoreCase("id")) {
                                candidate = "id";
                            } else if (candidate.equalsIgnoreCase("tl") || candidate.equalsIgnoreCase("fil")) {
                                candidate = "fil";
                            } else if (!set.contains(candidate)) {
                                // Non-zh tags not in the set are cut at the first - or _, e.g.
                                // de-AT gives de, which is supported; a bare language outside the
                                // set, such as it from it-IT, becomes en.
                                if (!StringsKt.startsWith(candidate, "zh", true)) {
                                    // Fall back to the bare language part of the tag
                                    candidate = (String) CollectionsKt.firstOrNull(StringsKt.split(candidate, new char[]{'-', '_'}, false, 0));
                                    if (candidate != null) {
                                        if (!set.contains(candidate)) {
                                            candidate = null;
                                        }
                                        if (candidate == null) {
                                            candidate = "en";
                                        }
                                    } else {
                                        candidate = "en";
                                    }
                                } else if (!StringsKt.contains(candidate, "TW", true) && !StringsKt.contains(candidate, "Hant", true) && !StringsKt.contains(candidate, "HK", true) && !StringsKt.contains(candidate, "MO", true)) {
                                    candidate = "zh-CN";
                                } else {
                                    candidate = "zh-TW";
                                }
                            }
                        } else {
                            candidate = "zh-TW";
                        }
                    } else {
                        candidate = "zh-CN";
                    }
                    if (set.contains(candidate)) {
                        return candidate;
                    }
                }
            }
            // System-locale fallback, reached when the preference is blank or missing and the
            // app-locale list gives no non-empty first tag.
            Configuration configuration = context.getResources().getConfiguration();
            // API 24 added a LocaleList to Configuration; older versions expose only the single
            // deprecated locale field.
            Locale locale = sdkInt >= 24 ? configuration.getLocales().get(0) : configuration.locale;
            u2.i.b(locale);
            String language = locale.getLanguage();
            u2.i.d("getLanguage(...)", language);
            Locale root = Locale.ROOT;
            u2.i.d("ROOT", root);
            // Locale.ROOT keeps case conversion independent of the device locale, so a Turkish
            // default locale cannot turn i into a dotless form.
            String lowerCase = language.toLowerCase(root);
            u2.i.d("toLowerCase(...)", lowerCase);
            String country = locale.getCountry();
            u2.i.d("getCountry(...)", country);
            String upperCase = country.toUpperCase(root);
            u2.i.d("toUpperCase(...)", upperCase);
            String script = locale.getScript();
            // c is a sentinel: 65535 means no alias matched, while 0 to 3 mark in, id, pt and tl
            // for the second switch.
            char c = 65535;
            // The hashCode switch with an equals check inside is the usual form of a string
            // switch; the equals guards against hash collisions.
            switch (lowerCase.hashCode()) {
                case 3201:
                    if (lowerCase.equals("de")) {
                        return "de";
                    }
                    break;
                case 3241:
                    if (lowerCase.equals("en")) {
                        return "en";
                    }
                    break;
                case 3246:
                    if (lowerCase.equals("es")) {
                        return "es";
                    }
                    break;
                case 3276:
                    if (lowerCase.equals("fr")) {
                        return "fr";
                    }
                    break;
                case 3329:
                    if (lowerCase.equals("hi")) {
                        return "hi";
                    }
                    break;
                case 3365:
                    if (lowerCase.equals("in")) {
                        c = 0;
                        break;
                    }
                    break;
                case 3355:
                    if (lowerCase.equals("id")) {
                        c = 1;
                        break;
                    }
                    break;
                case 3383:
                    if (lowerCase.equals("ja")) {
                        return "ja";
                    }
                    break;
                case 3428:
                    if (lowerCase.equals("ko")) {
                        return "ko";
                    }
                    break;
                case 3494:
                    if (lowerCase.equals("ms")) {
                        return "ms";
                    }
                    break;
                case 3588:
                    if (lowerCase.equals("pt")) {
                        c = 2;
                        break;
                    }
                    break;
                case 3651:
                    if (lowerCase.equals("ru")) {
                        return "ru";
                    }
                    break;
                case 3700:
                    if (lowerCase.equals("th")) {
                        return "th";
                    }
                    break;
                case 3704:
                    if (lowerCase.equals("tl")) {
                        c = 3;
                        break;
                    }
                    break;
                case 3763:
                    if (lowerCase.equals("vi")) {
                        return "vi";
                    }
                    break;
                case 3886:
                    if (lowerCase.equals("zh")) {
                        // A TW, HK or MO country or an explicit Hant script gives zh-TW; any other
                        // zh locale, including one with no country, gives zh-CN.
                        if (!upperCase.equals("TW") && !upperCase.equals("HK") && !upperCase.equals("MO") && !Intrinsics.areEqual(script, "Hant")) {
                            Intrinsics.areEqual(script, "Hans");
                            return "zh-CN";
                        }
                        return "zh-TW";
                    }
                    break;
                case 101385:
                    if (lowerCase.equals("fil")) {
                        return "fil";
                    }
                    break;
            }
            // in and id both map to id; pt maps to pt-BR whatever the country, so pt-PT also
            // yields pt-BR.
            switch (c) {
                case 0:
                case 1:
                    return "id";
                case 2:
                    return "pt-BR";
                case 3:
                    return "fil";
            }
            // Languages not handled above build a language-country tag, e.g. it and IT give it-IT;
            // when neither that nor the bare it is in the set, en is returned.
            String tag = upperCase.length() == 0 ? lowerCase : lowerCase + "-" + upperCase;
            if (set.contains(tag)) {
                return tag;
            }
            if (set.contains(lowerCase)) {
                return lowerCase;
            }
        } else if (set.contains(saved)) {
            return saved;
        }
        return "en";
    }
}
