/*
 * LegalDocumentNavigationClient posts this Runnable to a popup WebView's queue after forwarding
 * the popup's URL. The action number shows which of that client's callbacks posted it: 1 from
 * onPageStarted, 0 from the String overload, 2 from the request overload. It does not change what
 * run does.
 */
package legal.webview;

import android.webkit.WebView;

/**
 * Posted after a URL has been handed to the activity. Every action value destroys the same
 * WebView. Any Throwable from destroy is caught and dropped instead of propagating.
 */
public final class WebViewDestroyer implements Runnable {
    public final int action;
    public final WebView webView;

    public WebViewDestroyer(LegalDocumentNavigationClient navigationClient, WebView webView, int action) {
        this.action = action;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                WebView webView = this.webView;
                try {
                    webView.destroy();
                    return;
                } catch (Throwable e) {
                    // The failure value built by createFailure is not kept, so nothing is logged
                    // or rethrown.
                    kotlin.ResultKt.createFailure(e);
                    return;
                }
            }
            case 1: {
                WebView webView = this.webView;
                try {
                    webView.destroy();
                    return;
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                    return;
                }
            }
            default: {
                WebView webView = this.webView;
                try {
                    webView.destroy();
                    return;
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                    return;
                }
            }
        }
    }
}
