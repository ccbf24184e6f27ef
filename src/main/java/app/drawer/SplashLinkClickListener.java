/*
 * Opens the splash screen's legal documents when a link is clicked: kind 0 opens the privacy page
 * and any other kind opens the terms page. Each branch gets the address from
 * AppUtils.legalDocumentUrl with its own page name and trims it. If the result is empty, it shows
 * a short toast instead of opening anything.
 */
package app.drawer;

import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.SplashActivity;

public final class SplashLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final SplashActivity activity;

    public SplashLinkClickListener(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        SplashActivity activity = this.activity;
        switch (i) {
            case 0: {
                int state = SplashActivity.DEFAULT_STATE;
                // Trimming makes a blank address count as empty; for example, "  " becomes "" and
                // leads to the toast.
                String url = kotlin.text.StringsKt.trim(AppUtils.legalDocumentUrl(activity, "229.html")).toString();
                if (url.length() > 0) {
                    // The string resource passed along is the privacy dialog's privacy text, used
                    // for this document.
                    AppUtils.openLegalDocument(R.string.splash_privacy_dialog_privacy, activity, url);
                } else {
                    Toast.makeText(activity, R.string.splash_legal_document_unconfigured, 0).show();
                }
                return;
            }
            default: {
                int state = SplashActivity.DEFAULT_STATE;
                // This branch matches case 0 but uses the other page name and the settings terms
                // string resource.
                String url = kotlin.text.StringsKt.trim(AppUtils.legalDocumentUrl(activity, "230.html")).toString();
                if (url.length() > 0) {
                    AppUtils.openLegalDocument(R.string.settings_terms, activity, url);
                } else {
                    Toast.makeText(activity, R.string.splash_legal_document_unconfigured, 0).show();
                }
                return;
            }
        }
    }
}
