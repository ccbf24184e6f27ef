package tls;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Pair;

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
}
