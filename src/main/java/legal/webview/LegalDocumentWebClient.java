/*
 * Navigation client for the main legal document WebView. Each link load is passed to the
 * activity's handleExternalUrl, whose result decides whether the WebView keeps the load. The
 * activity's progress bar is shown at page start and hidden at page finish. It is also hidden,
 * with a toast, when the main frame fails to load. Each callback that touches the bar reads the
 * activity's binding and ends in u2.i.h and a throw if that binding is null.
 */
package legal.webview;

import android.graphics.Bitmap;
import kotlin.text.StringsKt;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.ui.layout.ActivityBackupRestoreBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.ui.legal.LegalDocumentWebViewActivity;

public final class LegalDocumentWebClient extends WebViewClient {

    public final LegalDocumentWebViewActivity activity;

    public LegalDocumentWebClient(LegalDocumentWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        u2.i.e("view", view);
        u2.i.e("request", request);
        Uri url = request.getUrl();
        // A request without a URL returns false, which leaves the load to the WebView.
        if (url == null) {
            return false;
        }
        // A true result from handleExternalUrl cancels the load in this WebView; false lets it
        // continue.
        return LegalDocumentWebViewActivity.handleExternalUrl(this.activity, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        LegalDocumentWebViewActivity activity = this.activity;
        ActivityBackupRestoreBinding binding = activity.binding;
        if (binding == null) {
            u2.i.h("binding");
            throw null;
        }
        LinearProgressIndicator progressWeb = (LinearProgressIndicator) binding.progressWeb;
        u2.i.d("progressWeb", progressWeb);
        // The bar is made visible (0 is View.VISIBLE) and reset to 0 on every page start, so
        // progress from an earlier page does not carry over.
        progressWeb.setVisibility(0);
        ActivityBackupRestoreBinding binding2 = activity.binding;
        if (binding2 != null) {
            ((LinearProgressIndicator) binding2.progressWeb).setProgressCompat(0, true);
        } else {
            u2.i.h("binding");
            throw null;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        LegalDocumentWebViewActivity activity = this.activity;
        ActivityBackupRestoreBinding binding = activity.binding;
        if (binding == null) {
            u2.i.h("binding");
            throw null;
        }
        LinearProgressIndicator progressWeb = (LinearProgressIndicator) binding.progressWeb;
        u2.i.d("progressWeb", progressWeb);
        // 8 is View.GONE; the progress value is left as it is, since the next page start resets it
        // to 0.
        progressWeb.setVisibility(8);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        u2.i.e("view", view);
        // Null URLs, and those for which B2.f_2.S0 returns true, go back to the WebView with
        // false. Any other URL is parsed and gets the same handling as in the request overload.
        if (url == null || B2.f_2.S0(url)) {
            return false;
        }
        Uri parsedUri = Uri.parse(url);
        u2.i.d("parse(...)", parsedUri);
        return LegalDocumentWebViewActivity.handleExternalUrl(this.activity, parsedUri);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        u2.i.e("view", view);
        u2.i.e("request", request);
        u2.i.e("error", error);
        // Errors in subresources are ignored. Only a failed main frame hides the bar and shows the
        // load-error toast, where 0 is Toast.LENGTH_SHORT.
        if (request.isForMainFrame()) {
            LegalDocumentWebViewActivity activity = this.activity;
            ActivityBackupRestoreBinding binding = activity.binding;
            if (binding != null) {
                LinearProgressIndicator progressWeb = (LinearProgressIndicator) binding.progressWeb;
                u2.i.d("progressWeb", progressWeb);
                progressWeb.setVisibility(8);
                Toast.makeText(activity, R.string.legal_wallpaper_load_error, 0).show();
            } else {
                u2.i.h("binding");
                throw null;
            }
        }
    }
}
