/*
 * Click handler for the main settings screen, with the action number chosen at construction
 * deciding what a tap does. Actions 0 to 6 open other activities with explicit intents. Action 7,
 * guarded by the fragment's isBusy flag, disables the submit button, shows a non-cancellable
 * progress dialog and launches a coroutine in the fragment's lifecycle scope. SyncResultHandler is
 * handed the fragment and activity. Action 8 opens the drawer of a MainActivity host, and any
 * other action launches the fragment's image picker.
 */
package app.settings.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import app.ui.binding.ItemBinding;
import app.ui.binding.SettingsBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.BuildersKt;
import app.work.ToolbarUtils;
import kotlin.jvm.internal.Intrinsics;

import com.ixdarex.dailystarpro2.MainActivity;
import com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingListActivity;
import com.ixdarex.dailystarpro2.ui.rewards.ExchangeHistoryActivity;
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;
import com.ixdarex.dailystarpro2.ui.settings.BackupRestoreActivity;
import com.ixdarex.dailystarpro2.ui.settings.PrivacyDataActivity;
import com.ixdarex.dailystarpro2.ui.settings.ReminderSettingsActivity;
import com.ixdarex.dailystarpro2.ui.settings.SettingsFragment;

public final class SettingsNavigationClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsNavigationClickListener(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = null;
        switch (this.action) {
            case 0:
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // these taps assume it still is.
                Intent intent = new Intent(this.fragment.requireContext(), ReminderSettingsActivity.class);
                this.fragment.startActivity(intent);
                return;
            case 1:
                Intent intent2 = new Intent(this.fragment.requireContext(), RewardManageActivity.class);
                this.fragment.startActivity(intent2);
                return;
            case 2:
                Intent intent3 = new Intent(this.fragment.requireContext(), ExchangeHistoryActivity.class);
                this.fragment.startActivity(intent3);
                return;
            case 3:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), SceneListActivity.class));
                return;
            case 4:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), PeriodBriefingListActivity.class));
                return;
            case 5:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), PrivacyDataActivity.class));
                return;
            case 6:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), BackupRestoreActivity.class));
                return;
            case 7:
                SettingsFragment settingsFragment = this.fragment;
                // isBusy is set and the submit button disabled before any other work, so repeated
                // taps during a run do nothing.
                if (!settingsFragment.isBusy) {
                    FragmentActivity activity = settingsFragment.getActivity();
                    if (activity == null) {
                        activity = null;
                    }
                    // A fragment detached from its activity makes this tap a no-op.
                    if (activity != null) {
                        this.fragment.isBusy = true;
                        SettingsBinding settingsFragmentBinding = this.fragment.binding;
                        // binding must be non-null here; checkNotNull throws NullPointerException
                        // otherwise.
                        Intrinsics.checkNotNull(settingsFragmentBinding);
                        settingsFragmentBinding.submitButton.setEnabled(false);
                        // An earlier pending dialog is dismissed and its reference cleared before
                        // the progress dialog replaces it, so only one is tracked at a time.
                        AlertDialog alertDialog = this.fragment.pendingDialog;
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        this.fragment.pendingDialog = null;
                        // Converts 24 dp to pixels, truncated by the int cast: density 2.0 gives
                        // 48, 1.5 gives 36, 1.33 gives 31.
                        int i = (int) (24 * this.fragment.getResources().getDisplayMetrics().density);
                        ProgressBar progressBar = new ProgressBar(this.fragment.requireContext());
                        progressBar.setIndeterminate(true);
                        FrameLayout frameLayout = new FrameLayout(this.fragment.requireContext());
                        frameLayout.setPadding(i, i, i, i);
                        frameLayout.addView(progressBar);
                        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(this.fragment.requireContext());
                        alertBuilder.setTitle(2131886908);
                                                alertBuilder.setView(frameLayout);
                        // Back presses and outside taps cannot close it; it stays until code
                        // dismisses it.
                        alertBuilder.setCancelable(false);
                        // Kept in pendingDialog so later code can dismiss it.
                        this.fragment.pendingDialog = ToolbarUtils.showDialog(alertBuilder);
                        // lifecycleScope cancels this coroutine when the fragment's lifecycle is
                        // destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncResultHandler(this.fragment, activity, null));
                        return;
                    }
                    return;
                }
                return;
            case 8:
                FragmentActivity activity2 = this.fragment.getActivity();
                // Only a MainActivity host gets its drawer opened; any other host, or none, leaves
                // mainActivity null and nothing happens.
                if (activity2 instanceof MainActivity) {
                    mainActivity = (MainActivity) activity2;
                }
                if (mainActivity != null) {
                    ItemBinding mainBinding = mainActivity.binding;
                    // binding is a late-initialised property of MainActivity, so reading it before
                    // it is set throws UninitializedPropertyAccessException instead of opening the
                    // drawer.
                    if (mainBinding != null) {
                        mainBinding.getDrawerLayout().open();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            default:
                // Restricts the picker to image MIME types; the chosen image is delivered to the
                // fragment's imagePicker callback.
                this.fragment.imagePicker.launch("image/*");
                return;
        }
    }
}
