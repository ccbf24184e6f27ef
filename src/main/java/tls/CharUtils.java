package tls;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Pair;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import com.ixdarex.dailystarpro2.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shared helpers for task data.
 */
public final class CharUtils {

    /**
     * The repeat rule of an imported task: its own cycle and config, or, where those are empty or
     * the defaults, the ones its content JSON carries; "daily" and "{}" when nothing says more.
     */
    public static Pair<String, String> resolveCycle(String cycle, String config, String content) {
        String resolvedCycle = cycle;
        String resolvedConfig = config;
        if (content.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(content);
                if (cycle.isEmpty() || cycle.equals("daily")) {
                    String fromContent = json.optString("execute_cycle", json.optString("executeCycle", "")).trim();
                    if (!fromContent.isEmpty()) {
                        resolvedCycle = fromContent;
                    }
                }
                if (config.isEmpty() || config.equals("{}")) {
                    Object fromContent = json.has("cycle_config") ? json.opt("cycle_config") : json.opt("cycleConfig");
                    if (fromContent != null && fromContent != JSONObject.NULL) {
                        resolvedConfig = fromContent.toString().trim();
                    }
                }
            } catch (JSONException ignored) {
                // Content that is not JSON carries no rule.
            }
        }
        return new Pair<>(resolvedCycle.isEmpty() ? "daily" : resolvedCycle, resolvedConfig.isEmpty() ? "{}" : resolvedConfig);
    }

    /** A statistics tab: bold in the selected colour when selected, else plain in the normal one. */
    public static void styleTab(int selectedColor, android.content.Context context, int normalColor, android.widget.TextView tab, boolean selected) {
        tab.setTextColor(selected ? selectedColor : normalColor);
        tab.setTypeface(null, selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    /** A period pill: the selected one gets the pill background and the selected colour. */
    public static void stylePeriod(android.graphics.drawable.Drawable pill, int selectedColor, int normalColor, android.widget.TextView period, boolean selected) {
        period.setBackground(selected ? pill : null);
        period.setTextColor(selected ? selectedColor : normalColor);
    }

    /** Styles the three tabs for the selected key ("points", "badges" or "checkin"). */
    public static void setupTabs(String selected, android.widget.TextView points, android.widget.TextView badges, android.widget.TextView checkin, android.content.Context context) {
        int selectedColor = context.getColor(com.ixdarex.dailystarpro2.R.color.primary);
        int normalColor = context.getColor(com.ixdarex.dailystarpro2.R.color.text_normal);
        styleTab(selectedColor, context, normalColor, points, selected.equals("points"));
        styleTab(selectedColor, context, normalColor, badges, selected.equals("badges"));
        styleTab(selectedColor, context, normalColor, checkin, selected.equals("checkin"));
    }

    /** Styles the three periods for the selected key ("10", "week" or "month"). */
    public static void setupPeriods(String selected, android.widget.TextView ten, android.widget.TextView week, android.widget.TextView month, android.content.Context context) {
        int selectedColor = context.getColor(com.ixdarex.dailystarpro2.R.color.primary);
        int normalColor = context.getColor(com.ixdarex.dailystarpro2.R.color.text_normal);
        android.graphics.drawable.Drawable pill = context.getDrawable(com.ixdarex.dailystarpro2.R.drawable.bg_period_selected);
        stylePeriod(pill, selectedColor, normalColor, ten, selected.equals("10"));
        stylePeriod(pill, selectedColor, normalColor, week, selected.equals("week"));
        stylePeriod(pill, selectedColor, normalColor, month, selected.equals("month"));
    }

    /** "tts" for a null mode or one that reads tts (trimmed, any case); "ringtone" for anything else. */
    public static String normalizeSoundMode(String mode) {
        if (mode == null) {
            return "tts";
        }
        return mode.trim().toLowerCase(java.util.Locale.ROOT).equals("tts") ? "tts" : "ringtone";
    }

    public static boolean isTtsMode(String mode) {
        return normalizeSoundMode(mode).equals("tts");
    }

    /** Alarms come back after a reboot when reminders are on and the user agreed to the boot start. */
    public static boolean shouldRescheduleOnBoot(android.content.Context context) {
        return context.getSharedPreferences("dailystar_settings", android.content.Context.MODE_PRIVATE).getBoolean("reminder_enabled", false)
                && context.getSharedPreferences("dailystar_boot", android.content.Context.MODE_PRIVATE).getBoolean("boot_start_consent_v1", false);
    }

    /** Set once the briefing pop-up has been shown in this process, so it shows only once. */
    public static volatile boolean launched;

    /** Stores the user's answer to the boot-start question. */
    public static void setBootStart(android.content.Context context, boolean consent) {
        context.getSharedPreferences("dailystar_boot", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("boot_start_consent_v1", consent)
                .putBoolean("boot_start_decided_v1", true)
                .apply();
    }

    /** Forgets the boot-start answer, so it is asked again when reminders come back on. */
    public static void clearBootStart(android.content.Context context) {
        context.getSharedPreferences("dailystar_boot", android.content.Context.MODE_PRIVATE).edit()
                .remove("boot_start_consent_v1")
                .remove("boot_start_decided_v1")
                .apply();
    }

    /**
     * Asks where an export goes: "Save to file" hands the suggested file name to saveToFile (which
     * opens the document picker), "Copy to clipboard" runs copy.
     */
    public static void launchExport(Activity activity, String fileName, Function0 copy, Function1 saveToFile) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.export_title)
                .setItems(new CharSequence[]{activity.getString(R.string.export_to_file), activity.getString(R.string.export_to_clipboard)},
                        (dialog, which) -> {
                            if (which == 0) {
                                saveToFile.invoke(fileName);
                            } else {
                                copy.invoke();
                            }
                        })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Puts exported JSON on the clipboard, where the import's clipboard choice reads it back. */
    public static void writeExportFile(Context context, String json) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("export", json));
    }

    /** The title of the ringtone at path, or fallback when it has none. */
    public static String resolveSoundName(android.content.Context context, String path, String fallback) {
        android.media.Ringtone ringtone = android.media.RingtoneManager.getRingtone(context, android.net.Uri.parse(path));
        String title = ringtone != null ? ringtone.getTitle(context) : null;
        return title == null || title.isEmpty() ? fallback : title;
    }
}
