/*
 * Loads the preset icon catalogue from the preset_icons.json asset once, caches it under a lock,
 * and indexes it by id for lookups by stored key. Three kinds of icon key run through the methods:
 * data: URIs, letter keys ("letter:" or "letter_" plus text), and preset ids. getIconEmoji and
 * getIconCategory call loadPresetIcons before reading iconsById, because the index is built only
 * there. getCategories pairs each category key with a localized label, and findCategoryForName
 * scans those pairs to guess a category from free text. toLetterKey builds letter keys from names,
 * and getIconLabel finds a localized label for a preset.
 */
package app.briefing;

import android.content.Context;
import android.util.Log;
import com.ixdarex.dailystarpro2.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PresetIcons {

    /**
     * The order matters: getCategories returns pairs in this order, and findCategoryForName
     * returns the first one that matches.
     */
    public static final List<String> categoryKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"all", "study", "sport", "life", "work", "health", "entertainment", "art", "finance", "badge", "other"});
    /** The category keys again, under the names the list adapters read when they touch this class. */
    public static final List<String> ICONS = categoryKeys;
    public static final List<String> icons = categoryKeys;
    /**
     * When set, this takes precedence over the caller's context in loadPresetIcons; volatile makes
     * a value written on one thread visible to a loader on another.
     */
    public static volatile Context appContext;
    /**
     * Holds the parsed list, or an empty list after a failed load; once it is non-null,
     * loadPresetIcons returns it without reading the asset again.
     */
    public static Object cachedIcons;
    /**
     * Guards cachedIcons and iconsById together, so concurrent first calls parse the asset once
     * and no caller sees the list without its index.
     */
    public static final Object lock = new Object();
    /**
     * Maps id to PresetIcon in catalogue order; it stays null until the first loadPresetIcons
     * call, and with a duplicate id the later entry wins.
     */
    public static LinkedHashMap iconsById;
    // Leading Chinese characters mapped to the initial of their pinyin
    public static final Object pinyinInitials;
    // Matches "-x" so that dashed ids can be turned into camel case
    public static final kotlin.text.Regex dashLowerPattern;

    static {
        Character gongChar = '\u5de5';
        String gongInitial = "G";
        Character xueChar = '\u5b66';
        Character jianChar = '\u5065';
        Character jiaChar = '\u5bb6';
        Character kangChar = '\u5eb7';
        Character shengChar = '\u751f';
        Character huoChar = '\u6d3b';
        Character zuoChar = '\u4f5c';
        Character yunChar = '\u8fd0';
        Character dongChar = '\u52a8';
        // toLetterKey looks up a name's first character here; a character with no entry falls back
        // to its own upper-case form.
        pinyinInitials = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(gongChar, gongInitial), new kotlin.Pair(xueChar, "X"), new kotlin.Pair(jianChar, "J"), new kotlin.Pair(jiaChar, "J"), new kotlin.Pair(kangChar, "K"), new kotlin.Pair(shengChar, "S"), new kotlin.Pair(huoChar, "H"), new kotlin.Pair(zuoChar, "Z"), new kotlin.Pair(yunChar, "Y"), new kotlin.Pair(dongChar, "D"), new kotlin.Pair('\u8bfb', "D"), new kotlin.Pair('\u4e66', "S"), new kotlin.Pair('\u65e9', "Z"), new kotlin.Pair('\u6668', "C"), new kotlin.Pair('\u7ec3', "L"), new kotlin.Pair('\u6563', "S"), new kotlin.Pair('\u6b65', "B"), new kotlin.Pair('\u9ed8', "M"), new kotlin.Pair('\u8ba4', "R"), new kotlin.Pair('\u8dd1', "P"));
        dashLowerPattern = new kotlin.text.Regex("-([a-z0-9])");
    }

    /**
     * Returns the cached catalogue, parsing the asset and building iconsById on the first call;
     * every other path returns the cached list while holding the lock.
     */
    public static List loadPresetIcons(Context context) {
        Context applicationContext;
        Context sharedContext = appContext;
        if (sharedContext != null) {
            applicationContext = sharedContext;
        } else {
            applicationContext = context.getApplicationContext();
        }
        u2.i.b(applicationContext);
        synchronized (lock) {
            Object obj = cachedIcons;
            if (obj != null) {
                return (List) obj;
            }
            List icons = null;
            try {
                // Any I/O or JSON error lands in the catch below: a missing asset, a missing
                // "icons" array, or any entry lacking one of its four string fields. The whole
                // list is then dropped, not just the bad entry.
                InputStream inputStream = applicationContext.getAssets().open("preset_icons.json");
                u2.i.d("open(...)", inputStream);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, kotlin.text.Charsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                String json;
                try {
                    // If readText throws, the reader is closed with the error attached before it
                    // is rethrown to the outer catch.
                    json = kotlin.io.TextStreamsKt.readText(bufferedReader);
                } catch (Throwable th) {
                    kotlin.io.CloseableKt.closeFinally(bufferedReader, th);
                    throw th;
                }
                bufferedReader.close();
                JSONArray jSONArray = new JSONObject(json).getJSONArray("icons");
                ArrayList parsed = new ArrayList(jSONArray.length());
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String id = jSONObject.getString("id");
                    u2.i.d("getString(...)", id);
                    String name = jSONObject.getString("name");
                    u2.i.d("getString(...)", name);
                    String emoji = jSONObject.getString("emoji");
                    u2.i.d("getString(...)", emoji);
                    String category = jSONObject.getString("category");
                    u2.i.d("getString(...)", category);
                    parsed.add(new PresetIcon(id, name, emoji, category));
                }
                icons = parsed;
            } catch (Exception e) {
                Log.e("PresetIcons", "Failed to load preset_icons.json", e);
            }
            // A failed load is cached as an empty list, so later calls return it at once instead
            // of retrying.
            if (icons == null) {
                icons = kotlin.collections.CollectionsKt.emptyList();
            }
            cachedIcons = icons;
            // The map is sized so it need not grow while being filled, with 16 as a floor; an
            // empty catalogue still gets capacity 16.
            int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(icons, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            for (Object icon : icons) {
                linkedHashMap.put(((PresetIcon) icon).iconId, icon);
            }
            iconsById = linkedHashMap;
            return icons;
        }
    }

    public static String toLetterKey(String name) {
        u2.i.e("name", name);
        String initial = "?";
        // Names for which S0 holds get the preset-style key "other-star" instead of a letter key.
        if (B2.f_2.S0(name)) {
            return "other-star";
        }
        if (!B2.f_2.S0(name)) {
            String trimmed = B2.f_2.j1(name).toString();
            u2.i.e("<this>", trimmed);
            if (trimmed.length() == 0) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            char first = trimmed.charAt(0);
            // The first character goes through pinyinInitials. Letters not found there are
            // upper-cased and anything else is kept as it is: "run" gives "letter:R" and "7am"
            // gives "letter:7".
            initial = (String) ((Map) pinyinInitials).get(first);
            if (initial == null) {
                initial = Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : String.valueOf(first);
            }
        }
        return "letter:".concat(initial);
    }

    /**
     * Returns one (key, localized label) pair for each category key, in categoryKeys order; labels
     * follow the context's current locale.
     */
    public static ArrayList getCategories(Context context) {
        u2.i.e("context", context);
        Iterable iterable = categoryKeys;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str : (Iterable<String>) iterable) {
            String label;
            // The switch is on String.hashCode, and each case confirms with equals; a key that
            // fails the check, or any unknown key, gets the "other" label.
            switch (str.hashCode()) {
                case -1221262756:
                    if (str.equals("health")) {
                        label = context.getString(R.string.category_health);
                        break;
                    } else {
                        label = context.getString(R.string.category_other);
                        break;
                    }
                case -853258278:
                    if (str.equals("finance")) {
                        label = context.getString(R.string.category_finance);
                        break;
                    } else {
                        label = context.getString(R.string.category_other);
                        break;
                    }
                case 96673:
                    if (str.equals("all")) {
                        label = context.getString(R.string.category_all);
                        break;
                    } else {
                        label = context.getString(R.string.category_other);
                        break;
                    }
                case 96867:
                    if (str.equals("art")) {
                        label = context.getString(R.string.category_art);
                        break;
                    } else {
                        label = context.getString(R.string.category_other);
                        break;
                    }
                case 3321596:
                    if (str.equals("life")) {
                        label = context.getString(R.string.category_life);
                        break;
                    } else {
                        label = context.getString(R.string.category_other);
                        break;
                    }
                case 3655441:
                    if (str.equals("work")) {
                        label = context.getString(R.string.category_work);
                        break;
                    } else {
                        label = context.getString(R.string.category_other);
                        break;
                    }
                case 93494179:
                    if (str.equals("badge")) {
                        label = context.getString(R.string.category_badge);
                        break;
                    } else {
                        label = context.getString(R.string.category_other);
                        break;
                    }
                case 106069776:
                    str.equals("other");
                    label = context.getString(R.string.category_other);
                    break;
                case 109651828:
                    if (str.equals("sport")) {
                        label = context.getString(R.string.category_sport);
                        break;
                    } else {
                        label = context.getString(R.string.category_other);
                        break;
                    }
                case 109776329:
                    if (str.equals("study")) {
                        label = context.getString(R.string.category_study);
                        break;
                    } else {
                        label = context.getString(R.string.category_other);
                        break;
                    }
                case 500006792:
                    if (str.equals("entertainment")) {
                        label = context.getString(R.string.category_entertainment);
                        break;
                    } else {
                        label = context.getString(R.string.category_other);
                        break;
                    }
                default:
                    label = context.getString(R.string.category_other);
                    break;
            }
            arrayList.add(new kotlin.Pair(str, label));
        }
        return arrayList;
    }

    /**
     * Returns null for a null key, a key for which S0 holds, and any letter key. A preset id
     * yields its catalogue category; an id not in the catalogue yields "other".
     */
    public static String getIconCategory(Context context, String iconKey) {
        if (iconKey != null && !B2.f_2.S0(iconKey) && !isLetterKey(iconKey)) {
            PresetIcon presetIcon = null;
            if (!B2.f_2.S0(iconKey)) {
                String trimmed = B2.f_2.j1(iconKey).toString();
                if (trimmed.length() != 0) {
                    if (kotlin.text.StringsKt.startsWith(trimmed, "letter:", false) || kotlin.text.StringsKt.startsWith(trimmed, "letter_", false)) {
                        String letters = kotlin.text.StringsKt.removePrefix(kotlin.text.StringsKt.removePrefix(trimmed, "letter:"), "letter_");
                        String initial = kotlin.text.StringsKt.take(letters, 1).toUpperCase(Locale.ROOT);
                        u2.i.d("toUpperCase(...)", initial);
                        presetIcon = new PresetIcon(trimmed, letters, initial, "other");
                    } else {
                        // This call must come before reading iconsById, because the index does not
                        // exist until the first load.
                        loadPresetIcons(context);
                        Map iconMap = iconsById;
                        if (iconMap == null) {
                            iconMap = kotlin.collections.MapsKt.emptyMap();
                        }
                        PresetIcon found = (PresetIcon) iconMap.get(trimmed);
                        if (found != null) {
                            presetIcon = found;
                        } else {
                            // Only the "other" category of this placeholder is used by the caller.
                            presetIcon = new PresetIcon(trimmed, trimmed, "\u2b50", "other");
                        }
                    }
                }
            }
            if (presetIcon != null) {
                return presetIcon.category;
            }
        }
        return null;
    }

    /**
     * Unlike the data: test elsewhere, the prefix test is case-sensitive: "Letter:A" is not a
     * letter key.
     */
    public static boolean isLetterKey(String iconKey) {
        if (iconKey != null && !B2.f_2.S0(iconKey)) {
            String trimmed = B2.f_2.j1(iconKey).toString();
            if (kotlin.text.StringsKt.startsWith(trimmed, "letter:", false) || kotlin.text.StringsKt.startsWith(trimmed, "letter_", false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a resource name from the id and returns that localized string, falling back to
     * iconName. For example, "sport-run" becomes "sportRun", then "sport_run", then the string
     * resource "icon_sport_run". Letter keys skip the lookup.
     */
    public static String getIconLabel(Context context, PresetIcon presetIcon) {
        u2.i.e("icon", presetIcon);
        String name = presetIcon.iconName;
        String iconId = presetIcon.iconId;
        if (!isLetterKey(iconId)) {
            // Turn "a-b" into "aB"
            Matcher matcher = dashLowerPattern.toPattern().matcher(iconId);
            u2.i.d("matcher(...)", matcher);
            String camelId;
            // Each "-x" match is copied up to its start, and then its captured character is
            // appended upper-cased. The loop ends when the matches run out or the end of the id is
            // reached, and the rest of the id is appended afterwards.
            if (matcher.find(0)) {
                int length = iconId.length();
                StringBuilder camel = new StringBuilder(length);
                int last = 0;
                do {
                    camel.append(iconId, last, matcher.start());
                    String upper = matcher.group(1).toUpperCase(Locale.ROOT);
                    u2.i.d("toUpperCase(...)", upper);
                    camel.append((CharSequence) upper);
                    last = matcher.end();
                } while (last < length && matcher.find());
                if (last < length) {
                    camel.append(iconId, last, length);
                }
                camelId = camel.toString();
                u2.i.d("toString(...)", camelId);
            } else {
                camelId = iconId.toString();
            }
            // Then "aB" into "a_b" for the resource name
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < camelId.length(); i++) {
                char current = camelId.charAt(i);
                // The i > 0 guard avoids a leading underscore, and capitals already in the id also
                // split: "myIcon" becomes "my_icon". A digit after a dash does not change case, so
                // "a-1" ends up as "a1".
                if (Character.isUpperCase(current) && i > 0) {
                    sb.append('_');
                }
                sb.append(Character.toLowerCase(current));
            }
            String snakeId = sb.toString();
            u2.i.d("toString(...)", snakeId);
            int identifier = context.getResources().getIdentifier("icon_".concat(snakeId), "string", context.getPackageName());
            // getIdentifier returns 0 when no string resource has that name, which sends the
            // method on to the plain name.
            if (identifier != 0) {
                String label = context.getString(identifier);
                u2.i.d("getString(...)", label);
                return label;
            }
        }
        return name;
    }

    /**
     * Returns null when S0 holds for the key, for data URIs, and for keys not in the catalogue,
     * which includes letter keys unless an id equals one.
     */
    public static String getIconEmoji(Context context, String iconKey) {
        PresetIcon presetIcon;
        u2.i.e("context", context);
        if (B2.f_2.S0(iconKey)) {
            return null;
        }
        String trimmed = B2.f_2.j1(iconKey).toString();
        if (kotlin.text.StringsKt.startsWith(trimmed, "data:", true)) {
            return null;
        }
        loadPresetIcons(context);
        Map iconMap = iconsById;
        if (iconMap == null) {
            iconMap = kotlin.collections.MapsKt.emptyMap();
        }
        // Lookup uses the trimmed key, so surrounding spaces in stored keys still match.
        Object obj = iconMap.get(trimmed);
        if (obj == null || (presetIcon = (PresetIcon) obj) == null) {
            return null;
        }
        return presetIcon.emoji;
    }

    /**
     * Returns the key of the first category whose lower-cased label is contained in the
     * lower-cased name. "all" and "other" are never matched. "all" is returned when nothing
     * matches.
     */
    public static String findCategoryForName(Context context, String name) {
        u2.i.e("context", context);
        u2.i.e("name", name);
        if (!B2.f_2.S0(name)) {
            String lowerName = name.toLowerCase(Locale.ROOT);
            u2.i.d("toLowerCase(...)", lowerName);
            // Labels come from the current locale, so the result can change with the device
            // language. If the sport label were "Sport", the name "Evening sport run" would give
            // "sport".
            for (Object item : getCategories(context)) {
                kotlin.Pair category = (kotlin.Pair) item;
                String key = (String) category.getFirst();
                String label = (String) category.getSecond();
                if (!u2.i.a(key, "all") && !u2.i.a(key, "other") && !B2.f_2.S0(label)) {
                    String lowerLabel = label.toLowerCase(Locale.ROOT);
                    u2.i.d("toLowerCase(...)", lowerLabel);
                    if (kotlin.text.StringsKt.contains(lowerName, lowerLabel, false)) {
                        return key;
                    }
                }
            }
        }
        return "all";
    }

    /**
     * A null key is treated as empty and returns fallback.
     */
    public static String getEmojiOrFallback(Context context, String iconKey, String fallback) {
        String trimmed = iconKey != null ? B2.f_2.j1(iconKey).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0) {
            return fallback;
        }
        if (kotlin.text.StringsKt.startsWith(trimmed, "data:", true)) {
            // Data URIs are not decoded here: a URI containing "svg" anywhere, ignoring case, gets
            // one fixed emoji and every other URI gets another.
            return kotlin.text.StringsKt.contains(trimmed, "svg", true) ? "\u2728" : "\ud83d\uddbc";
        }
        if (kotlin.text.StringsKt.startsWith(trimmed, "letter:", false) || kotlin.text.StringsKt.startsWith(trimmed, "letter_", false)) {
            String letters = kotlin.text.StringsKt.removePrefix(kotlin.text.StringsKt.removePrefix(trimmed, "letter:"), "letter_");
            String initial = kotlin.text.StringsKt.take(letters, 1).toUpperCase(Locale.ROOT);
            u2.i.d("toUpperCase(...)", initial);
            // A bare "letter:" or "letter_" has no initial, so the caller's fallback is used
            // instead.
            return initial.length() != 0 ? initial : fallback;
        }
        // Unknown keys return their own text, so fallback is used only for an empty key or an
        // empty letter key.
        String iconEmoji = getIconEmoji(context, trimmed);
        if (iconEmoji == null) {
            iconEmoji = trimmed;
        }
        return iconEmoji;
    }
}
