/*
 * Navigation client set on WebViews opened as new windows. The first URL such a view tries to load
 * is handed to the activity's loadUrlWithLanguage for the main WebView. The popup view itself is
 * then destroyed through a posted WebViewDestroyer. The navigating flag makes this happen at most
 * once per client, whichever of the three callbacks sees a usable URL first.
 */
package legal.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdarex.dailystarpro2.ui.legal.LegalDocumentWebViewActivity;

public final class LegalDocumentNavigationClient extends WebViewClient {
    /**
     * Starts false and is only ever set to true, so once a URL has been forwarded, none of the
     * callbacks forwards another.
     */
    public boolean navigating;
    public final LegalDocumentWebViewActivity activity;
    public final WebView webView;

    public LegalDocumentNavigationClient(LegalDocumentWebViewActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        u2.i.e("v", view);
        // Null and blank URLs, and those starting with about: in any case, are skipped here and
        // leave navigating false.
        if (!this.navigating && url != null && !kotlin.text.StringsKt.isBlank(url) && !kotlin.text.StringsKt.startsWith(url, "about:", true)) {
            this.navigating = true;
            this.activity.loadUrlWithLanguage(this.webView, url);
            // Loading in the popup is stopped at once, and destroy is posted so it runs after this
            // callback has returned.
            view.stopLoading();
            view.post(new WebViewDestroyer(this, view, 1));
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        u2.i.e("v", view);
        if (!this.navigating && url != null && !B2.f_2.S0(url)) {
            this.navigating = true;
            this.activity.loadUrlWithLanguage(this.webView, url);
            view.post(new WebViewDestroyer(this, view, 0));
        }
        // Returns true whether or not the URL was forwarded, so the popup never loads a URL
        // through this path itself.
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        u2.i.e("v", view);
        u2.i.e("request", request);
        if (this.navigating) {
            return true;
        }
        // Unlike the String overload, this path does no blank or B2.f_2.S0 check; any non-null URI
        // string is forwarded.
        Uri url = request.getUrl();
        if (url != null) {
            String uri = url.toString();
            if (uri != null) {
                this.navigating = true;
                this.activity.loadUrlWithLanguage(this.webView, uri);
                view.post(new WebViewDestroyer(this, view, 2));
            }
        }
        return true;
    }
}
