/*
 * Shows a legal document whose URL comes in the launching intent, inside a WebView with a toolbar
 * and a progress bar, and decides where other links go. onCreate builds the binding, checks the
 * URL, sets up the WebView settings and cookies, installs the chrome and web clients, and then
 * loads the page through loadUrlWithLanguage, which adds the app language. handleExternalUrl
 * decides for a given Uri whether it stays in the WebView or goes to another app, and it reuses
 * loadUrlWithLanguage for intent fallback URLs. Every method shares the binding field, which
 * onCreate sets before any lifecycle callback reads it. onDestroy tears the WebView down.
 */
package com.ixdarex.dailystarpro2.ui.legal;

import checks.NullChecks;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import app.ui.layout.ActivityBackupRestoreBinding;

import app.drawer.PeriodStats;

import app.work.ToolbarUtils;

import app.ui.base.BaseActivity;

import kotlin.ResultKt;

import kotlin.Result;
import androidx.appcompat.app.ActionBar;

import legal.webview.LegalDocumentChromeClient;
import legal.webview.LegalDocumentWebClient;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.ixdarex.dailystarpro2.R;

import kotlin.Pair;

import kotlin.Result.Failure;

import kotlin.collections.MapsKt;

import app.util.AppUtils;

import app.briefing.LanguageResolver;

import app.ui.listeners.NavigationClickListener;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one document and finishes at once with a toast when the URL is missing, empty, unparseable
 * or not http(s).
 */
public final class LegalDocumentWebViewActivity extends BaseActivity {

    /**
     * Set in onCreate right after inflation and before the URL is checked, so an activity that
     * finishes early still has it for onPause, onResume and onDestroy. Each reader throws through
     * throwUninitialized if it is still null.
     */
    public ActivityBackupRestoreBinding binding;

    /**
     * Applies one fixed configuration to the given settings. onCreate calls it before the first
     * load, so the initial page already sees these values. JavaScript, DOM storage and network
     * loads are on, file access is off and content access is on.
     */
    public static void configureWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Database storage is only requested below API 33.
        if (Build.VERSION.SDK_INT < 33) {
            settings.setDatabaseEnabled(true);
        }
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Pinch zoom works through the built-in controls, while the on-screen zoom buttons stay
        // hidden.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Scripts may open windows, and multiple windows are supported, so those requests reach
        // the WebChromeClient installed in onCreate.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        // The Safe Browsing setter exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(true);
        }
        // Text scaling is fixed at 100 percent.
        settings.setTextZoom(100);
    }

    /**
     * Returns false when the WebView should keep the URL and true when it is handled here or
     * dropped. http(s), blob, data and about stay in the WebView. A null scheme, javascript and
     * file are swallowed with no action. intent, mailto and every other scheme are launched as
     * intents, with a toast when nothing can take them.
     */
    public static boolean handleExternalUrl(LegalDocumentWebViewActivity activity, Uri url) {
        if (AppUtils.isHttpUri(url)) return false;
        String uriScheme = url.getScheme();
        if (uriScheme == null) return true;
        // The scheme is lower-cased with the root locale, so "MAILTO" and "mailto" take the same
        // path whatever the device language.
        String scheme2 = uriScheme.toLowerCase(Locale.ROOT);
        NullChecks.checkNotNullValue("toLowerCase(...)", scheme2);
        // blob:, data: and about: pages stay inside the WebView
        switch (scheme2.hashCode()) {
            // Each case matches the hash first and then confirms with equals, since different
            // strings can share a hash.
            case 3026845:
                if (scheme2.equals("blob")) return false;
                break;
            case 3076010:
                if (scheme2.equals("data")) return false;
                break;
            case 92611469:
                if (scheme2.equals("about")) return false;
                break;
        }
        // javascript and file skip this whole block and reach return true, so they are neither
        // loaded nor launched.
        if (!scheme2.equals("javascript") && !scheme2.equals("file")) {
            ActivityBackupRestoreBinding activityBackupRestoreBinding = activity.binding;
            if (activityBackupRestoreBinding == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            // Drop focus from the page before handing the link off
            ((WebView) activityBackupRestoreBinding.webView).evaluateJavascript("(function(){try{var a=document.activeElement;if(a)a.blur()}catch(e){}})()", null);
            if (scheme2.equals("intent")) {
                String stringValueOf = url.toString();
                NullChecks.checkNotNullValue("toString(...)", stringValueOf);
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, which reads the action, data and extras
                    // written in the intent URI itself. Adding the BROWSABLE category and clearing
                    // the component and selector limit the launch to activities that accept
                    // browsable links, rather than a component named in the URI.
                    Intent intentParseUri = Intent.parseUri(stringValueOf, 1);
                    intentParseUri.addCategory("android.intent.category.BROWSABLE");
                    intentParseUri.setComponent(null);
                    intentParseUri.setSelector(null);
                    try {
                        activity.startActivity(intentParseUri);
                    } catch (ActivityNotFoundException unused) {
                        // A fallback URL from the intent extras is opened in this WebView with the
                        // language parameters added; a missing, blank or non-http(s) one shows
                        // the toast instead.
                        String stringExtra = intentParseUri.getStringExtra("browser_fallback_url");
                        if (stringExtra == null || StringsKt.isBlank(stringExtra) || !AppUtils.isHttpUri(Uri.parse(stringExtra))) {
                            Toast.makeText(activity, R.string.map_unavailable, Toast.LENGTH_SHORT).show();
                        } else {
                            ActivityBackupRestoreBinding activityBackupRestoreBinding2 = activity.binding;
                            if (activityBackupRestoreBinding2 == null) {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            activity.loadUrlWithLanguage((WebView) activityBackupRestoreBinding2.webView, stringExtra);
                        }
                    }
                } catch (Exception unused2) {
                    // Any other failure, such as a malformed intent URI, ends in the same toast.
                    Toast.makeText(activity, R.string.map_unavailable, Toast.LENGTH_SHORT).show();
                }
            } else if (scheme2.equals("mailto")) {
                String stringValueOf2 = url.toString();
                NullChecks.checkNotNullValue("toString(...)", stringValueOf2);
                String strQ = StringsKt.trim((CharSequence) stringValueOf2).toString();
                if (StringsKt.startsWith(strQ, "mailto://", true)) {
                    String strSubstring = strQ.substring(9);
                    NullChecks.checkNotNullValue("substring(...)", strSubstring);
                    strQ = "mailto:".concat(strSubstring);
                }
                Object objValueOf = strQ;
                try {
                    // The parse is wrapped as a Result. A Throwable becomes a Failure, which the
                    // next check swaps for the untouched incoming Uri.
                    objValueOf = Uri.parse(strQ);
                } catch (java.lang.Throwable th) {
                    objValueOf = ResultKt.createFailure(th);
                }

                // Fall back to the original link when the normalized one can't be parsed
                if (objValueOf instanceof Result.Failure) {
                    objValueOf = url;
                }

                Uri uri = (Uri) objValueOf;

                // Tries SENDTO first, then VIEW on the same Uri, then a chooser around a fresh
                // SENDTO. Each step runs only if the previous one found no activity, and the toast
                // appears when all three fail.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException unused3) {
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (ActivityNotFoundException unused4) {
                        try {
                            Intent intent2 = new Intent("android.intent.action.SENDTO");
                            intent2.setData(uri);
                            activity.startActivity(Intent.createChooser(intent2, null));
                        } catch (ActivityNotFoundException unused5) {
                            Toast.makeText(activity, R.string.map_unavailable, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (SecurityException unused6) {
                    // A SecurityException from the first SENDTO launch shows the toast without
                    // trying the later steps.
                    Toast.makeText(activity, R.string.map_unavailable, Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    // Any other scheme, such as tel, is offered to whatever app handles VIEW for
                    // it.
                    activity.startActivity(new Intent("android.intent.action.VIEW", url));
                } catch (ActivityNotFoundException | SecurityException unused7) {
                    Toast.makeText(activity, R.string.map_unavailable, Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Every scheme that does not stay in the WebView reaches this point, whether an intent was
        // launched, a toast was shown or nothing was done.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131427363, null, false);
        // Views are looked up one at a time in the inflated tree. Each lookup runs only when the
        // previous view was found, and missingId moves to the ID being sought, so the exception
        // names the first absent view.
        int missingId = 2131231359;
        LinearProgressIndicator indicator = (LinearProgressIndicator) AppUtils.findChildView(view, 2131231359);
        MaterialToolbar toolbar = null;
        WebView contentWebView = null;
        if (indicator != null) {
            missingId = 2131231683;
            toolbar = (MaterialToolbar) AppUtils.findChildView(view, 2131231683);
            if (toolbar != null) {
                missingId = 2131231727;
                contentWebView = (WebView) AppUtils.findChildView(view, 2131231727);
            }
        }
        // A missing indicator or toolbar also leaves contentWebView null, so this one check covers
        // all three views.
        if (contentWebView == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        final ActivityBackupRestoreBinding activityLegalDocumentWebViewBinding = new ActivityBackupRestoreBinding((LinearLayout) view, indicator, toolbar, contentWebView);

        binding = activityLegalDocumentWebViewBinding;

        setContentView((LinearLayout) activityLegalDocumentWebViewBinding.root);

        ToolbarUtils.applyInsets((MaterialToolbar) binding.toolbar, (LinearLayout) binding.root);
        // A null extra becomes "" and others are trimmed, so a missing, empty or whitespace-only
        // URL all take the toast-and-finish path.
        String stringExtra = getIntent().getStringExtra("legal_doc_url");
        String url; if (stringExtra != null) {
            url = StringsKt.trim((CharSequence) stringExtra).toString();
        } else {
            url = null;
        }
        if (url == null) {
            url = "";
        }
        // The title resource defaults to the privacy-policy string when the intent carries none.
        int intExtra = getIntent().getIntExtra("legal_doc_title_res", R.string.settings_privacy_policy);
        if (url.isEmpty()) {
            Toast.makeText(this, R.string.map_unavailable, Toast.LENGTH_SHORT).show();
            // finish() does not stop this method by itself; the else branch is what keeps the rest
            // of the setup from running.
            finish();
        } else {
            Uri uri = null;
            try {
                Object objValueOf = Uri.parse(url);
                uri = (Uri) (objValueOf instanceof Result.Failure ? null : objValueOf);
            } catch (java.lang.Throwable unused) {
                // an unparseable URL leaves uri null
            }

            // Only URIs that isHttpUri accepts get past here; a null or other Uri finishes the
            // same way as an empty URL.
            if (uri == null || !AppUtils.isHttpUri(uri)) {
                Toast.makeText(this, R.string.map_unavailable, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // The toolbar becomes the action bar before getTitleBar is asked for it, so the up
                // arrow and title land on it. The null checks cover the case where no action bar
                // is returned.
                setToolbar((MaterialToolbar) binding.toolbar);
                ActionBar actionBar = getTitleBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                ActionBar actionBar2 = getTitleBar();
                if (actionBar2 != null) {
                    actionBar2.setTitle(getString(intExtra));
                }
                ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new NavigationClickListener(5, this));
                getBackDispatcher().addCallback(this, new PeriodStats(this, 2));
                ((LinearProgressIndicator) binding.progressWeb).setIndeterminate(false);
                ((LinearProgressIndicator) binding.progressWeb).setMax(100);
                final WebSettings settings = ((WebView) binding.webView).getSettings();
                NullChecks.checkNotNullValue("getSettings(...)", settings);
                // Settings, cookies and both clients are installed before the first load, so the
                // initial page already uses them.
                configureWebSettings(settings);
                WebView webView = (WebView) binding.webView;
                final CookieManager cookieManager = CookieManager.getInstance();
                // Cookies are accepted, including third-party ones for this WebView; onPause
                // flushes them to storage.
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                final WebView webView2 = (WebView) binding.webView;
                webView2.setWebChromeClient(new LegalDocumentChromeClient(this, webView2));
                ((WebView) binding.webView).setWebViewClient(new LegalDocumentWebClient(this));
                // The first load passes the trimmed string, not the parsed Uri, through the
                // language step.
                loadUrlWithLanguage((WebView) binding.webView, url);
            }
        }
    }

    /**
     * Loads str into webView with an Accept-Language header set to the resolved app language. For
     * http(s) URLs it also appends lang and app_lang query parameters when they are absent or
     * blank. It serves both the first page and intent fallback URLs.
     */
    public void loadUrlWithLanguage(WebView webView, String str) {
        String strResolveLanguage = LanguageResolver.resolveLanguage(this);
        Object objValueOf = str;
        try {
            objValueOf = Uri.parse(str);
        } catch (java.lang.Throwable th) {
            objValueOf = ResultKt.createFailure(th);
        }

        // A string that fails to parse leaves uri null, so it is loaded unchanged with only the
        // header.
        if (objValueOf instanceof Result.Failure) {
            objValueOf = null;
        }

        Uri uri = (Uri) objValueOf;

        // Web pages get the app language as query parameters unless they already carry one
        if (uri != null && uri.getScheme() != null && StringsKt.startsWith(uri.getScheme(), "http", true)) {
            String queryParameter = uri.getQueryParameter("lang");
            boolean zIsEmpty = queryParameter == null || StringsKt.isBlank(queryParameter);
            String queryParameter2 = uri.getQueryParameter("app_lang");
            boolean zIsEmpty2 = queryParameter2 == null || StringsKt.isBlank(queryParameter2);
            // Example: with language "en" and a query of only lang=de, lang is kept and
            // app_lang=en is appended, giving lang=de&app_lang=en. When both are present, the
            // string is loaded exactly as passed in.
            if (zIsEmpty || zIsEmpty2) {
                Uri.Builder builderBuildUpon = uri.buildUpon();
                if (zIsEmpty) {
                    builderBuildUpon.appendQueryParameter("lang", strResolveLanguage);
                }
                if (zIsEmpty2) {
                    builderBuildUpon.appendQueryParameter("app_lang", strResolveLanguage);
                }
                str = builderBuildUpon.build().toString();
                NullChecks.checkNotNullValue("toString(...)", str);
            }
        }

        webView.loadUrl(str, MapsKt.mapOf(new Pair("Accept-Language", strResolveLanguage)));
    }

    @Override
    public void onDestroy() {
        final ActivityBackupRestoreBinding activityBackupRestoreBinding = binding;
        if (activityBackupRestoreBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }

        final WebView webView = (WebView) activityBackupRestoreBinding.webView;
        // Stops loading and swaps in about:blank so the document no longer stays loaded. The
        // WebView is then detached from its parent and destroyed before super.onDestroy, because
        // WebView expects destroy after removal from the view hierarchy.
        webView.stopLoading();
        webView.loadUrl("about:blank");
        ViewParent parent = webView.getParent();
        // A parent that is not a ViewGroup is treated as no parent, so nothing is removed.
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        if (viewGroup != null) {
            viewGroup.removeView(webView);
        }
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        final ActivityBackupRestoreBinding activityBackupRestoreBinding = binding;
        if (activityBackupRestoreBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ((WebView) activityBackupRestoreBinding.webView).onPause();
        CookieManager.getInstance().flush();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        final ActivityBackupRestoreBinding activityBackupRestoreBinding = binding;
        if (activityBackupRestoreBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ((WebView) activityBackupRestoreBinding.webView).onResume();
        final ActivityBackupRestoreBinding activityBackupRestoreBinding2 = binding;
        if (activityBackupRestoreBinding2 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ((WebView) activityBackupRestoreBinding2.webView).resumeTimers();
        final ActivityBackupRestoreBinding activityBackupRestoreBinding3 = binding;
        if (activityBackupRestoreBinding3 != null) {
            ((WebView) activityBackupRestoreBinding3.webView).requestFocus();
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }
}
