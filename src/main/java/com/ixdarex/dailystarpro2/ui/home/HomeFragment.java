/*
 * Shows the daily list of check-in tasks for a viewed date and routes taps and swipes to check-in
 * work. Two view models back the screen: a fragment-scoped HomeViewModel that holds
 * lastViewedDate, checkinItems, currentScene and busy, and an activity-scoped
 * app.home2.HomeViewModel whose started flag onResume consumes. onCreateView builds the binding.
 * onViewCreated wires the task adapter, swipe helper, buttons, coach tip and pull-to-refresh,
 * renders the date header, and launches a coroutine tied to the view's lifecycle. handleTaskSlot
 * splits a slot action by date: earlier dates go through a makeup preview and dialog, while the
 * current date launches SceneCheckInTask directly.
 */
package com.ixdarex.dailystarpro2.ui.home;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import app.ui.listeners.MultiCallback;
import app.ui.listeners.ScrollChildCallback;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.drawer.MultiActionClickListener;
import app.drawer.ObservedEventHandler;
import app.drawer.ProviderFactory;

import app.work.ToolbarUtils;

import androidx.lifecycle.ViewModelLazy;

import androidx.appcompat.app.AlertDialog;

import app.checkin.CheckinRepository2;

import app.home.FragmentHomeBinding;

import app.stats.AppStatistics;

import app.home.CheckinEditDialogListener;
import app.home.HomeActionClickListener;
import app.home.HomeFragmentCallback;
import app.home.HomeLifecycleTask;
import app.home.HomeLifecycleLauncher;
import app.home.HomeViewModel;
import kotlinx.coroutines.CoroutineStart;
import app.home.MakeupCheckinPreview;
import app.home.SceneCheckInTask;
import app.home.SwipeActionCallback;
import app.home.TaskAdapter;
import app.home.TaskItemUi;



import app.util.AppUtils;

import androidx.fragment.app.Fragment;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.recyclerview.widget.ItemTouchHelper;

import androidx.lifecycle.ViewModelKt;
import u2.i;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ixdarex.dailystarpro2.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class HomeFragment extends Fragment {

    /**
     * Valid only from onCreateView until onDestroyView; every access goes through a non-null check
     * first.
     */
    public FragmentHomeBinding binding;
    /**
     * Scoped to the activity, so other fragments of the same activity obtain the same instance.
     */
    public final ViewModelLazy sharedViewModel$delegate;
    public TaskAdapter adapter;
    public boolean isRefreshing;

    /**
     * Scoped to this fragment's own view model store and survives view recreation but not removal
     * of the fragment.
     */
    public final ViewModelLazy viewModel$delegate;

    public HomeFragment() {
        super();
        ProviderFactory ownerProducer = new ProviderFactory(1, this);
        // ViewModelLazy creates the instance on the first getValue, not in the constructor, so the
        // store and the factory are resolved only after the fragment is attached.
        this.viewModel$delegate = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(HomeViewModel.class), () -> getViewModelStore(), (Function0) ownerProducer);
        // requireActivity is called inside the lambdas, so the activity is looked up only on first
        // access; an access before attach would throw IllegalStateException.
        this.sharedViewModel$delegate = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(app.home2.HomeViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());
    }

    public final HomeViewModel getViewModel() { return (HomeViewModel) this.viewModel$delegate.getValue(); }

    /**
     * Same instance as getViewModel.
     */
    public final HomeViewModel getHomeViewModel() { return getViewModel(); }

    public final app.home2.HomeViewModel getSharedViewModel() { return (app.home2.HomeViewModel) this.sharedViewModel$delegate.getValue(); }

    /**
     * Shows the today button only when the viewed date is earlier than today,
     * AppUtils.isValidDayOfWeek accepts the day gap, and the view model's currentDate equals the
     * viewed date. Dates are compared with String.compareTo, so they must use a format whose text
     * order is chronological.
     */
    public static final void updateViews(final HomeFragment homeFragment) {
        final FragmentHomeBinding binding = homeFragment.binding;
        i.b(binding);
        MaterialButton todayButton = (MaterialButton) binding.todayButton;
        HomeViewModel viewModel = homeFragment.getViewModel();
        MutableStateFlow lastViewedDate = viewModel.lastViewedDate;
        String viewedDate = (String) lastViewedDate.getValue();
        boolean isCurrentPastToday;
        if (viewedDate.compareTo(viewModel.dateHelper.todayDate()) < 0) {
            String today = viewModel.dateHelper.todayDate();
            // The gap is counted from the viewed date to today; for a date two days back,
            // daysUntil yields the span that isValidDayOfWeek then checks.
            isCurrentPastToday = AppUtils.isValidDayOfWeek(AppUtils.daysUntil((String) lastViewedDate.getValue(), today));
        } else {
            isCurrentPastToday = false;
        }
        // Visible only when some item of that date is neither skipped nor completed.
        boolean visible = false;
        if (isCurrentPastToday && i.a(viewModel.currentDate, lastViewedDate.getValue())) {
            Iterable items = (Iterable) viewModel.checkinItems.getValue();
            // An empty Collection skips iteration and leaves the button hidden; an Iterable that
            // is not a Collection is still walked.
            if (!(items instanceof Collection) || !((Collection) items).isEmpty()) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    TaskItemUi item = (TaskItemUi) iterator.next();
                    if (!item.hasMakeup && !item.isCompleted) {
                        visible = true;
                        break;
                    }
                }
            }
        }
        todayButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not retained past the view's life.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getAndSet(false) consumes the flag: when it was true, this resume launches nothing and
        // clears it, and every later resume launches the task.
        if (getSharedViewModel().started.getAndSet(false)) {
            return;
        }
        HomeViewModel viewModel = this.getViewModel();
        // Runs in the view model scope, so the work is not cancelled when the view is destroyed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLifecycleTask(viewModel, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The integer passed to each callback selects which action it performs; the same pattern
        // is used for the swipe and button listeners below.
        HomeFragmentCallback onCheck = new HomeFragmentCallback(this, 0);
        HomeFragmentCallback onUndo = new HomeFragmentCallback(this, 2);
        ObservedEventHandler onOpenEdit = new ObservedEventHandler(2, this);
        TaskAdapter taskAdapter = new TaskAdapter(onCheck, onUndo, onOpenEdit);
        this.adapter = taskAdapter;

        FragmentHomeBinding binding = this.binding;
        i.b(binding);
        RecyclerView recyclerView = (RecyclerView) binding.taskList;
        this.requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        
        FragmentHomeBinding binding2 = this.binding;
        i.b(binding2);
        ((RecyclerView) binding2.taskList).setAdapter(this.adapter);

        Context context2 = this.requireContext();
        // Mode 0 is private mode; this same preferences file also holds the one-time logging flag
        // further down.
        SharedPreferences prefs = context2.getApplicationContext().getSharedPreferences("dailystar_retention", 0);
        i.d("getSharedPreferences(...)", prefs);
        // The tip's action listener is attached only while the card is shown; once dismissed, the
        // card stays hidden for every later view.
        boolean dismissed = prefs.getBoolean("home_coach_tip_dismissed_v1", false);
        if (dismissed) {
            FragmentHomeBinding binding3 = this.binding;
            i.b(binding3);
            ((MaterialCardView) binding3.coachTipCard).setVisibility(View.GONE);
        } else {
            FragmentHomeBinding binding4 = this.binding;
            i.b(binding4);
            ((MaterialCardView) binding4.coachTipCard).setVisibility(View.VISIBLE);
            FragmentHomeBinding binding5 = this.binding;
            i.b(binding5);
            ((MaterialButton) binding5.coachTipAction).setOnClickListener(new MultiActionClickListener(7, context2, this));
        }

        FragmentHomeBinding binding6 = this.binding;
        i.b(binding6);
        ((MaterialButton) binding6.coachTipDismiss).setOnClickListener(new HomeActionClickListener(this, 5));

        FragmentHomeBinding binding7 = this.binding;
        i.b(binding7);
        ((SwipeRefreshLayout) binding7.swipeRefresh).setColorSchemeColors(this.requireContext().getColor(2131035080));
        
        FragmentHomeBinding binding8 = this.binding;
        i.b(binding8);
        ((SwipeRefreshLayout) binding8.swipeRefresh).setOnChildScrollUpCallback(new ScrollChildCallback(19));
        
        FragmentHomeBinding binding9 = this.binding;
        i.b(binding9);
        ((SwipeRefreshLayout) binding9.swipeRefresh).setOnRefreshListener(new MultiCallback(5, this));

        // The adapter was assigned just above and is passed both to the swipe callback and,
        // through it, to the touch helper attached to the task list.
        TaskAdapter adapter = this.adapter;
        if (adapter != null) {
            SwipeActionCallback swipeCallback = new SwipeActionCallback(adapter, new HomeFragmentCallback(this, 3), new HomeFragmentCallback(this, 1));
            ItemTouchHelper helper = new ItemTouchHelper(swipeCallback);
            
            FragmentHomeBinding binding10 = this.binding;
            i.b(binding10);
            helper.attachToRecyclerView((RecyclerView) binding10.taskList);

            FragmentHomeBinding b = this.binding;
            i.b(b);
            ((ImageButton) b.settingsButton).setOnClickListener(new HomeActionClickListener(this, 0));
            ((ImageButton) b.prevButton).setOnClickListener(new HomeActionClickListener(this, 1));
            ((MaterialButton) b.todayButton).setOnClickListener(new HomeActionClickListener(this, 2));
            ((ImageButton) b.calendarButton).setOnClickListener(new HomeActionClickListener(this, 3));
            ((FrameLayout) b.calendarContainer).setOnClickListener(new HomeActionClickListener(this, 4));

            Context ctx = this.requireContext();
            SharedPreferences p = ctx.getApplicationContext().getSharedPreferences("dailystar_retention", 0);
            i.d("getSharedPreferences(...)", p);
            // The flag is written before the event is tracked, so "home_ready" is logged at most
            // once for as long as the app's stored preferences remain; apply writes
            // asynchronously.
            if (!p.getBoolean("home_ready_logged_v1", false)) {
                SharedPreferences p2 = ctx.getApplicationContext().getSharedPreferences("dailystar_retention", 0);
                i.d("getSharedPreferences(...)", p2);
                p2.edit().putBoolean("home_ready_logged_v1", true).apply();
                AppStatistics instance = AppStatistics.instance;
                instance.trackEvent("home_ready", "home", "retention");
            }

            // Bound to the view lifecycle owner, so this coroutine is cancelled when the view is
            // destroyed and cannot touch a binding that is already null.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLifecycleLauncher(this, null));

            FragmentHomeBinding b2 = this.binding;
            i.b(b2);
            ((TextView) b2.dateLabel).setText(this.getViewModel().getDateLabel((String) this.getViewModel().lastViewedDate.getValue()));
            
            FragmentHomeBinding b3 = this.binding;
            i.b(b3);
            ((ImageButton) b3.prevButton).setEnabled(this.getViewModel().isWithinThreeDays());
            
            FragmentHomeBinding b4 = this.binding;
            i.b(b4);
            ((ImageButton) b4.prevButton).setAlpha(this.getViewModel().isWithinThreeDays() ? 1.0f : 0.5f);

            FragmentHomeBinding b5 = this.binding;
            i.b(b5);
            ((LinearLayout) b5.emptyContainer).setVisibility(View.GONE);
        } else {
            i.h("adapter");
            throw null;
        }
    }

    /**
     * For a viewed date earlier than today, a null reward preview shows a toast and any other
     * preview opens the makeup dialog. Otherwise the action is ignored while busy, when there is
     * no current scene, when no item matches the task id and slot, or when the match is already
     * completed.
     */
    public final void handleTaskSlot(long taskId, final Integer slotIndex) {
        final HomeViewModel viewModel = this.getViewModel();
        if (((String) viewModel.lastViewedDate.getValue()).compareTo(viewModel.dateHelper.todayDate()) < 0) {
            MakeupCheckinPreview preview = this.getViewModel().computeReward(taskId, slotIndex);
            if (preview == null) {
                Toast.makeText(this.requireContext(), (CharSequence)this.getString(2131886323), 0).show();
            } else {
                this.showMakeupDialog(taskId, slotIndex, preview);
            }
        } else {
            AppStatistics instance = AppStatistics.instance;
            instance.trackEvent("checkin_remark_skipped", "home", "retention");
            final HomeViewModel vm = this.getViewModel();
            if (!((Boolean)vm.busy.getValue()).booleanValue()) {
                SceneEntity currentScene = (SceneEntity) vm.currentScene.getValue();
                if (currentScene == null) return;

                TaskItemUi targetItem = null;
                for (Object item : (List) vm.checkinItems.getValue()) {
                    TaskItemUi mapped = (TaskItemUi) item;
                    // An item matches only when both the task id and the instance slot index
                    // agree, so each slot of a multi-slot task is handled separately.
                    if (mapped.task.getId() == taskId && i.a(mapped.instanceSlotIndex, slotIndex)) {
                        targetItem = mapped;
                        break;
                    }
                }
                if (targetItem != null && !targetItem.isCompleted) {
                    // The slot index is passed on only for tasks with more than one slot. For
                    // example, totalSlots 1 gives null, while totalSlots 3 with slot 2 gives 2.
                    Integer idx = (targetItem.totalSlots > 1) ? targetItem.instanceSlotIndex : null;
                    
                    String today = viewModel.dateHelper.todayDate();
                    String targetDate = (String) vm.lastViewedDate.getValue();
                    
                    // A date earlier than today stops here, so the check-in below only runs for
                    // today or a later date.
                    boolean skipToday = targetDate.compareTo(today) < 0;
                    if (skipToday) {
                        return;
                    }
                    
                    final SceneEntity finalScene = currentScene;
                    final long finalTaskId = taskId;
                    final String finalDate = targetDate;

                    // Launched in the view model scope with final copies of the scene, task id,
                    // date and slot, so the check-in keeps running even if the view goes away.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SceneCheckInTask(vm, targetItem, finalScene, finalTaskId, finalDate, idx, null));
                }
            }
        }
    }

    /**
     * Builds a confirmation dialog whose summary shows the days past and the discounted points and
     * badges next to the original values. The positive listener receives the remark field so it
     * can read the text on confirm, and the negative button has no listener and only closes the
     * dialog.
     */
    public final void showMakeupDialog(final long taskId, final Integer slotIndex, MakeupCheckinPreview preview) {
        View dialogView = LayoutInflater.from(this.requireContext()).inflate(2131427393, (ViewGroup)null, false);
        TextView summary = (TextView) dialogView.findViewById(R.id.edit_summary);
        summary.setText((CharSequence)this.getString(2131886255, Integer.valueOf(preview.daysPast), Integer.valueOf(preview.pointsAfterDiscount), Integer.valueOf(preview.badgesAfterDiscount), Integer.valueOf(preview.originalPoints), Integer.valueOf(preview.originalBadges)));
        
        EditText remarkInput = (EditText) dialogView.findViewById(R.id.edit_remark);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        String title = this.getString(2131886256);
        builder.setTitle(title);
        builder.setView(dialogView);
        
        builder.setPositiveButton(this.getString(2131886712), new CheckinEditDialogListener(this, taskId, slotIndex, remarkInput));
        builder.setNegativeButton(this.getString(2131886216), null);
        ToolbarUtils.showDialog(builder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.e("inflater", inflater);
        // Every child is looked up in a fixed order, and id is updated before each lookup so a
        // failure reports the first missing view.
        View inflate = inflater.inflate(2131427397, container, false);
        int id = 2131230866;
        MaterialButton materialButton1 = (MaterialButton) AppUtils.findChildViewById(inflate, id);
        if (materialButton1 != null) {
            id = 2131230873;
            MaterialButton materialButton2 = (MaterialButton) AppUtils.findChildViewById(inflate, id);
            if (materialButton2 != null) {
                id = 2131230882;
                MaterialButton materialButton3 = (MaterialButton) AppUtils.findChildViewById(inflate, id);
                if (materialButton3 != null) {
                    id = 2131230888;
                    ImageButton imageButton1 = (ImageButton) AppUtils.findChildViewById(inflate, id);
                    if (imageButton1 != null) {
                        id = 2131230892;
                        ImageButton imageButton2 = (ImageButton) AppUtils.findChildViewById(inflate, id);
                        if (imageButton2 != null) {
                            id = 2131230906;
                            ImageButton imageButton3 = (ImageButton) AppUtils.findChildViewById(inflate, id);
                            if (imageButton3 != null) {
                                id = 2131230920;
                                FrameLayout frameLayout = (FrameLayout) AppUtils.findChildViewById(inflate, id);
                                if (frameLayout != null) {
                                    id = 2131230928;
                                    MaterialCardView cardView = (MaterialCardView) AppUtils.findChildViewById(inflate, id);
                                    if (cardView != null) {
                                        id = 2131231006;
                                        LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(inflate, id);
                                        if (linearLayout != null) {
                                            id = 2131231020;
                                            // This lookup, and the two like it further down, only
                                            // checks that the view exists; the layout must contain
                                            // it even though the binding does not keep it.
                                            if ((LinearLayout) AppUtils.findChildViewById(inflate, id) != null) {
                                                id = 2131231352;
                                                ProgressBar progressBar = (ProgressBar) AppUtils.findChildViewById(inflate, id);
                                                if (progressBar != null) {
                                                    id = 2131231372;
                                                    RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(inflate, id);
                                                    if (recyclerView != null) {
                                                        SwipeRefreshLayout root = (SwipeRefreshLayout) inflate;
                                                        id = 2131231613;
                                                        if ((TextView) AppUtils.findChildViewById(inflate, id) != null) {
                                                            id = 2131231619;
                                                            TextView textView1 = (TextView) AppUtils.findChildViewById(inflate, id);
                                                            if (textView1 != null) {
                                                                id = 2131231621;
                                                                TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, id);
                                                                if (textView2 != null) {
                                                                    id = 2131231632;
                                                                    if ((TextView) AppUtils.findChildViewById(inflate, id) != null) {
                                                                        // The root SwipeRefreshLayout is passed twice: once
                                                                        // as the binding root and once as the swipe-refresh
                                                                        // view that onViewCreated configures.
                                                                        this.binding = new FragmentHomeBinding(root, materialButton1, materialButton2,
                                                                                materialButton3, imageButton1, imageButton2, imageButton3, frameLayout,
                                                                                cardView, linearLayout, progressBar, recyclerView, root, textView1,
                                                                                textView2);
                                                                        i.d("getRoot(...)", root);
                                                                        return root;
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
        // Reached only when a lookup returned null; the message names that view's resource.
        String resName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
