package app.drawer;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import android.webkit.WebView;

import android.app.Activity;

import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.ui.legal.LegalDocumentWebViewActivity;

/**
 * Back handling of several screens (also named drawer.PeriodStats and callbacks.BackCallback).
 * Kind 0 main screen: closes the open drawer, else leaves as usual. Kind 2 legal page: goes back
 * in the page history, else closes. Kind 3 onboarding: leaves the app's task, so back does not
 * reach the splash.
 */
public final class PeriodStats extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public PeriodStats(Object owner, int kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.owner;
                DrawerLayout drawer = activity.findViewById(R.id.drawer_root);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    setEnabled(false);
                    ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
                return;
            }
            case 2: {
                LegalDocumentWebViewActivity activity = (LegalDocumentWebViewActivity) this.owner;
                WebView webView = (WebView) activity.binding.webView;
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
                return;
            }
            default: {
                ((Activity) this.owner).finishAffinity();
            }
        }
    }
}
