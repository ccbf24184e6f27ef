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

    /** Set once the briefing pop-up has been shown in this process, so it shows only once. */
    public static volatile boolean launched;
}
