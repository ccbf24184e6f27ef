package app.settings.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import C2.w_2;
import binding.SettingsFragmentBinding;
import layout.MainBinding;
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

/**
 * Actions 0 to 6 open settings screens, 7 starts a sync, and 8 opens the navigation drawer. Any
 * other value, such as the 9 used for the image button, launches the image picker.
 */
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
                int companion = ReminderSettingsActivity.Companion;
                Intent intent = new Intent(this.fragment.requireContext(), ReminderSettingsActivity.class);
                this.fragment.startActivity(intent);
                return;
            case 1:
                int companion2 = RewardManageActivity.Companion;
                Intent intent2 = new Intent(this.fragment.requireContext(), RewardManageActivity.class);
                this.fragment.startActivity(intent2);
                return;
            case 2:
                int companion3 = ExchangeHistoryActivity.Companion;
                Intent intent3 = new Intent(this.fragment.requireContext(), ExchangeHistoryActivity.class);
                this.fragment.startActivity(intent3);
                return;
            case 3:
                int companion4 = SceneListActivity.Companion;
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), SceneListActivity.class));
                return;
            case 4:
                int companion5 = PeriodBriefingListActivity.Companion;
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), PeriodBriefingListActivity.class));
                return;
            case 5:
                int companion6 = PrivacyDataActivity.Companion;
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), PrivacyDataActivity.class));
                return;
            case 6:
                int companion7 = BackupRestoreActivity.Companion;
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), BackupRestoreActivity.class));
                return;
            case 7:
                SettingsFragment settingsFragment = this.fragment;
                // isBusy blocks a second sync while one is running. It is set before the coroutine
                // starts, and nothing in this listener clears it.
                if (!settingsFragment.isBusy) {
                    h.i activity = settingsFragment.getActivity();
                    if (activity == null) {
                        activity = null;
                    }
                    if (activity != null) {
                        this.fragment.isBusy = true;
                        SettingsFragmentBinding settingsFragmentBinding = this.fragment.binding;
                        Intrinsics.checkNotNull(settingsFragmentBinding);
                        settingsFragmentBinding.submitButton.setEnabled(false);
                        // Any earlier progress dialog is dismissed, so only one is ever showing.
                        h.A_2 alertDialog = this.fragment.pendingDialog;
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        this.fragment.pendingDialog = null;
                        // Converts 24 dp to pixels for the padding. For example, a density of 2.0
                        // gives 48 px.
                        int i = (int) (24 * this.fragment.getResources().getDisplayMetrics().density);
                        ProgressBar progressBar = new ProgressBar(this.fragment.requireContext());
                        progressBar.setIndeterminate(true);
                        FrameLayout frameLayout = new FrameLayout(this.fragment.requireContext());
                        frameLayout.setPadding(i, i, i, i);
                        frameLayout.addView(progressBar);
                        m1.b_2 alertBuilder = new m1.b_2(this.fragment.requireContext());
                        alertBuilder.n(2131886908);
                        h.b_2 alertParams = (h.b_2) alertBuilder.j;
                        alertParams.q = frameLayout;
                        alertParams.k = false;
                        // The dialog is kept in pendingDialog so later code can dismiss it.
                        this.fragment.pendingDialog = ToolbarUtils.showDialog(alertBuilder);
                        // SyncResultHandler runs in the fragment's lifecycle scope and receives
                        // the host activity checked above.
                        w_2.k(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, new SyncResultHandler(this.fragment, activity, null), 3);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                h.i activity2 = this.fragment.getActivity();
                // The drawer opens only when the host is a MainActivity. Any other host ignores
                // the click.
                if (activity2 instanceof MainActivity) {
                    mainActivity = (MainActivity) activity2;
                }
                if (mainActivity != null) {
                    MainBinding mainBinding = mainActivity.binding;
                    if (mainBinding != null) {
                        ((DrawerLayout) mainBinding.drawerLayout).o();
                        return;
                    } else {
                        // The binding is null here, so this throws.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            default:
                this.fragment.imagePicker.launch("image/*");
                return;
        }
    }
}
