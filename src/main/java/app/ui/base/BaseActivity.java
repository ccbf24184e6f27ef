package app.ui.base;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's activities (the code also names it base., app.base. and io.BaseActivity).
 * The window keeps fitting the system bars; a screen that pads for them itself says so through
 * handlesInsets.
 */
public class BaseActivity extends AppCompatActivity {

    /** TRUE when the screen applies the system-bar insets to its own views. */
    public Boolean handlesInsets() {
        return Boolean.FALSE;
    }

    /** FALSE for screens that back and swipe must not dismiss. */
    public Boolean isDismissible() {
        return Boolean.TRUE;
    }

    public OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar getTitleBar() {
        return getSupportActionBar();
    }
}
