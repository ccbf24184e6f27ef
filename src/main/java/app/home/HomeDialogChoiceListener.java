/*
 * Acts as one dialog click handler shared by several screens, with the action index choosing what
 * payload and target hold and what a press does. Action 0 turns a make-up pick on the home screen
 * into a reward preview dialog, 1 opens reminder settings, 2 deletes a reward, and 3 starts a
 * reward check. Action 4 applies a language choice, 5 hands a check-in log entry to
 * CheckinSubmitter, and any other value opens an update download link. Work that touches stored
 * data is launched as a coroutine in the matching view model's scope rather than run directly in
 * the click.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.briefing.UpdateOffer;
import app.rewards.RewardDeleteById;
import app.rewards.RewardViewModel;
import app.rewards.RewardsViewModel;
import app.rewards.SceneRewardCheckCoroutineKt;
import app.settings.handlers.LanguageOption;
import app.statistics.CheckinLogViewModel;
import app.statistics.CheckinSubmitter;
import kotlin.collections.CollectionsKt;
import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;
import com.ixdarex.dailystarpro2.ui.home.HomeFragment;
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;
import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment;
import com.ixdarex.dailystarpro2.ui.settings.ReminderSettingsActivity;
import com.ixdarex.dailystarpro2.ui.settings.SettingsFragment;
import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;
import tls.AppLogger;

import java.util.ArrayList;
import java.util.List;

public final class HomeDialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; payload and target are cast to different types per branch, so
     * a mismatched pair fails with ClassCastException on click.
     */
    public final int action;
    public final Object payload;
    public final Object target;

    public HomeDialogChoiceListener(int action, Object payload, Object target) {
        this.action = action;
        this.payload = payload;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                ArrayList arrayList = (ArrayList) this.payload;
                HomeFragment homeFragment = (HomeFragment) this.target;
                // which is the position of the tapped item; it is valid because
                // HomeActionClickListener builds the labels in the same order as this list.
                TaskItemUi taskItemUi = (TaskItemUi) arrayList.get(which);
                long id = taskItemUi.task.getId();
                Integer slotIndex = taskItemUi.instanceSlotIndex;
                MakeupCheckinPreview makeupCheckinPreviewComputeReward = homeFragment.getViewModel().computeReward(id, slotIndex);
                // A null preview shows a toast instead of opening the make-up dialog.
                if (makeupCheckinPreviewComputeReward != null) {
                    homeFragment.showMakeupDialog(id, slotIndex, makeupCheckinPreviewComputeReward);
                    break;
                } else {
                    Toast.makeText(homeFragment.requireContext(), homeFragment.getString(R.string.home_makeup_no_reward_data), 0).show();
                    break;
                }
            case 1:
                HomeFragment homeFragment2 = (HomeFragment) this.target;
                Context context = (Context) this.payload;
                int companion = ReminderSettingsActivity.Companion;
                homeFragment2.startActivity(new Intent(context, (Class<?>) ReminderSettingsActivity.class));
                break;
            case 2:
                RewardManageActivity rewardManageActivity = (RewardManageActivity) this.payload;
                RewardItemEntity rewardItemEntity = (RewardItemEntity) this.target;
                int companion2 = RewardManageActivity.$stable;
                RewardViewModel viewModel = rewardManageActivity.getViewModel();
                long id2 = rewardItemEntity.getId();
                // The reward is removed by id in the view model's scope, so the deletion is not
                // tied to the dialog.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardDeleteById(viewModel, id2, null));
                break;
            case 3:
                RewardsFragment rewardsFragment = (RewardsFragment) this.payload;
                RewardItemEntity rewardItemEntity2 = (RewardItemEntity) this.target;
                RewardsViewModel rewardsViewModel = rewardsFragment.getRewardsViewModel();
                u2.i.e("item", rewardItemEntity2);
                // While the rewards view model is loading, the press is dropped.
                if (!((Boolean) rewardsViewModel.mutableLoading.getValue()).booleanValue()) {
                    SceneRewardCheckCoroutineKt.launchRewardCheck(rewardsViewModel, rewardItemEntity2);
                    break;
                }
                break;
            case 4:
                List list = (List) this.payload;
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // The dialog is dismissed before the choice is handled, even when which is out of
                // range.
                dialogInterface.dismiss();
                // getOrNull yields null for an index outside the list, so an unknown position
                // changes nothing.
                LanguageOption languageOption = (LanguageOption) CollectionsKt.getOrNull(list, which);
                if (languageOption != null) {
                    String code = languageOption.code;
                    // Picking the language already in use writes nothing and skips both the locale
                    // change and the recreate.
                    if (!code.equals(settingsFragment.getCurrentLanguage())) {
                        // The code is stored under language in dailystar_settings before it is
                        // applied.
                        settingsFragment.requireContext().getSharedPreferences("dailystar_settings", 0).edit().putString("language", code).apply();
                        // An empty code selects the empty locale list
                        // Before API 33 BaseActivity applies the stored choice, so the screen is recreated.
                        if (android.os.Build.VERSION.SDK_INT >= 33) settingsFragment.requireContext().getSystemService(android.app.LocaleManager.class).setApplicationLocales(code.length() == 0 ? android.os.LocaleList.getEmptyLocaleList() : android.os.LocaleList.forLanguageTags(code));
                        else settingsFragment.requireActivity().recreate();
                        // The settings screen is notified afterwards, with the same option list.
                        SettingsFragment.onLanguageChanged(settingsFragment, list);
                    }
                }
                break;
            case 5:
                CheckinLogActivity checkinLogActivity = (CheckinLogActivity) this.payload;
                CheckinLogEntity checkinLogEntity = (CheckinLogEntity) this.target;
                int companion3 = CheckinLogActivity.INSTANCE;
                CheckinLogViewModel viewModel2 = checkinLogActivity.getViewModel();
                long id3 = checkinLogEntity.getId();
                String targetDate = checkinLogEntity.getTargetDate();
                u2.i.e("targetDate", targetDate);
                // The entry's id and target date go to CheckinSubmitter in the log view model's
                // scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckinSubmitter(viewModel2, targetDate, id3));
                break;
            default:
                FragmentActivity hostActivity = (FragmentActivity) this.payload;
                UpdateOffer updateOffer = (UpdateOffer) this.target;
                try {
                    // Any failure to start the viewer, such as no app handling the link or a bad
                    // URL, is logged instead of thrown, so the tap then does nothing visible.
                    hostActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(updateOffer.downloadUrl)));
                } catch (Throwable error) {
                    AppLogger.logError(error);
                }
                break;
        }
    }

    /**
     * Used for the reminder prompt after the first check-in: it fixes the action to 1, with the
     * fragment as target and the context for the settings intent as payload.
     */
    public HomeDialogChoiceListener(HomeFragment homeFragment, Context context) {
        this.action = 1;
        this.target = homeFragment;
        this.payload = context;
    }
}
