/*
 * Routes one of three clicks on the scene-creation screen, chosen by the mode fixed at
 * construction. Mode 0 sends a back event through the activity's back dispatcher, and mode 1 asks
 * the activity to show its icon picker. Any other mode builds the icon picker dialog here: it
 * passes the current scene key and a recommended category as Bundle arguments, and binds an
 * ObservedEventHandler for the activity as the dialog's selection handler.
 */
package app.scene.work;

import android.os.Bundle;
import android.view.View;

import app.briefing.PresetIcons;
import app.drawer.ObservedEventHandler;
import com.ixdarex.dailystarpro2.ui.common.IconPickerDialogFragment;
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity;

import java.util.List;

public final class CreateSceneClickListener implements View.OnClickListener {
    public final int mode;
    public final CreateSceneActivity activity;

    public CreateSceneClickListener(CreateSceneActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        CreateSceneActivity act = this.activity;
        switch (mode) {
            case 0: {
                int defaultIndex = CreateSceneActivity.DEFAULT_INDEX;
                // Going through the back dispatcher lets callbacks registered on it see the event
                // before the default back behavior runs.
                act.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                int defaultIndex = CreateSceneActivity.DEFAULT_INDEX;
                act.showIconPicker();
                return;
            }
            default:
                break;
        }

        int defaultIndex = CreateSceneActivity.DEFAULT_INDEX;

        String taskName = act.getSceneName();
        String recommendedCategory;

        // Resolve the recommended category from the current icon, else from the name
        if (!kotlin.text.StringsKt.isBlank(act.getSceneKey())) {
            List categoryKeys = PresetIcons.categoryKeys;
            recommendedCategory = PresetIcons.getIconCategory(act, act.getSceneKey());
            // A key with no known category falls back to matching the scene name, the same lookup
            // used when the key is blank.
            if (recommendedCategory == null) {
                recommendedCategory = PresetIcons.findCategoryForName(act, taskName);
            }
        } else {
            recommendedCategory = PresetIcons.findCategoryForName(act, taskName);
        }

        String selectedIconId = act.getSceneKey();
        u2.i.e("selectedIconId", selectedIconId);
        u2.i.e("recommendedCategoryId", recommendedCategory);

        IconPickerDialogFragment dialog = new IconPickerDialogFragment();
        Bundle args = new Bundle();
        // Bundle stores a null value without error, so a category that neither lookup found is
        // passed to the dialog as null.
        args.putString("selected_icon", selectedIconId);
        args.putString("recommended_category", recommendedCategory);
        dialog.setArguments(args);
        // Assigned before show, so the handler is in place by the time the dialog can first report
        // a selection.
        dialog.onIconSelected = new ObservedEventHandler(4, act);

        dialog.show(act.getSupportFragmentManager(), "IconPickerDialog");
    }
}
