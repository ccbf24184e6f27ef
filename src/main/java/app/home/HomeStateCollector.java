/*
 * Applies each home view model flow to the fragment's views, with one collector instance per flow
 * picked by the action index. emit casts the value to the type that flow carries and updates the
 * binding: the date label and next-button state, first-check-in reward effects, scroll requests,
 * scene-dependent buttons, the task list and its summary, loading and dimmed states, and one-shot
 * toast messages. Several branches write back to the view model, resetting showReward,
 * pendingNotice or pendingAction, so each of those events is handled once. Branches read
 * homeFragment.binding directly, so they depend on the view still existing when a value arrives.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.briefing.CheckInHelper;
import app.home2.HomeTaskScrollRequest;
import app.stats.AppStatistics;
import kotlinx.coroutines.flow.FlowCollector;

import app.work.ToolbarUtils;
import kotlin.collections.CollectionsKt;
import com.google.android.material.button.MaterialButton;
import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;
import com.ixdarex.dailystarpro2.ui.home.HomeFragment;

import java.util.Iterator;
import java.util.List;

public final class HomeStateCollector implements FlowCollector<Object> {
    /**
     * Chooses how emit treats the value: 0 a date string, 1 a reward flag, 2 a scroll request, 3 a
     * scene, 4 a list, 5 a Unit signal, 6 task items, 7 a loading flag, 8 a dimming flag, and 9 or
     * any other value a nullable message.
     */
    public final int action;
    public final HomeFragment fragment;

    public HomeStateCollector(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        boolean nextEnabled;
        ImageButton imageButton;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        HomeFragment homeFragment = this.fragment;
        switch (this.action) {
            case 0:
                String date = (String) value;
                FragmentHomeBinding chartFullscreenBinding5 = homeFragment.binding;
                u2.i.b(chartFullscreenBinding5);
                ((TextView) chartFullscreenBinding5.dateLabel).setText(homeFragment.getViewModel().getDateLabel((String) homeFragment.getViewModel().lastViewedDate.getValue()));
                // Next stays clickable only while isWithinThreeDays holds; otherwise it is
                // disabled and drawn at half opacity.
                if (homeFragment.getViewModel().isWithinThreeDays()) {
                    FragmentHomeBinding chartFullscreenBinding6 = homeFragment.binding;
                    u2.i.b(chartFullscreenBinding6);
                    ((ImageButton) chartFullscreenBinding6.nextButton).setEnabled(true);
                    FragmentHomeBinding chartFullscreenBinding7 = homeFragment.binding;
                    u2.i.b(chartFullscreenBinding7);
                    ((ImageButton) chartFullscreenBinding7.nextButton).setAlpha(1.0f);
                } else {
                    FragmentHomeBinding chartFullscreenBinding8 = homeFragment.binding;
                    u2.i.b(chartFullscreenBinding8);
                    ((ImageButton) chartFullscreenBinding8.nextButton).setEnabled(false);
                    FragmentHomeBinding chartFullscreenBinding9 = homeFragment.binding;
                    u2.i.b(chartFullscreenBinding9);
                    ((ImageButton) chartFullscreenBinding9.nextButton).setAlpha(0.5f);
                }
                HomeFragment.updateViews(homeFragment);
                return unit;
            case 1:
                if (((Boolean) value).booleanValue()) {
                    // Resetting showReward to false makes the trigger one-shot: the flow next
                    // carries false, which this branch ignores.
                    homeFragment.getViewModel().showReward.setValue(Boolean.FALSE);
                    Context contextRequireContext = homeFragment.requireContext();
                    CheckInHelper.defaultInstance.playSound(contextRequireContext, false);
                    // Both one-time flags live in the dailystar_retention preferences, and each is
                    // set before its action runs, so each action runs at most once.
                    SharedPreferences sharedPreferences = contextRequireContext.getApplicationContext().getSharedPreferences("dailystar_retention", 0);
                    u2.i.d("getSharedPreferences(...)", sharedPreferences);
                    // The first successful check-in is logged once and may offer reminder setup once
                    if (!sharedPreferences.getBoolean("first_checkin_success_logged_v1", false)) {
                        SharedPreferences sharedPreferences2 = contextRequireContext.getApplicationContext().getSharedPreferences("dailystar_retention", 0);
                        u2.i.d("getSharedPreferences(...)", sharedPreferences2);
                        sharedPreferences2.edit().putBoolean("first_checkin_success_logged_v1", true).apply();
                        AppStatistics.instance.trackEvent("first_checkin_success", "home", "retention");
                        Context contextRequireContext2 = homeFragment.requireContext();
                        SharedPreferences sharedPreferences3 = contextRequireContext2.getApplicationContext().getSharedPreferences("dailystar_retention", 0);
                        u2.i.d("getSharedPreferences(...)", sharedPreferences3);
                        // The reminder prompt has its own flag, so it appears with the first
                        // logged success only if it has not been shown before.
                        if (!sharedPreferences3.getBoolean("first_checkin_reminder_prompt_shown_v1", false)) {
                            SharedPreferences sharedPreferences4 = contextRequireContext2.getApplicationContext().getSharedPreferences("dailystar_retention", 0);
                            u2.i.d("getSharedPreferences(...)", sharedPreferences4);
                            sharedPreferences4.edit().putBoolean("first_checkin_reminder_prompt_shown_v1", true).apply();
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contextRequireContext2);
                            alertDialogBuilder.setTitle(R.string.home_first_checkin_reminder_title);
                            alertDialogBuilder.setMessage(R.string.home_first_checkin_reminder_message);
                            // The positive button uses HomeDialogChoiceListener action 1, which
                            // opens reminder settings; the Later button just closes the dialog.
                            HomeDialogChoiceListener homeDialogChoiceListener = new HomeDialogChoiceListener(homeFragment, contextRequireContext2);
                            alertDialogBuilder.setPositiveButton(R.string.home_first_checkin_reminder_action, homeDialogChoiceListener);
                            alertDialogBuilder.setNegativeButton(R.string.home_first_checkin_reminder_later, null);
                            ToolbarUtils.showDialog(alertDialogBuilder);
                            break;
                        }
                    }
                }
                break;
            case 2:
                HomeTaskScrollRequest homeTaskScrollRequest = (HomeTaskScrollRequest) value;
                // A scroll request runs ScrollToEntryTask in the view lifecycle's scope; a null
                // value starts FetchSceneContinuation in the view model's scope instead.
                if (homeTaskScrollRequest != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToEntryTask(homeTaskScrollRequest, homeFragment, null));
                } else {
                    HomeViewModel viewModel = homeFragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchSceneContinuation(viewModel, null));
                }
                return unit;
            case 3:
                SceneEntity sceneEntity = (SceneEntity) value;
                // Without a scene, the scene action layout and button are disabled and shown at
                // half opacity.
                boolean hasScene = sceneEntity != null;
                FragmentHomeBinding chartFullscreenBinding10 = homeFragment.binding;
                u2.i.b(chartFullscreenBinding10);
                ((FrameLayout) chartFullscreenBinding10.sceneActionLayout).setEnabled(hasScene);
                FragmentHomeBinding chartFullscreenBinding11 = homeFragment.binding;
                u2.i.b(chartFullscreenBinding11);
                ((FrameLayout) chartFullscreenBinding11.sceneActionLayout).setAlpha(hasScene ? 1.0f : 0.5f);
                FragmentHomeBinding chartFullscreenBinding12 = homeFragment.binding;
                u2.i.b(chartFullscreenBinding12);
                ((MaterialButton) chartFullscreenBinding12.sceneActionButton).setEnabled(hasScene);
                FragmentHomeBinding chartFullscreenBinding13 = homeFragment.binding;
                u2.i.b(chartFullscreenBinding13);
                ((MaterialButton) chartFullscreenBinding13.sceneActionButton).setAlpha(hasScene ? 1.0f : 0.5f);
                return unit;
            case 4:
                List list = (List) value;
                FragmentHomeBinding chartFullscreenBinding14 = homeFragment.binding;
                u2.i.b(chartFullscreenBinding14);
                LinearLayout linearLayout2 = (LinearLayout) chartFullscreenBinding14.checkinContainer;
                homeFragment.requireContext();
                // The container is emptied and hidden with GONE for every list, whatever its
                // contents.
                linearLayout2.removeAllViews();
                linearLayout2.setVisibility(8);
                return unit;
            case 5:
                kotlin.Unit changed = (kotlin.Unit) value;
                // The value carries no data; it only triggers a refresh of the dependent views.
                HomeFragment.updateViews(homeFragment);
                return unit;
            case 6:
                List items = (List) value;
                TaskAdapter listAdapter = homeFragment.adapter;
                if (listAdapter == null) {
                    u2.i.h("adapter");
                    throw null;
                }
                // The new list goes to the adapter first, then updateViews refreshes the rest of
                // the screen before the summary is worked out.
                listAdapter.submitList(items);
                HomeFragment.updateViews(homeFragment);
                // An empty list hides the summary with GONE; otherwise the summary is made visible
                // and filled in.
                if (items.size() > 0) {
                    FragmentHomeBinding chartFullscreenBinding15 = homeFragment.binding;
                    u2.i.b(chartFullscreenBinding15);
                    ((TextView) chartFullscreenBinding15.summaryText).setVisibility(0);
                    // Count done, open and ignored tasks for the summary line
                    int doneCount;
                    if (items.isEmpty()) {
                        doneCount = 0;
                    } else {
                        Iterator it = items.iterator();
                        doneCount = 0;
                        while (it.hasNext()) {
                            // Each counter throws if it wraps past Integer.MAX_VALUE and turns
                            // negative, which is how these counting loops guard against overflow.
                            if ((((TaskItemUi) it.next()).isCompleted) && (doneCount = doneCount + 1) < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    int openCount;
                    if (items.isEmpty()) {
                        openCount = 0;
                    } else {
                        Iterator it2 = items.iterator();
                        openCount = 0;
                        while (it2.hasNext()) {
                            TaskItemUi taskItemUi = (TaskItemUi) it2.next();
                            // Open means neither completed nor ignored, and the ignored count
                            // below also skips completed tasks, so no task is counted twice.
                            if (!taskItemUi.isCompleted && !taskItemUi.isIgnored && (openCount = openCount + 1) < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    int ignoredCount;
                    if (items.isEmpty()) {
                        ignoredCount = 0;
                    } else {
                        Iterator it3 = items.iterator();
                        ignoredCount = 0;
                        while (it3.hasNext()) {
                            TaskItemUi taskItemUi2 = (TaskItemUi) it3.next();
                            if (!taskItemUi2.isCompleted && taskItemUi2.isIgnored && (ignoredCount = ignoredCount + 1) < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    FragmentHomeBinding chartFullscreenBinding16 = homeFragment.binding;
                    // Example: 3 done and 0 open gives the all-done text with 3, whatever the
                    // ignored count; 2 done, 1 open and 0 ignored gives the plain progress text
                    // with (2, 1); 2 done, 1 open and 1 ignored gives the ignored variant with (2,
                    // 1, 1).
                    u2.i.b(chartFullscreenBinding16);
                    ((TextView) chartFullscreenBinding16.summaryText).setText(openCount == 0 ? homeFragment.getString(R.string.home_checkin_summary_all_done, new Integer(doneCount)) : ignoredCount == 0 ? homeFragment.getString(R.string.home_checkin_summary_progress, new Integer(doneCount), new Integer(openCount)) : homeFragment.getString(R.string.home_checkin_summary_progress_ignored, new Integer(doneCount), new Integer(openCount), new Integer(ignoredCount)));
                } else {
                    FragmentHomeBinding chartFullscreenBinding17 = homeFragment.binding;
                    u2.i.b(chartFullscreenBinding17);
                    ((TextView) chartFullscreenBinding17.summaryText).setVisibility(8);
                }
                return unit;
            case 7:
                boolean loading = ((Boolean) value).booleanValue();
                FragmentHomeBinding chartFullscreenBinding18 = homeFragment.binding;
                u2.i.b(chartFullscreenBinding18);
                ((ProgressBar) chartFullscreenBinding18.progressBar).setVisibility(loading ? 0 : 8);
                FragmentHomeBinding chartFullscreenBinding19 = homeFragment.binding;
                u2.i.b(chartFullscreenBinding19);
                ((ImageButton) chartFullscreenBinding19.previousButton).setEnabled(!loading);
                if (loading) {
                    imageButton = (ImageButton) homeFragment.binding.nextButton;
                    nextEnabled = false;
                } else {
                    // Once loading ends, next is re-enabled only if isWithinThreeDays still holds,
                    // matching the rule in the date branch.
                    nextEnabled = homeFragment.getViewModel().isWithinThreeDays();
                    imageButton = (ImageButton) homeFragment.binding.nextButton;
                }
                imageButton.setEnabled(nextEnabled);
                FragmentHomeBinding chartFullscreenBinding20 = homeFragment.binding;
                u2.i.b(chartFullscreenBinding20);
                ((ImageButton) chartFullscreenBinding20.nextButton).setAlpha((loading || !homeFragment.getViewModel().isWithinThreeDays()) ? 0.5f : 1.0f);
                // After loading, a running pull-to-refresh spinner is stopped when isRefreshing is
                // set, and the flag is cleared.
                if (!loading) {
                    HomeFragment.updateViews(homeFragment);
                    if (homeFragment.isRefreshing) {
                        FragmentHomeBinding chartFullscreenBinding21 = homeFragment.binding;
                        u2.i.b(chartFullscreenBinding21);
                        ((SwipeRefreshLayout) chartFullscreenBinding21.swipeRefresh).setRefreshing(false);
                        homeFragment.isRefreshing = false;
                    }
                }
                return unit;
            case 8:
                boolean dimmed = ((Boolean) value).booleanValue();
                FragmentHomeBinding chartFullscreenBinding22 = homeFragment.binding;
                u2.i.b(chartFullscreenBinding22);
                ((RecyclerView) chartFullscreenBinding22.recyclerView).setEnabled(!dimmed);
                TaskAdapter taskAdapter = homeFragment.adapter;
                if (taskAdapter == null) {
                    u2.i.h("adapter");
                    throw null;
                }
                taskAdapter.isDimmed = dimmed;
                taskAdapter.notifyDataSetChanged();
                return unit;
            case 9:
                String notice = (String) value;
                // A message is shown once as a short toast, and then pendingNotice is set back to
                // null; the null that follows is ignored, so the message is not shown twice.
                if (notice != null) {
                    Toast.makeText(homeFragment.requireContext(), notice, 0).show();
                    homeFragment.getViewModel().pendingNotice.setValue(null);
                    break;
                }
                break;
            default:
                String actionMessage = (String) value;
                // pendingAction gets the same one-shot handling; HomeActionClickListener posts its
                // date-limit messages there.
                if (actionMessage != null) {
                    Toast.makeText(homeFragment.requireContext(), actionMessage, 0).show();
                    homeFragment.getViewModel().pendingAction.setValue(null);
                    break;
                }
                break;
        }
        return unit;
    }
}
