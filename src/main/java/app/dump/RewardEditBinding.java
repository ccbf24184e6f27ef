package app.dump;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the reward form (activity_reward_edit), set one by one after inflation. layout is the
 * icon box holding content (the emoji) and img (a picture icon).
 */
public final class RewardEditBinding {
    public final int kind;
    public LinearLayout root;
    public MaterialButton fabInsert;
    public MaterialButton btnAddToday;
    public MaterialButton btnMinusToday;
    public TextInputEditText amountInput;
    public TextInputEditText descriptionInput;
    public TextInputEditText nameInput;
    public FrameLayout layout;
    public TextView content;
    public ImageView img;
    public MaterialButtonToggleGroup typeToggle;
    public MaterialToolbar toolbar;

    public RewardEditBinding(int kind) {
        this.kind = kind;
    }
}
