/*
 * Inflates the scene form layout and looks up each of its views once by id in the constructor, so
 * callers reach them as fields instead of repeating lookups. Because the constructor is private,
 * inflate is the only way to build one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdarex.dailystarpro2.R;

/**
 * Views of the scene form (layout activity_create_scene).
 */
public final class ActivityCreateSceneBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final Spinner presetSpinner;
    public final LinearLayout customNameContainer;
    public final TextInputLayout nameLayout;
    public final TextInputEditText customNameInput;
    public final TextInputEditText descriptionInput;
    public final TextView counterText;
    public final LinearLayout errorContainer;
    public final TextView errorText;
    public final MaterialButton saveButton;
    public final LinearLayout emojiPicker;
    public final TextView emojiPreview;
    public final LinearLayout emojiContainer;

    /**
     * findViewById returns null for an id the layout lacks, and that field then stays null. Each
     * declared field type must match the view in the layout, or the generic assignment throws
     * ClassCastException here.
     */
    private ActivityCreateSceneBinding(LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.presetSpinner = root.findViewById(R.id.scene_preset_spinner);
        this.customNameContainer = root.findViewById(R.id.scene_custom_name_container);
        this.nameLayout = root.findViewById(R.id.scene_name_layout);
        this.customNameInput = root.findViewById(R.id.scene_custom_name_input);
        this.descriptionInput = root.findViewById(R.id.scene_description_input);
        this.counterText = root.findViewById(R.id.scene_counter_text);
        this.errorContainer = root.findViewById(R.id.scene_error_container);
        this.errorText = root.findViewById(R.id.scene_error_text);
        this.saveButton = root.findViewById(R.id.scene_save_button);
        this.emojiPicker = root.findViewById(R.id.scene_emoji_picker);
        this.emojiPreview = root.findViewById(R.id.scene_emoji_preview);
        this.emojiContainer = root.findViewById(R.id.scene_emoji_container);
    }

    public static ActivityCreateSceneBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the root's layout_ attributes give no
        // LayoutParams until it is attached. The root must be a LinearLayout for the cast to
        // succeed.
        return new ActivityCreateSceneBinding((LinearLayout) inflater.inflate(R.layout.activity_create_scene, null, false));
    }
}
