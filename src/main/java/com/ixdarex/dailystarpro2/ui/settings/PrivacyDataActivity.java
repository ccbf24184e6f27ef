/*
 * Builds the privacy and data settings screen: it inflates a form layout, requires nine child
 * views, and sets up the toolbar as the action bar with an up arrow and a title. Two switches are
 * shown. The first reflects AppStatistics.isCollectionEnabled, and the second reflects the
 * preference auto_crash_report_enabled (default true) read through CrashReporter.getPrefs. Each
 * switch gets its initial state while its ignore flag is true, and receives its
 * PrivacySwitchListener only after the flag is cleared. A card then shows up to three rows: two
 * URLs from AppUtils.legalDocumentUrl and a fixed registration text, each trimmed, and whichever
 * are non-empty decide which rows are visible and clickable.
 */
package com.ixdarex.dailystarpro2.ui.settings;

import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBindings;

import app.ui.base.BaseActivity;
import app.briefing.CrashReporter;
import app.ui.binding.FormBinding;
import app.settings.handlers.PrivacyShareClickListener;
import app.settings.handlers.PrivacySwitchListener;
import app.ui.listeners.NavigationClickListener;
import app.stats.AppStatistics;
import app.work.ToolbarUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PrivacyDataActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    /**
     * Null until onCreate assigns it; every read checks for null and throws
     * UninitializedPropertyAccessException naming "binding" when it is unset.
     */
    public FormBinding binding;
    /**
     * Set true only while onCreate applies the crash-report switch's initial checked state; false
     * at every other point in the shown code.
     */
    public boolean ignoreCrashToggle;
    /**
     * Same role as ignoreCrashToggle, but for the collection switch.
     */
    public boolean ignoreToggle;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and not attached; the root becomes the content view below.
        View view = getLayoutInflater().inflate(2131427368, null, false);
        // Required child views are looked up in order; the first missing one is reported by its resource name
        FormBinding formBindingInflate = null;
        // missingId is updated before each lookup, so the exception reports the first view that is
        // absent. For example, if cardView and leftPanel are found but the next id is not, the
        // message names that third id.
        int missingId = 2131230931;
        MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131230931);
        if (cardView != null) {
            missingId = 2131231406;
            LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(view, 2131231406);
            if (leftPanel != null) {
                missingId = 2131231412;
                // This view must exist, but only its presence is checked; it is not stored in
                // FormBinding.
                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131231412) != null) {
                    missingId = 2131231428;
                    LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(view, 2131231428);
                    if (rightPanel != null) {
                        missingId = 2131231431;
                        LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131231431);
                        if (contentContainer != null) {
                            missingId = 2131231545;
                            SwitchCompat enabledSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, 2131231545);
                            if (enabledSwitch != null) {
                                missingId = 2131231548;
                                SwitchCompat notifySwitch = (SwitchCompat) ViewBindings.findChildViewById(view, 2131231548);
                                if (notifySwitch != null) {
                                    missingId = 2131231652;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131231652);
                                    if (titleText != null) {
                                        missingId = 2131231683;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131231683);
                                        if (toolbar != null) {
                                            // FormBinding receives the root plus eight children,
                                            // that is, every found view except the third one.
                                            formBindingInflate = new FormBinding((LinearLayout) view, cardView, leftPanel, rightPanel,
                                                    contentContainer, enabledSwitch, notifySwitch, titleText, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null binding means some lookup failed; getResourceName converts missingId into a name
        // for the message.
        if (formBindingInflate == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = formBindingInflate;
        FormBinding formBinding = null;
        // headerView holds the inflated root LinearLayout, so it is both the content view and the
        // root passed to applyInsets below.
        setContentView(formBindingInflate.headerView);
        FormBinding formBinding2 = this.binding;
        if (formBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formBinding2 = null;
        }
        MaterialToolbar materialToolbar = (MaterialToolbar) formBinding2.toolbar;
        FormBinding formBinding3 = this.binding;
        if (formBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formBinding3 = null;
        }
        LinearLayout root = (LinearLayout) formBinding3.headerView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Toolbar insets are applied against the root after checkNotNullExpressionValue confirms
        // the root is non-null.
        ToolbarUtils.applyInsets(materialToolbar, root);
        FormBinding formBinding4 = this.binding;
        if (formBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formBinding4 = null;
        }
        // getSupportActionBar returns this toolbar only after this call, and both later uses
        // null-check its result.
        setSupportActionBar((MaterialToolbar) formBinding4.toolbar);
        ActionBar actionBarSupportActionBar = getSupportActionBar();
        if (actionBarSupportActionBar != null) {
            actionBarSupportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBarSupportActionBar2 = getSupportActionBar();
        if (actionBarSupportActionBar2 != null) {
            actionBarSupportActionBar2.setTitle(getString(2131886960));
        }
        // The toolbar's navigation icon gets a NavigationClickListener built with tag 7.
        FormBinding formBinding5 = this.binding;
        if (formBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formBinding5 = null;
        }
        ((MaterialToolbar) formBinding5.toolbar).setNavigationOnClickListener(new NavigationClickListener(7, this));
        FormBinding formBinding6 = this.binding;
        if (formBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formBinding6 = null;
        }
        // Visibility 0 is View.VISIBLE, so leftPanel is always shown.
        formBinding6.leftPanel.setVisibility(0);
        // The flag stays true only around setChecked, and the listener is attached after it is
        // reset.
        this.ignoreToggle = true;
        FormBinding formBinding7 = this.binding;
        if (formBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formBinding7 = null;
        }
        ((SwitchCompat) formBinding7.enabledSwitch).setChecked(AppStatistics.isCollectionEnabled(this));
        this.ignoreToggle = false;
        // The listener is attached only after the initial checked state is set.
        FormBinding formBinding8 = this.binding;
        if (formBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formBinding8 = null;
        }
        ((SwitchCompat) formBinding8.enabledSwitch).setOnCheckedChangeListener(new PrivacySwitchListener(this, 0));
        // The crash-report switch uses the same order: raise the flag, set the stored value (true
        // when no preference exists), clear the flag, then attach the listener with tag 1.
        this.ignoreCrashToggle = true;
        FormBinding formBinding9 = this.binding;
        if (formBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formBinding9 = null;
        }
        ((SwitchCompat) formBinding9.notifySwitch).setChecked(CrashReporter.getPrefs(this).getBoolean("auto_crash_report_enabled", true));
        this.ignoreCrashToggle = false;
        FormBinding formBinding10 = this.binding;
        if (formBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formBinding10 = null;
        }
        ((SwitchCompat) formBinding10.notifySwitch).setOnCheckedChangeListener(new PrivacySwitchListener(this, 1));
        // Both URLs and the registration text are trimmed, so a value made only of whitespace
        // counts as empty in the length checks below.
        String string = StringsKt.trim((CharSequence) app.util.AppUtils.legalDocumentUrl(this, "229.html")).toString();
        String string2 = StringsKt.trim((CharSequence) app.util.AppUtils.legalDocumentUrl(this, "230.html")).toString();
        String string3 = StringsKt.trim((CharSequence) "皖ICP备00000000号-1").toString();
        // z records whether the registration row has text to show.
        boolean z = string3.length() > 0;
        // The card is set to GONE (8) only when all three values are empty, and the return skips
        // the per-row setup.
        if (string.length() <= 0 && string2.length() <= 0 && !z) {
            FormBinding formBinding11 = this.binding;
            if (formBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                formBinding = formBinding11;
            }
            formBinding.cardView.setVisibility(8);
            return;
        }
        FormBinding formBinding12 = this.binding;
        if (formBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            formBinding12 = null;
        }
        // At least one value is non-empty, so the card is shown. Each row below is then shown with
        // a click handler, or hidden, on its own. For example, an empty first URL and a non-empty
        // second URL leave rightPanel GONE and contentContainer visible.
        formBinding12.cardView.setVisibility(0);
        // rightPanel opens the first URL through PrivacyShareClickListener with tag 0.
        if (string.length() > 0) {
            FormBinding formBinding13 = this.binding;
            if (formBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                formBinding13 = null;
            }
            formBinding13.rightPanel.setVisibility(0);
            FormBinding formBinding14 = this.binding;
            if (formBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                formBinding14 = null;
            }
            formBinding14.rightPanel.setOnClickListener(new PrivacyShareClickListener(this, string, 0));
        } else {
            FormBinding formBinding15 = this.binding;
            if (formBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                formBinding15 = null;
            }
            formBinding15.rightPanel.setVisibility(8);
        }
        // contentContainer opens the second URL through PrivacyShareClickListener with tag 1.
        if (string2.length() > 0) {
            FormBinding formBinding16 = this.binding;
            if (formBinding16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                formBinding16 = null;
            }
            formBinding16.contentContainer.setVisibility(0);
            FormBinding formBinding17 = this.binding;
            if (formBinding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                formBinding17 = null;
            }
            formBinding17.contentContainer.setOnClickListener(new PrivacyShareClickListener(this, string2, 1));
        } else {
            FormBinding formBinding18 = this.binding;
            if (formBinding18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                formBinding18 = null;
            }
            formBinding18.contentContainer.setVisibility(8);
        }
        // When registration text exists, titleText is shown and filled by formatting the trimmed
        // text into a string resource.
        if (z) {
            FormBinding formBinding19 = this.binding;
            if (formBinding19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                formBinding19 = null;
            }
            formBinding19.titleText.setVisibility(0);
            FormBinding formBinding20 = this.binding;
            if (formBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                formBinding = formBinding20;
            }
            formBinding.titleText.setText(getString(2131886895, string3));
            // Returning here skips the final step that hides titleText.
            return;
        }
        FormBinding formBinding21 = this.binding;
        if (formBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            formBinding = formBinding21;
        }
        // Reached only when z is false, so titleText is hidden while at least one URL row stays
        // visible.
        formBinding.titleText.setVisibility(8);
    }
}
