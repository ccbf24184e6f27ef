package app.work;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.MaterialToolbar;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AlertDialog;

/**
 * Static helpers for windows, toolbars and the alarm slot store.
 */
public final class ToolbarUtils {
    private ToolbarUtils() {
    }

    public static void setFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    /** Pads the toolbar by the status bar's height. */
    public static void applyInsets(MaterialToolbar toolbar, View root) {
        int top = toolbar.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(view.getPaddingLeft(), top + bars.top, view.getPaddingRight(), view.getPaddingBottom());
            return insets;
        });
        ViewCompat.requestApplyInsets(root);
    }

    /** Keys of the alarm slots that are ringing now: the JSON array "ringing_slots". */
    public static List<String> getRingingSlots(Context context) {
        String json = context.getSharedPreferences("dailystar_alarm_slots", Context.MODE_PRIVATE)
                .getString("ringing_slots", "[]");
        List<String> keys = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json == null ? "[]" : json);
            for (int i = 0; i < array.length(); i++) {
                String key = array.optString(i, "");
                if (!key.isEmpty()) {
                    keys.add(key);
                }
            }
        } catch (org.json.JSONException e) {
            // A broken list counts as nothing ringing.
        }
        return keys;
    }

    /** The task form for a new (taskId 0) or existing task of a scene. */
    public static Intent createTaskIntent(Context context, long sceneId, long taskId) {
        return new Intent().setClassName(context, "com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity")
                .putExtra("scene_id", sceneId)
                .putExtra("task_id", taskId);
    }

    /** Shows the dialog the builder describes. */
    public static void showAlertDialog(AlertDialog.Builder builder) {
        builder.show();
    }

    /** A lazy value that is not shared between threads. */
    public static kotlin.Lazy createLazy(kotlin.jvm.functions.Function0 initializer) {
        return kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, initializer);
    }
}
