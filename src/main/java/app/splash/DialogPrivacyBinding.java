/*
 * Holds the privacy dialog's root and three child views, each looked up once by id when the layout
 * is inflated.
 */
package app.splash;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixdarex.dailystarpro2.R;

/**
 * Binding of the privacy consent dialog's view (the first commit names it app.dump.ScreenController).
 */
public final class DialogPrivacyBinding {
    public final LinearLayout root;
    public final MaterialCheckBox agreeCheckBox;
    public final TextView privacyLink;
    public final TextView termsLink;

    private DialogPrivacyBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        this.agreeCheckBox = root.findViewById(R.id.privacy_agree_check);
        this.privacyLink = root.findViewById(R.id.privacy_link_privacy);
        this.termsLink = root.findViewById(R.id.privacy_link_terms);
    }

    public static DialogPrivacyBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and left unattached, so the caller can hand the view to a
        // dialog.
        return new DialogPrivacyBinding(inflater.inflate(R.layout.dialog_privacy, null, false));
    }
}
