package app.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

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

    /** Before API 33 the platform keeps no per-app language, so the one saved in settings is applied here. */
    @Override
    protected void attachBaseContext(Context base) {
        String language = Build.VERSION.SDK_INT < 33
                ? base.getSharedPreferences("dailystar_settings", 0).getString("language", "") : "";
        if (language != null && !language.isEmpty()) {
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(java.util.Locale.forLanguageTag(language));
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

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
