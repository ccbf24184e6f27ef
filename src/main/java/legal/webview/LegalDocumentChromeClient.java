/*
 * Chrome client for the legal document WebView. It answers requests to open a new window with a
 * fresh WebView. That WebView's navigation client forwards the first URL it starts loading to the
 * activity, for the main WebView. The client also mirrors page load progress into the activity's
 * progress bar. onProgressChanged ends in u2.i.h and a throw if the activity's binding has not
 * been set.
 */
package legal.webview;

import app.ui.layout.ActivityBackupRestoreBinding;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixdarex.dailystarpro2.ui.legal.LegalDocumentWebViewActivity;

public final class LegalDocumentChromeClient extends WebChromeClient {
    public final LegalDocumentWebViewActivity activity;
    public final WebView webView;

    public LegalDocumentChromeClient(LegalDocumentWebViewActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        u2.i.e("view", view);
        u2.i.e("resultMsg", resultMsg);
        Object obj = resultMsg.obj;
        // Without a WebViewTransport in the message there is nowhere to attach a new WebView, so
        // returning false declines the window.
        WebView.WebViewTransport webViewTransport = obj instanceof WebView.WebViewTransport ? (WebView.WebViewTransport) obj : null;
        if (webViewTransport == null) {
            return false;
        }
        // The popup gets the same settings as the main view through configureWebSettings. Its
        // navigation client is bound to this.webView, so the URL the popup starts loading ends up
        // in the main WebView.
        WebView webView = new WebView(view.getContext());
        WebSettings settings = webView.getSettings();
        u2.i.d("getSettings(...)", settings);
        LegalDocumentWebViewActivity.configureWebSettings(settings);
        webView.setWebViewClient(new LegalDocumentNavigationClient(this.activity, this.webView));
        // The new WebView has to be set on the transport before the message goes back to its
        // target; returning true reports that a window was created.
        webViewTransport.setWebView(webView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        LegalDocumentWebViewActivity legalDocumentWebViewActivity = this.activity;
        ActivityBackupRestoreBinding binding = legalDocumentWebViewActivity.binding;
        if (binding == null) {
            u2.i.h("binding");
            throw null;
        }
        LinearProgressIndicator progressWeb = (LinearProgressIndicator) binding.progressWeb;
        u2.i.d("progressWeb", progressWeb);
        boolean loading = true;
        // The bar shows only for progress 1 through 99; e.g. 0 or 100 hide it. 8 is View.GONE and
        // 0 is View.VISIBLE, and the progress value is still passed on either way.
        if (newProgress < 1 || newProgress >= 100) {
            loading = false;
        }
        progressWeb.setVisibility(loading ? 0 : 8);
        ActivityBackupRestoreBinding binding2 = legalDocumentWebViewActivity.binding;
        if (binding2 == null) {
            u2.i.h("binding");
            throw null;
        }
        ((LinearProgressIndicator) binding2.progressWeb).setProgressCompat(newProgress, true);
    }
}
