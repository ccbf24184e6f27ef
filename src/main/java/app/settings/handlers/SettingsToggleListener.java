/*
 * One switch-change listener class serves three kinds of toggles, chosen by kind, with target and
 * argument holding the objects each kind needs. Kind 0 saves the lunar-calendar flag unless the
 * fragment is suppressing it. Kind 1 saves the check-in sound flag and plays a sample when
 * switched on. Any other kind forwards the bound scene item to the adapter's selection callback.
 * The two-argument constructor always builds kind 1.
 */
package app.settings.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.briefing.CheckInHelper;
import app.checkin.SceneWithItemCount;
import app.scene.work.SceneAdapter;

import com.ixdarex.dailystarpro2.ui.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kinds 0 and 1 expect a SettingsFragment target and a SharedPreferences argument; other kinds
     * expect a SceneAdapter and a SceneWithItemCount, and mismatched objects throw
     * ClassCastException on the first change.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public SettingsToggleListener(SharedPreferences sharedPreferences, SettingsFragment settingsFragment) {
        this.kind = 1;
        this.argument = sharedPreferences;
        this.target = settingsFragment;
    }

    public SettingsToggleListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                SharedPreferences sharedPreferences = (SharedPreferences) this.argument;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                // While the fragment has ignoreLunarToggle set, the switch change is not saved.
                if (!settingsFragment.ignoreLunarToggle) {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    sharedPreferences.edit().putBoolean("calendar_show_lunar", z).apply();
                    return;
                }
                return;
            case 1:
                SharedPreferences sharedPreferences2 = (SharedPreferences) this.argument;
                SettingsFragment settingsFragment2 = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                sharedPreferences2.edit().putBoolean("checkin_success_sound", z).apply();
                // The sound plays only when switching on; switching off just saves false.
                if (z) {
                    CheckInHelper checkInHelper = CheckInHelper.defaultInstance;
                    Context requireContext = settingsFragment2.requireContext();
                    checkInHelper.playSound(requireContext, true);
                    return;
                }
                return;
            default:
                SceneAdapter sceneAdapter = (SceneAdapter) this.target;
                SceneWithItemCount sceneWithItemCount = (SceneWithItemCount) this.argument;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                // The checked state z is ignored; the callback gets the scene item whichever way
                // the switch moved.
                sceneAdapter.onSelectClick.invoke(sceneWithItemCount);
                return;
        }
    }
}
