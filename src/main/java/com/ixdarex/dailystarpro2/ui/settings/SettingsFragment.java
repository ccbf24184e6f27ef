/*
 * Builds and runs the settings screen. onCreateView inflates one layout, checks that each required
 * child exists and packs them into a SettingsBinding. It then fills the rows from the private
 * "dailystar_settings" preferences and attaches click and toggle listeners. The saved language
 * code is matched against a fixed seventeen-entry option list to choose the label shown, and that
 * same list is handed to the language row's listener. The reminder status text is set when the
 * view is built and again on every resume, and onDestroyView closes any open dialogs before the
 * binding is dropped.
 */
package com.ixdarex.dailystarpro2.ui.settings;

import app.util.a_2;
import kotlinx.coroutines.BuildersKt;

import app.ui.listeners.MultiCallback;

import app.drawer.MultiActionClickListener;

import app.alarm.ReminderUtil;

import app.ui.binding.SettingsBinding;

import androidx.viewbinding.ViewBindings;

import app.settings.handlers.LanguageOption;
import app.settings.handlers.SettingsScreenInitLambda;
import app.settings.handlers.SettingsNavigationClickListener;
import app.settings.handlers.SettingsToggleListener;

import app.briefing.LanguageResolver;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;


import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Settings screen built from one inflated layout. The binding is non-null only from the end of
 * onCreateView until onDestroyView runs, so anything that touches it (showCurrentLanguage,
 * onResume, the row listeners) must run inside that window.
 */
public final class SettingsFragment extends Fragment {
    /**
     * Assigned once in onCreateView, after every required child has been found, and set back to
     * null at the very end of onDestroyView. Every read in this class dereferences it without a
     * null check.
     */
    public SettingsBinding binding;

    /**
     * Raised only around the programmatic uncheck of the lunar switch in onCreateView, and lowered straight
     * after it.
     */
    public boolean ignoreLunarToggle;

    public boolean ignoreSoundToggle;
    /**
     * Both dialogs are dismissed and cleared in onDestroyView, so neither stays referenced after the view is
     * gone.
     */
    public AlertDialog languageDialog;
    public AlertDialog permissionDialog;
    /** The update check's progress dialog, and whether a check is running. */
    public AlertDialog pendingDialog;
    public boolean isBusy;
    /**
     * The picture picker (GetContent), registered in the constructor.
     */
    public final ActivityResultLauncher<String> imagePicker;

    /**
     * The result launcher has to be registered here, during construction; a later registration
     * throws IllegalStateException.
     */
    public SettingsFragment() {
        // GetContent takes a MIME type string as its launch input and returns the picked content
        // Uri to the callback, or null if the user backs out.
        ActivityResultContracts.GetContent resultContract = new ActivityResultContracts.GetContent();
        // The fragment itself is handed to the callback; the leading integer is passed through
        // exactly as written.
        MultiCallback multiCallback = new MultiCallback(7, this);
        // The returned launcher is stored in a final field, so every later launch goes through
        // this single registration.
        this.imagePicker = registerForActivityResult(resultContract, multiCallback);
    }

    /**
     * Shows the label of the option whose code equals the saved language. The first match wins if
     * codes repeat. With the list built in onCreateView, a saved "ja" gives index 7. An empty list throws
     * IndexOutOfBoundsException at the get.
     */
    public static final void showCurrentLanguage(SettingsFragment settingsFragment, List list) {
        // requireContext inside getSavedLanguage throws IllegalStateException when the fragment is
        // not attached, so this must run while it is.
        String savedLanguage = settingsFragment.getSavedLanguage();
        Iterator it = list.iterator();
        int i = 0;
        // A linear scan that leaves i at the index of the first option whose code equals the saved
        // value, or sets it to -1 once the iterator runs out. With the list from onCreateView, a
        // saved "zh-TW" stops the loop at i = 3.
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            // The list is raw, so any element that is not a LanguageOption throws
            // ClassCastException here. Codes are compared with a case-sensitive equals, so a saved
            // "EN" would not match "en".
            if (((LanguageOption) it.next()).code.equals(savedLanguage)) {
                break;
            }
            i++;
        }
        // An unknown saved code such as "xx" ends the scan at -1 and is clamped to 0, so the first
        // option's label is shown instead of an exception being thrown.
        if (i < 0) {
            i = 0;
        }
        // Read without a null check, so a call after onDestroyView throws NullPointerException at
        // the setText below.
        SettingsBinding settingsBinding = settingsFragment.binding;
        settingsBinding.tvLanguage.setText(((LanguageOption) list.get(i)).label);
    }

    /**
     * Tears down in a fixed order: the permission, language and pending dialogs are each dismissed
     * and cleared, then the base class runs, and only then is the binding released.
     */
    @Override
    public final void onDestroyView() {
        // Each dialog is dismissed before its field is cleared. Clearing a field first would leave
        // an open dialog that nothing in this class could close.
        AlertDialog dialog = this.permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.permissionDialog = null;
        AlertDialog dialog2 = this.languageDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        this.languageDialog = null;
        AlertDialog dialog3 = this.pendingDialog;
        if (dialog3 != null) {
            dialog3.dismiss();
        }
        this.pendingDialog = null;
        // The binding is cleared only after the base class has finished its own view teardown, so
        // the binding still points at live views while that teardown runs.
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Repeats the reminder lookup from onCreateView, so the status text reflects the current setting each
     * time onResume runs, not only when the view is first built.
     */
    @Override
    public final void onResume() {
        // The Fragment contract requires super.onResume; leaving it out makes the framework throw
        // SuperNotCalledException.
        super.onResume();
        ReminderUtil reminderUtil = ReminderUtil.INSTANCE;
        boolean reminderEnabled = ReminderUtil.isReminderEnabled(requireContext());
        // Dereferenced without a check, so this relies on the view still existing whenever
        // onResume runs.
        SettingsBinding settingsBinding = this.binding;
        // These two text resources must stay in step with the same choice made in onCreateView.
        settingsBinding.tvReminderStatus.setText(reminderEnabled ? 2131886971 : 2131886970);
    }

    /**
     * Reads the same preferences file that onCreateView uses; the name must match or the two will disagree. A
     * missing key becomes "", which equals the first option's code, so that option's label is
     * shown.
     */
    public final String getSavedLanguage() {
        // Mode 0 is Context.MODE_PRIVATE. The file name here must stay the same string as the one
        // in onCreateView.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("dailystar_settings", 0);
        String string = sharedPreferences.getString("language", null);
        return string == null ? "" : string;
    }

    /** The saved language code, as the language dialog's choice listener reads it. */
    public final String getCurrentLanguage() {
        return getSavedLanguage();
    }

    /** After a language choice: shows the new language's label. */
    public static final void onLanguageChanged(SettingsFragment settingsFragment, List list) {
        showCurrentLanguage(settingsFragment, list);
    }

    /**
     * Either returns a fully wired root view with the binding set, or throws NullPointerException
     * that names the first missing child. On the throw path no listener is attached and the
     * binding stays unset.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The container is passed only so layout parameters can be resolved. attachToRoot is false
        // because the fragment machinery adds the returned view to the container itself.
        View viewInflate = layoutInflater.inflate(2131427399, viewGroup, false);
        // i always holds the id of the child about to be looked up. When a lookup yields null, the
        // exception at the end names exactly that id.
        int i = 2131230912;
        // Each lookup sits inside the previous one's null check, so the first null skips every
        // later lookup and falls through to the throw. Each cast assumes the layout gives that id
        // the matching widget type; otherwise it throws ClassCastException.
        MaterialButton materialButton = (MaterialButton) a_2.m(viewInflate, 2131230912);
        if (materialButton != null) {
            i = 2131230932;
            MaterialCardView materialCardView = (MaterialCardView) a_2.m(viewInflate, 2131230932);
            if (materialCardView != null) {
                i = 2131231042;
                // Kept as a plain View with no cast, so any widget type is accepted for this id.
                View viewFindViewInChildren = a_2.m(viewInflate, 2131231042);
                if (viewFindViewInChildren != null) {
                    i = 2131231158;
                    ImageView imageView = (ImageView) a_2.m(viewInflate, 2131231158);
                    if (imageView != null) {
                        i = 2131231407;
                        LinearLayout linearLayout = (LinearLayout) a_2.m(viewInflate, 2131231407);
                        if (linearLayout != null) {
                            i = 2131231408;
                            LinearLayout linearLayout2 = (LinearLayout) a_2.m(viewInflate, 2131231408);
                            if (linearLayout2 != null) {
                                i = 2131231409;
                                LinearLayout linearLayout3 = (LinearLayout) a_2.m(viewInflate, 2131231409);
                                if (linearLayout3 != null) {
                                    // Required by the layout but not kept in the binding.
                                    i = 2131231411;
                                    if ((LinearLayout) a_2.m(viewInflate, 2131231411) != null) {
                                        i = 2131231418;
                                        LinearLayout linearLayout4 = (LinearLayout) a_2.m(viewInflate, 2131231418);
                                        if (linearLayout4 != null) {
                                            i = 2131231420;
                                            LinearLayout linearLayout5 = (LinearLayout) a_2.m(viewInflate, 2131231420);
                                            if (linearLayout5 != null) {
                                                i = 2131231423;
                                                LinearLayout linearLayout6 = (LinearLayout) a_2.m(viewInflate, 2131231423);
                                                if (linearLayout6 != null) {
                                                    i = 2131231426;
                                                    LinearLayout linearLayout7 = (LinearLayout) a_2.m(viewInflate, 2131231426);
                                                    if (linearLayout7 != null) {
                                                        i = 2131231427;
                                                        LinearLayout linearLayout8 = (LinearLayout) a_2.m(viewInflate, 2131231427);
                                                        if (linearLayout8 != null) {
                                                            i = 2131231429;
                                                            LinearLayout linearLayout9 = (LinearLayout) a_2.m(viewInflate, 2131231429);
                                                            if (linearLayout9 != null) {
                                                                i = 2131231430;
                                                                LinearLayout linearLayout10 = (LinearLayout) a_2.m(viewInflate, 2131231430);
                                                                if (linearLayout10 != null) {
                                                                    i = 2131231546;
                                                                    SwitchCompat switchCompat = (SwitchCompat) a_2.m(viewInflate, 2131231546);
                                                                    if (switchCompat != null) {
                                                                        i = 2131231547;
                                                                        SwitchCompat switchCompat2 = (SwitchCompat) a_2.m(viewInflate, 2131231547);
                                                                        if (switchCompat2 != null) {
                                                                            i = 2131231636;
                                                                            TextView textView = (TextView) a_2.m(viewInflate, 2131231636);
                                                                            if (textView != null) {
                                                                                i = 2131231645;
                                                                                TextView textView2 = (TextView) a_2.m(viewInflate, 2131231645);
                                                                                if (textView2 != null) {
                                                                                    i = 2131231646;
                                                                                    TextView textView3 = (TextView) a_2.m(viewInflate, 2131231646);
                                                                                    if (textView3 != null) {
                                                                                        // The inflated root is itself cast to ScrollView. A
                                                                                        // layout with any other root type throws
                                                                                        // ClassCastException here, even after every child
                                                                                        // check has passed.
                                                                                        ScrollView scrollView = (ScrollView) viewInflate;
                                                                                        // The argument order must match the SettingsBinding
                                                                                        // constructor's parameters exactly. Many arguments
                                                                                        // share a type (ten LinearLayouts, two switches,
                                                                                        // three TextViews), so a swap would still compile
                                                                                        // but bind the wrong view.
                                                                                        this.binding = new SettingsBinding(scrollView, materialButton, materialCardView, viewFindViewInChildren, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, switchCompat, switchCompat2, textView, textView2, textView3);
                                                                                        // The same file name and private mode as
                                                                                        // getSavedLanguage. Both toggle listeners below
                                                                                        // receive this same instance.
                                                                                        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("dailystar_settings", 0);
                                                                                        // SettingsScreenInitLambda is launched on the
                                                                                        // fragment's lifecycleScope, not the view's. With an
                                                                                        // empty context it runs on the scope's own
                                                                                        // dispatcher, and the scope is cancelled when the
                                                                                        // fragment's lifecycle is destroyed. It is launched
                                                                                        // before any listener below is attached.
                                                                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SettingsScreenInitLambda(this, null));
                                                                                        SettingsBinding settingsBinding = this.binding;
                                                                                        // The integer is the only argument that differs
                                                                                        // between these navigation listeners: 0 here and 1
                                                                                        // to 7 for the rows further down, with one value per
                                                                                        // row.
                                                                                        settingsBinding.btnBack.setOnClickListener(new SettingsNavigationClickListener(this, 0));
                                                                                        ReminderUtil reminderUtil = ReminderUtil.INSTANCE;
                                                                                        // The same lookup and text choice that onResume
                                                                                        // repeats, so the status is right as soon as the
                                                                                        // view is built rather than only after a resume.
                                                                                        boolean reminderEnabled = ReminderUtil.isReminderEnabled(requireContext());
                                                                                        SettingsBinding settingsBinding2 = this.binding;
                                                                                        settingsBinding2.tvReminderStatus.setText(reminderEnabled ? 2131886971 : 2131886970);
                                                                                        // Kept first so that both a language that was never
                                                                                        // saved and any unrecognised code display this
                                                                                        // entry, because the lookup falls back to index 0.
                                                                                        LanguageOption languageOption = new LanguageOption("", getString(2131886950));
                                                                                        // Each label comes from getString, so it follows the
                                                                                        // fragment's resources, and so its locale, at the
                                                                                        // moment the view is built.
                                                                                        String string = getString(2131886567);
                                                                                        LanguageOption languageOption2 = new LanguageOption("en", string);
                                                                                        String string2 = getString(2131886580);
                                                                                        LanguageOption languageOption3 = new LanguageOption("zh-CN", string2);
                                                                                        String string3 = getString(2131886581);
                                                                                        LanguageOption languageOption4 = new LanguageOption("zh-TW", string3);
                                                                                        String string4 = getString(2131886568);
                                                                                        LanguageOption languageOption5 = new LanguageOption("es", string4);
                                                                                        String string5 = getString(2131886570);
                                                                                        LanguageOption languageOption6 = new LanguageOption("fr", string5);
                                                                                        String string6 = getString(2131886566);
                                                                                        LanguageOption languageOption7 = new LanguageOption("de", string6);
                                                                                        String string7 = getString(2131886573);
                                                                                        LanguageOption languageOption8 = new LanguageOption("ja", string7);
                                                                                        String string8 = getString(2131886574);
                                                                                        LanguageOption languageOption9 = new LanguageOption("ko", string8);
                                                                                        String string9 = getString(2131886577);
                                                                                        LanguageOption languageOption10 = new LanguageOption("ru", string9);
                                                                                        String string10 = getString(2131886576);
                                                                                        LanguageOption languageOption11 = new LanguageOption("pt-BR", string10);
                                                                                        String string11 = getString(2131886579);
                                                                                        LanguageOption languageOption12 = new LanguageOption("vi", string11);
                                                                                        String string12 = getString(2131886575);
                                                                                        LanguageOption languageOption13 = new LanguageOption("ms", string12);
                                                                                        String string13 = getString(2131886578);
                                                                                        LanguageOption languageOption14 = new LanguageOption("th", string13);
                                                                                        String string14 = getString(2131886571);
                                                                                        LanguageOption languageOption15 = new LanguageOption("hi", string14);
                                                                                        String string15 = getString(2131886572);
                                                                                        LanguageOption languageOption16 = new LanguageOption("id", string15);
                                                                                        String string16 = getString(2131886569);
                                                                                        // Seventeen entries with indices 0 to 16 in the
                                                                                        // order built above: "" is 0, "en" is 1, "zh-CN" is
                                                                                        // 2, "zh-TW" is 3 and so on, up to "fil" at 16.
                                                                                        // listOf returns a read-only list.
                                                                                        final List list = kotlin.collections.CollectionsKt.listOf(new LanguageOption[]{languageOption, languageOption2, languageOption3, languageOption4, languageOption5, languageOption6, languageOption7, languageOption8, languageOption9, languageOption10, languageOption11, languageOption12, languageOption13, languageOption14, languageOption15, languageOption16, new LanguageOption("fil", string16)});
                                                                                        // Must come after the binding is assigned, because
                                                                                        // showCurrentLanguage writes to binding.tvLanguage.
                                                                                        showCurrentLanguage(this, list);
                                                                                        SettingsBinding settingsBinding3 = this.binding;
                                                                                        // The listener receives this same list instance, so
                                                                                        // it sees exactly these options in this order,
                                                                                        // matching the indices showCurrentLanguage uses.
                                                                                        settingsBinding3.rowLanguage.setOnClickListener(new MultiActionClickListener(11, list, this));
                                                                                        SettingsBinding settingsBinding4 = this.binding;
                                                                                        // A missing "checkin_success_sound" key reads as
                                                                                        // false, so the switch starts unchecked until a
                                                                                        // value is saved.
                                                                                        settingsBinding4.switchSuccessSound.setChecked(sharedPreferences.getBoolean("checkin_success_sound", false));
                                                                                        SettingsBinding settingsBinding5 = this.binding;
                                                                                        // The saved state is restored before this listener
                                                                                        // is attached. An OnCheckedChangeListener fires on
                                                                                        // setChecked when the state changes, so the restore
                                                                                        // above triggers no callback.
                                                                                        settingsBinding5.switchSuccessSound.setOnCheckedChangeListener(new SettingsToggleListener(sharedPreferences, this));
                                                                                        Set set = LanguageResolver.supportedLanguages;
                                                                                        // The calendar row depends on LanguageResolver's
                                                                                        // result, not on the raw value from
                                                                                        // getSavedLanguage, and only an exact "zh-CN" or
                                                                                        // "zh-TW" counts.
                                                                                        String strResolveLanguage = LanguageResolver.resolveLanguage(requireContext());
                                                                                        // The lunar calendar option is only offered for Chinese.
                                                                                        boolean z = "zh-CN".equals(strResolveLanguage) || "zh-TW".equals(strResolveLanguage);
                                                                                        SettingsBinding settingsBinding6 = this.binding;
                                                                                        LinearLayout linearLayout11 = settingsBinding6.rowCalendar;
                                                                                        // 0 is View.VISIBLE and 8 is View.GONE, so for any
                                                                                        // other language the calendar row is removed from
                                                                                        // the layout and takes no space.
                                                                                        linearLayout11.setVisibility(z ? 0 : 8);
                                                                                        if (z) {
                                                                                            SettingsBinding settingsBinding7 = this.binding;
                                                                                            // Same pattern as the sound switch: the saved state,
                                                                                            // defaulting to false, is restored before the
                                                                                            // listener is attached, so the restore itself calls
                                                                                            // nothing.
                                                                                            settingsBinding7.switchLunar.setChecked(sharedPreferences.getBoolean("calendar_show_lunar", false));
                                                                                            SettingsBinding settingsBinding8 = this.binding;
                                                                                            settingsBinding8.switchLunar.setOnCheckedChangeListener(new SettingsToggleListener(0, this, sharedPreferences));
                                                                                        } else {
                                                                                            // For any other language the stored flag is reset to
                                                                                            // false, so a value saved earlier does not stay on.
                                                                                            // apply writes to disk in the background, but the
                                                                                            // in-memory value is false at once.
                                                                                            sharedPreferences.edit().putBoolean("calendar_show_lunar", false).apply();
                                                                                            this.ignoreLunarToggle = true;
                                                                                            SettingsBinding settingsBinding9 = this.binding;
                                                                                            // Keeps the hidden switch's state matching the
                                                                                            // preference just reset. Any listener it carries at
                                                                                            // this moment would fire, which is why the flag is
                                                                                            // raised around this call.
                                                                                            settingsBinding9.switchLunar.setChecked(false);
                                                                                            this.ignoreLunarToggle = false;
                                                                                            SettingsBinding settingsBinding10 = this.binding;
                                                                                            // In this branch the switch is left with no change
                                                                                            // listener at all, so a later change to its checked
                                                                                            // state is not written anywhere.
                                                                                            settingsBinding10.switchLunar.setOnCheckedChangeListener(null);
                                                                                        }
                                                                                        SettingsBinding settingsBinding11 = this.binding;
                                                                                        // Rows 1 to 6 each get their own index, so the
                                                                                        // listeners differ only by that number. Reusing one
                                                                                        // index on two rows would give them the same
                                                                                        // listener argument.
                                                                                        settingsBinding11.rowReminderSettings.setOnClickListener(new SettingsNavigationClickListener(this, 1));
                                                                                        SettingsBinding settingsBinding12 = this.binding;
                                                                                        settingsBinding12.rowArchives.setOnClickListener(new SettingsNavigationClickListener(this, 2));
                                                                                        SettingsBinding settingsBinding13 = this.binding;
                                                                                        settingsBinding13.rowCollectibles.setOnClickListener(new SettingsNavigationClickListener(this, 3));
                                                                                        SettingsBinding settingsBinding14 = this.binding;
                                                                                        settingsBinding14.rowChainReward.setOnClickListener(new SettingsNavigationClickListener(this, 4));
                                                                                        SettingsBinding settingsBinding15 = this.binding;
                                                                                        settingsBinding15.rowChainDetail.setOnClickListener(new SettingsNavigationClickListener(this, 5));
                                                                                        SettingsBinding settingsBinding16 = this.binding;
                                                                                        settingsBinding16.rowAbout.setOnClickListener(new SettingsNavigationClickListener(this, 6));
                                                                                        SettingsBinding settingsBinding17 = this.binding;
                                                                                        // Both the contact row and its divider are made
                                                                                        // visible here whatever visibility the layout sets,
                                                                                        // and the contact row then takes index 7.
                                                                                        settingsBinding17.rowContact.setVisibility(0);
                                                                                        SettingsBinding settingsBinding18 = this.binding;
                                                                                        settingsBinding18.contactDivider.setVisibility(0);
                                                                                        SettingsBinding settingsBinding19 = this.binding;
                                                                                        settingsBinding19.rowContact.setOnClickListener(new SettingsNavigationClickListener(this, 7));
                                                                                        SettingsBinding settingsBinding20 = this.binding;
                                                                                        // The ScrollView returned is the same object as
                                                                                        // viewInflate, now held through the binding.
                                                                                        ScrollView scrollView2 = settingsBinding20.rootView;
                                                                                        return scrollView2;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id held in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
