/*
 * Handles the home screen's toolbar buttons, with one listener instance per button chosen by the
 * action index given at construction. Actions 0 and 1 step the viewed date back or forward by one
 * day within a window around today, save it to preferences and start a reload in the view model's
 * scope. Refusals go to the view model's pendingAction flow, which the home state collector shows
 * as a toast. Action 2 lists unfinished tasks for a make-up check-in and hands the choice to
 * HomeDialogChoiceListener. Action 3 opens a share dialog for today, action 4 opens task creation,
 * and any other value opens the current scene's detail screen.
 */
package app.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.briefing.CheckInHelper;
import app.briefing.PresetIcons;
import app.checkin.CheckinRepository2;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.util.AppUtils;
import app.work.ToolbarUtils;
import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;
import com.ixdarex.dailystarpro2.ui.home.HomeFragment;
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class HomeActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 previous day, 1 next day, 2 make-up picker, 3 share, 4 new
     * task, anything else scene details.
     */
    public final int action;
    public final HomeFragment fragment;

    public HomeActionClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                HomeViewModel viewModel = homeFragment.getViewModel();
                viewModel.dateHelper.getClass();
                String today = viewModel.dateHelper.todayDate();
                MutableStateFlow loadingState = viewModel.lastViewedDate;
                String viewedDate = (String) loadingState.getValue();
                // Going back is limited to three days before today
                if (AppUtils.daysBetween(today, viewedDate) > -3) {
                    Calendar calendarParseDate = HomeViewModel.parseDate(viewedDate);
                    // If the stored date cannot be parsed, the click does nothing and no message
                    // is posted.
                    if (calendarParseDate != null) {
                        // Field 5 is Calendar.DATE, so adding -1 also rolls the month and year
                        // when needed; the first of a month becomes the last day of the month
                        // before.
                        calendarParseDate.add(5, -1);
                        loadingState.setValue(HomeViewModel.formatDateString(calendarParseDate));
                        String newDate = (String) loadingState.getValue();
                        // The new date is saved under home_last_viewed_date with apply, which
                        // commits the write asynchronously.
                        viewModel.getPrefs().edit().putString("home_last_viewed_date", newDate).apply();
                        // Reloading runs as a coroutine in the view model's scope: stepping back
                        // uses RefreshSceneContinuation, while stepping forward in action 1 uses
                        // CheckSyncTask.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshSceneContinuation(viewModel, null));
                        break;
                    }
                } else {
                    viewModel.pendingAction.setValue(viewModel.app.getString(R.string.home_date_limit_past));
                    break;
                }
                break;
            case 1:
                HomeFragment homeFragment2 = this.fragment;
                HomeViewModel viewModel2 = homeFragment2.getViewModel();
                viewModel2.dateHelper.getClass();
                String today2 = viewModel2.dateHelper.todayDate();
                MutableStateFlow loadingState2 = viewModel2.lastViewedDate;
                String viewedDate2 = (String) loadingState2.getValue();
                // Going forward is limited to three days after today
                if (AppUtils.daysBetween(today2, viewedDate2) < 3) {
                    Calendar calendarParseDate2 = HomeViewModel.parseDate(viewedDate2);
                    if (calendarParseDate2 != null) {
                        // Adding 1 to Calendar.DATE rolls over month and year ends the same way as
                        // the step back.
                        calendarParseDate2.add(5, 1);
                        loadingState2.setValue(HomeViewModel.formatDateString(calendarParseDate2));
                        String newDate2 = (String) loadingState2.getValue();
                        viewModel2.getPrefs().edit().putString("home_last_viewed_date", newDate2).apply();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckSyncTask(viewModel2, null));
                        break;
                    }
                } else {
                    viewModel2.pendingAction.setValue(viewModel2.app.getString(R.string.home_date_limit_future));
                    break;
                }
                break;
            case 2:
                HomeFragment homeFragment3 = this.fragment;
                List list = (List) homeFragment3.getViewModel().checkinItems.getValue();
                // Tasks that are neither done nor already made up
                ArrayList pending = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    TaskItemUi taskItemUi = (TaskItemUi) next;
                    // Only entries with neither flag set are offered; ignored tasks still count as
                    // pending here.
                    if (!taskItemUi.hasMakeup && !taskItemUi.isCompleted) {
                        pending.add(next);
                    }
                }
                // With nothing to make up, a plain message dialog with a single OK button is shown
                // instead of the picker.
                if (pending.isEmpty()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(homeFragment3.requireContext());
                    String message = homeFragment3.getString(R.string.home_makeup_no_items);
                    alertDialogBuilder.setMessage(message);
                    alertDialogBuilder.setPositiveButton(homeFragment3.getString(R.string.ok), null);
                    ToolbarUtils.showDialog(alertDialogBuilder);
                } else {
                    ArrayList labels = new ArrayList(pending.size());
                    for (Object item : pending) {
                        TaskItemUi taskItemUi2 = (TaskItemUi) item;
                        List categoryKeys = PresetIcons.categoryKeys;
                        // A task without a usable icon falls back to a star.
                        String emojiOrFallback = PresetIcons.getEmojiOrFallback(homeFragment3.requireContext(), taskItemUi2.task.getIcon(), "⭐");
                        Integer slotIndex = taskItemUi2.instanceSlotIndex;
                        // Repeated tasks get a one-based slot suffix: instanceSlotIndex 1 with
                        // totalSlots 3 gives " (2/3)", while a null index adds nothing.
                        String slotSuffix = slotIndex != null ? " (" + (slotIndex.intValue() + 1) + "/" + taskItemUi2.totalSlots + ")" : "";
                        labels.add(emojiOrFallback + " " + taskItemUi2.task.getName() + slotSuffix);
                    }
                    AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(homeFragment3.requireContext());
                    String title = homeFragment3.getString(R.string.home_makeup_select_dialog_title);
                    alertDialogBuilder2.setTitle(title);
                    // Labels are built in the same order as pending, so the tapped item's index
                    // points straight into pending in HomeDialogChoiceListener action 0.
                    alertDialogBuilder2.setItems((CharSequence[]) labels.toArray(new String[0]), new HomeDialogChoiceListener(0, pending, homeFragment3));
                    alertDialogBuilder2.setNegativeButton(homeFragment3.getString(R.string.cancel), null);
                    ToolbarUtils.showDialog(alertDialogBuilder2);
                }
                break;
            case 3:
                HomeFragment homeFragment4 = this.fragment;
                FragmentActivity hostActivity = homeFragment4.getActivity();
                // Without a host activity the click is ignored and no toast is shown.
                if (hostActivity != null) {
                    SceneEntity sceneEntity = (SceneEntity) homeFragment4.getViewModel().currentScene.getValue();
                    if (sceneEntity != null) {
                        HomeViewModel viewModel3 = homeFragment4.getViewModel();
                        homeFragment4.getViewModel().dateHelper.getClass();
                        // The share label is built from today's date, not from the date currently
                        // shown.
                        String dateLabel = viewModel3.getDateLabel(viewModel3.dateHelper.todayDate());
                        // The dialog runs in the view lifecycle's scope, and SceneNotificationJob
                        // carries the scene's id, name and date label.
                        CheckInHelper.showShareDialog(hostActivity, LifecycleOwnerKt.getLifecycleScope(homeFragment4.getViewLifecycleOwner()), new SceneNotificationJob(hostActivity, sceneEntity.getId(), sceneEntity.getName(), dateLabel, null));
                        break;
                    } else {
                        Toast.makeText(homeFragment4.requireContext(), R.string.replay_no_scene, 0).show();
                        break;
                    }
                }
                break;
            case 4:
                HomeFragment homeFragment5 = this.fragment;
                SceneEntity sceneEntity2 = (SceneEntity) homeFragment5.getViewModel().currentScene.getValue();
                if (sceneEntity2 != null) {
                    int companion = CreateTaskActivity.ZERO;
                    // The new task is tied to the current scene's id; without a scene a toast is
                    // shown instead.
                    homeFragment5.startActivity(ToolbarUtils.createTaskIntent(homeFragment5.requireContext(), sceneEntity2.getId(), 0L));
                    break;
                } else {
                    Toast.makeText(homeFragment5.requireContext(), homeFragment5.getString(R.string.home_no_scene_selected), 0).show();
                    break;
                }
            default:
                HomeFragment homeFragment6 = this.fragment;
                SceneEntity sceneEntity3 = (SceneEntity) homeFragment6.getViewModel().currentScene.getValue();
                if (sceneEntity3 != null) {
                    int companion2 = SceneDetailActivity.DEFAULT_FLAGS;
                    long id = sceneEntity3.getId();
                    // The scene id travels to the detail screen under the scene_id extra.
                    Intent intentPutExtra = new Intent(homeFragment6.requireContext(), (Class<?>) SceneDetailActivity.class).putExtra("scene_id", id);
                    
                    homeFragment6.startActivity(intentPutExtra);
                    break;
                } else {
                    Toast.makeText(homeFragment6.requireContext(), homeFragment6.getString(R.string.home_no_scene_selected), 0).show();
                    break;
                }
        }
    }
}
