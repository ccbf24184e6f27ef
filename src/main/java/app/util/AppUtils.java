package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.ixdarex.dailystarpro2.ui.legal.LegalDocumentWebViewActivity;

/**
 * Static helpers shared across screens.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChildView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The consent stored by the privacy dialog's agree button. */
    public static boolean isPrivacyTermsAccepted(Context context) {
        return context.getSharedPreferences("dailystar_legal", Context.MODE_PRIVATE)
                .getBoolean("privacy_terms_accepted_v1", false);
    }

    public static void openLegalDocument(int titleRes, Activity activity, String url) {
        Intent intent = new Intent(activity, LegalDocumentWebViewActivity.class)
                .putExtra("legal_doc_url", url)
                .putExtra("legal_doc_title_res", titleRes);
        activity.startActivity(intent);
    }

    /**
     * Address of a legal document: the base address from the setting "legal_base_url" in the
     * "dailystar_settings" preferences, else the app's default base, plus the document's name.
     */
    public static String legalDocumentUrl(Context context, String document) {
        String base = context.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
                .getString("legal_base_url", null);
        if (base == null || base.trim().isEmpty()) {
            base = context.getString(com.ixdarex.dailystarpro2.R.string.legal_base_url);
        }
        return base + document;
    }

    public static boolean isHttpUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
