/*
 * MainActivity hosts the app's main screen: a drawer layout with a custom top bar, a scene list in
 * the drawer, and a five-tab bottom bar driven by a Navigation component controller. onCreate
 * refuses to build anything until privacy terms are accepted, then binds every view by hand into
 * nested binding objects stored in the binding field. It wires click listeners, window-inset
 * callbacks, destination listeners and lifecycle coroutines to those views. onResume clears alarm
 * state left from ringing slots and restarts the title, drawer and briefing coroutines.
 * handleOpenTaskIntent turns intent extras or stored pending values into a task to open.
 */
package com.ixdarex.dailystarpro2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;

import androidx.core.view.ViewCompat;
import kotlinx.coroutines.CoroutineStart;

import app.alarm.AlarmScheduler;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;

import app.ui.binding.ItemBinding;

import app.briefing.BriefingLauncher;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixdarex.dailystarpro2.alarm.AlarmRingService;

import drawer.ActivityLambda;
import drawer.ChartEntry;
import drawer.DrawerListener;
import app.drawer.MainStartupCoroutineKt;
import app.drawer.MultiActionClickListener;
import drawer.NavColorUpdater;
import drawer.NavItemClickListener;
import app.drawer.ObservedEventHandler;
import app.drawer.SceneTitleUpdaterKt;
import app.drawer.PeriodStats;
import app.drawer.ProviderFactory;
import app.drawer.SceneDrawerUpdaterKt;
import app.drawer.SceneObserverLauncherKt;
import drawer.ToolbarClickListener;

import app.home2.HomeViewModel;
import app.home2.SceneAdapter;

import app.ui.binding.MainBottomBarBinding;
import app.ui.binding.RewardItemBinding;

import androidx.navigation.ui.NavigationUI;
import app.ui.listeners.ScrollChildCallback;

import runnables.ActivityRunnable;

import kotlin.coroutines.EmptyCoroutineContext;

import tasks.IntentRunnable;

import app.util.AppUtils;

import app.work.ToolbarUtils;

import kotlin.jvm.internal.Ref;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.text.StringsKt;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import app.checkin.SceneRepository;

/**
 * Most methods read the binding field and go down a failure branch when it is still null, so they
 * depend on onCreate having completed its binding step first.
 */
public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    public static final int DEFAULT_SCENE_ID = 0;
    /**
     * The casts in this class read its positional fields as follows: first and second are the
     * drawer root, third is the drawer binding, fourth is the top-bar binding, fifth is the
     * bottom-bar binding and sixth is the BottomNavigationView.
     */
    public ItemBinding binding;
    public SceneAdapter drawerAdapter;
    public final androidx.lifecycle.ViewModelLazy viewModel$delegate;
    public final kotlin.Lazy lazyState;
    public final long userId;
    /**
     * navStateJob is kept so collectNavigationState can cancel the previous title collector before
     * starting another, which keeps repeated calls from leaving parallel collectors running.
     */
    private Job navStateJob;
    /**
     * alarmsJob is kept for the same reason, so observeAlarms runs at most one drawer updater at a
     * time.
     */
    private Job alarmsJob;

    public MainActivity() {
        ActivityLambda factory = new ActivityLambda(this, 0);
        // androidx ViewModelLazy takes the class, then a store producer, then a factory producer,
        // so ActivityLambda(this, 1) supplies the store and ActivityLambda(this, 0) supplies the
        // factory. Nothing is built until getHomeViewModel first reads it.
        this.viewModel$delegate = new androidx.lifecycle.ViewModelLazy(
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HomeViewModel.class),
            new ActivityLambda(this, 1), factory);
        ProviderFactory provider = new ProviderFactory(0, this);
        // kotlin lazy builds the SceneRepository from ProviderFactory only on the first
        // getRepository call, and later calls return that same instance.
        this.lazyState = kotlin.LazyKt.lazy(provider);
        this.userId = 1L;
    }

    /**
     * Each entry is matched against currentDestId by its id. Example: with currentDestId
     * 2131231289, only the entry built with 2131231289 gets activeColor on both icon and label,
     * and the other four get inactiveColor. An id that matches no entry leaves all five inactive.
     */
    public static final void updateNavColors(List<ChartEntry> fabEntries, int activeColor, int inactiveColor, int currentDestId) {
        for (ChartEntry entry : fabEntries) {
            boolean isSelected = entry.id == currentDestId;
            int color = isSelected ? activeColor : inactiveColor;
            entry.icon.setColorFilter(color);
            entry.label.setTextColor(color);
        }
    }

    /**
     * The previous job is cancelled before the new launch, so calling this from both onResume and
     * updateToolbarTitle still leaves only one SceneTitleUpdater coroutine, tied to the activity
     * lifecycle scope.
     */
    public final void collectNavigationState() {
        if (navStateJob != null) navStateJob.cancel((java.util.concurrent.CancellationException) null);
        navStateJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> SceneTitleUpdaterKt.SceneTitleUpdater(this, continuation));
    }

    /**
     * The nav bar's fifth image is always shown and its first image always hidden. The action
     * button appears only for 2131231291. That id gets no fixed title here; the SceneTitleUpdater
     * coroutine is restarted instead. Four other ids map to string resources, and any other id
     * leaves the current title text as it is.
     */
    public final void updateToolbarTitle(int destId) {
        ItemBinding b = this.binding;
        if (b == null) {
            u2.i.h("binding");
            throw null;
        }
        ItemBinding navBar = (ItemBinding) b.fourth;
        u2.i.d("mainNavBar", navBar);
        TextView bar = (TextView) navBar.sixth;
        ((ImageView) navBar.fifth).setVisibility(View.VISIBLE);
        ((ImageView) navBar.first).setVisibility(View.GONE);
        ((ImageButton) navBar.third).setVisibility(destId == 2131231291 ? View.VISIBLE : View.GONE);

        if (destId == 2131231291) {
            collectNavigationState();
        } else if (destId == 2131231289) {
            bar.setText(getString(2131887144));
        } else if (destId == 2131231295) {
            bar.setText(getString(2131887150));
        } else if (destId == 2131231293) {
            bar.setText(getString(2131887148));
        } else if (destId == 2131231294) {
            bar.setText(getString(2131887149));
        }
    }

    // Looks up a required child view and fails with its resource name when it is missing
    private static View requireChildView(View parent, int id) {
        View child = AppUtils.findChildViewById(parent, id);
        if (child == null) {
            // The resource name makes the exception show which layout child was absent instead of
            // a bare numeric id.
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the terms are not accepted, the splash screen is started with CLEAR_TOP and this
        // activity finishes before any layout is inflated, so binding stays unset on this path.
        if (!AppUtils.isPrivacyTermsAccepted(this)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        View root = getLayoutInflater().inflate(2131427364, null, false);

        // Bind the inflated layout by hand, child by child
        requireChildView(root, 2131231005);
        // The inflated root is cast straight to DrawerLayout, so a layout whose root has another
        // type fails here with a ClassCastException.
        DrawerLayout drawerRoot = (DrawerLayout) root;

        View drawerContent = requireChildView(root, 2131231062);
        TextView firstText = (TextView) requireChildView(drawerContent, 2131231051);
        TextView secondText = (TextView) requireChildView(drawerContent, 2131231052);
        TextView thirdText = (TextView) requireChildView(drawerContent, 2131231053);
        LinearLayout entriesLayout = (LinearLayout) requireChildView(drawerContent, 2131231054);
        TextView fourthText = (TextView) requireChildView(drawerContent, 2131231055);
        TextView fifthText = (TextView) requireChildView(drawerContent, 2131231056);
        TextView sixthText = (TextView) requireChildView(drawerContent, 2131231057);
        // This lookup and those at 187, 194 and 198 only check that the child exists. Their views
        // are not kept, but a missing one still fails through requireChildView.
        requireChildView(drawerContent, 2131231058);
        ConstraintLayout headerLayout = (ConstraintLayout) requireChildView(drawerContent, 2131231059);
        TextView seventhText = (TextView) requireChildView(drawerContent, 2131231061);
        RecyclerView sceneList = (RecyclerView) requireChildView(drawerContent, 2131231063);
        requireChildView(drawerContent, 2131231064);
        // Argument order must match the RewardItemBinding constructor, because later code reaches
        // these views through its fields, such as sceneList and headerLayout.
        RewardItemBinding drawerBinding = new RewardItemBinding((LinearLayout) drawerContent, firstText, secondText,
                thirdText, entriesLayout, fourthText, fifthText, sixthText, headerLayout, seventhText, sceneList);

        View navBarView = requireChildView(root, 2131231202);
        ImageView navFirstIcon = (ImageView) requireChildView(navBarView, 2131231265);
        LinearLayout navBarRoot = (LinearLayout) navBarView;
        requireChildView(navBarView, 2131231267);
        ImageButton navActionButton = (ImageButton) requireChildView(navBarView, 2131231268);
        FrameLayout navMenuFrame = (FrameLayout) requireChildView(navBarView, 2131231272);
        ImageView navSecondIcon = (ImageView) requireChildView(navBarView, 2131231273);
        requireChildView(navBarView, 2131231277);
        TextView navTitle = (TextView) requireChildView(navBarView, 2131231278);
        // The casts in updateToolbarTitle and onCreate read these back by position: first is
        // navFirstIcon, second is the LinearLayout root, third is the action button, fourth is the
        // menu frame, fifth is navSecondIcon and sixth is the title.
        ItemBinding navBarBinding = new ItemBinding(navFirstIcon, navBarRoot, navActionButton, navMenuFrame,
                navSecondIcon, navTitle, 8);

        View bottomBarView = requireChildView(root, 2131231203);
        LinearLayout bottomBarRoot = (LinearLayout) bottomBarView;
        FrameLayout firstTab = (FrameLayout) requireChildView(bottomBarView, 2131231560);
        FrameLayout secondTab = (FrameLayout) requireChildView(bottomBarView, 2131231561);
        FrameLayout thirdTab = (FrameLayout) requireChildView(bottomBarView, 2131231562);
        FrameLayout fourthTab = (FrameLayout) requireChildView(bottomBarView, 2131231563);
        FrameLayout fifthTab = (FrameLayout) requireChildView(bottomBarView, 2131231564);
        ImageView firstTabIcon = (ImageView) requireChildView(bottomBarView, 2131231568);
        ImageView secondTabIcon = (ImageView) requireChildView(bottomBarView, 2131231569);
        ImageView thirdTabIcon = (ImageView) requireChildView(bottomBarView, 2131231570);
        ImageView fourthTabIcon = (ImageView) requireChildView(bottomBarView, 2131231571);
        ImageView fifthTabIcon = (ImageView) requireChildView(bottomBarView, 2131231572);
        TextView firstTabLabel = (TextView) requireChildView(bottomBarView, 2131231574);
        TextView secondTabLabel = (TextView) requireChildView(bottomBarView, 2131231575);
        TextView thirdTabLabel = (TextView) requireChildView(bottomBarView, 2131231576);
        TextView fourthTabLabel = (TextView) requireChildView(bottomBarView, 2131231577);
        TextView fifthTabLabel = (TextView) requireChildView(bottomBarView, 2131231578);
        MainBottomBarBinding bottomBarBinding = new MainBottomBarBinding(bottomBarRoot, firstTab, secondTab, thirdTab,
                fourthTab, fifthTab, firstTabIcon, secondTabIcon, thirdTabIcon, fourthTabIcon, fifthTabIcon,
                firstTabLabel, secondTabLabel, thirdTabLabel, fourthTabLabel, fifthTabLabel);

        BottomNavigationView bottomNavView = (BottomNavigationView) requireChildView(root, 2131231279);
        // drawerRoot is passed twice because later code uses both first and second as the
        // DrawerLayout, one to post runnables and the other to add the drawer listener.
        this.binding = new ItemBinding(drawerRoot, drawerRoot, drawerBinding, navBarBinding, bottomBarBinding,
                bottomNavView, 1);
        setContentView(drawerRoot);

        ItemBinding b = this.binding;
        if (b == null) {
            u2.i.h("binding");
            throw null;
        }
        ItemBinding navBar = (ItemBinding) b.fourth;
        LinearLayout navBarLayout = (LinearLayout) navBar.second;

        ScrollChildCallback listener = new ScrollChildCallback(8);
        // The top bar, drawer header, drawer footer and bottom-bar root each get their own
        // ScrollChildCallback variant for window insets. The integer selects the variant.
        ViewCompat.setOnApplyWindowInsetsListener(navBarLayout, listener);

        ItemBinding b2 = this.binding;
        if (b2 == null) {
            u2.i.h("binding");
            throw null;
        }
        ViewCompat.setOnApplyWindowInsetsListener((ConstraintLayout) ((RewardItemBinding) b2.third).headerLayout, new ScrollChildCallback(6));

        ItemBinding b3 = this.binding;
        if (b3 == null) {
            u2.i.h("binding");
            throw null;
        }
        ViewCompat.setOnApplyWindowInsetsListener(((RewardItemBinding) b3.third).footerView, new ScrollChildCallback(7));

        ItemBinding b4 = this.binding;
        if (b4 == null) {
            u2.i.h("binding");
            throw null;
        }

        BottomNavigationView bottomNav = (BottomNavigationView) b4.sixth;

        View activity_local;
        // ActivityCompat.requireViewById is used only from API 28 upward. Older devices do the
        // same lookup with findViewById and throw IllegalArgumentException when the host view is
        // absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity_local = androidx.core.app.ActivityCompat.requireViewById(this, 2131231270);
        } else {
            View viewById = findViewById(2131231270);
            if (viewById != null) {
                activity_local = viewById;
            } else {
                throw new IllegalArgumentException("ID does not reference a View "
                    .concat("inside this Activity"));
            }
        }
        u2.i.d("requireViewById<View>(activity, viewId)", activity_local);

        NavController found = Navigation.findNavController(activity_local);

        // The host view or one of its parents carries the NavController; none is an
        // IllegalStateException.
        Object next = found;

        NavController navController = (NavController) next;
        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131231270");
        }

        // The same five destination ids as the bottom-bar entries below. They are handed to
        // NavColorUpdater together with the entries.
        Set navItemIds = kotlin.collections.SetsKt.setOf(new Integer[]{
            2131231291,
            2131231289,
            2131231295,
            2131231293,
            2131231294
        });

        // This links the BottomNavigationView's menu selection to navController. The custom tab
        // frames below drive that view by index rather than navigating themselves.
        NavigationUI.setupWithNavController(bottomNav, navController);


        // The adapter is created before the RecyclerView gets it, and drawerAdapter keeps it so
        // other code can reach it. ObservedEventHandler receives this activity for item events.
        this.drawerAdapter = new SceneAdapter(new ObservedEventHandler(0, this));

        ItemBinding b5 = this.binding;
        if (b5 == null) {
            u2.i.h("binding");
            throw null;
        }
        ((RecyclerView) ((RewardItemBinding) b5.third).sceneList).setLayoutManager(new LinearLayoutManager(this));

        ItemBinding b6 = this.binding;
        if (b6 == null) {
            u2.i.h("binding");
            throw null;
        }

        RecyclerView rv = (RecyclerView) ((RewardItemBinding) b6.third).sceneList;
        SceneAdapter adapter = this.drawerAdapter;
        if (adapter != null) {
            rv.setAdapter(adapter);
        } else {
            u2.i.h("drawerAdapter");
            throw null;
        }

        ((FrameLayout) navBar.fourth).setOnClickListener(new MultiActionClickListener(0, navBar, this));
        ((ImageButton) navBar.third).setOnClickListener(new ToolbarClickListener(this, 0));

        ItemBinding b7 = this.binding;
        if (b7 == null) {
            u2.i.h("binding");
            throw null;
        }

        ((RewardItemBinding) b7.third).firstAction.setOnClickListener(new ToolbarClickListener(this, 1));

        ItemBinding b8 = this.binding;
        if (b8 == null) {
            u2.i.h("binding");
            throw null;
        }
        ((RewardItemBinding) b8.third).secondAction.setOnClickListener(new ToolbarClickListener(this, 2));

        ItemBinding b9 = this.binding;
        if (b9 == null) {
            u2.i.h("binding");
            throw null;
        }
        ((RewardItemBinding) b9.third).thirdAction.setOnClickListener(new ToolbarClickListener(this, 3));

        ItemBinding b10 = this.binding;
        if (b10 == null) {
            u2.i.h("binding");
            throw null;
        }

        DrawerLayout drawerLayout = (DrawerLayout) b10.second;
        DrawerListener _listener = new DrawerListener(this);
        drawerLayout.addDrawerListener(_listener);

        // This coroutine is launched once per onCreate and is not stored. It ends when the
        // lifecycle scope is cancelled.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SceneObserverLauncherKt.SceneObserverLauncher(this, continuation));

        // Registering with this activity as lifecycle owner ties the back callback to the
        // activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new PeriodStats(this, 0));

        ItemBinding b11 = this.binding;
        if (b11 == null) {
            u2.i.h("binding");
            throw null;
        }
        MainBottomBarBinding binding_local2 = (MainBottomBarBinding) b11.fifth;
        // List order fixes the tab order: scene, home, task, report, settings. The
        // NavItemClickListener indexes 0 to 4 below follow the same order.
        List entries = CollectionsKt.listOf(new ChartEntry[]{
            new ChartEntry(2131231291, (ImageView) binding_local2.sceneIcon, binding_local2.sceneLabel),
            new ChartEntry(2131231289, (ImageView) binding_local2.homeIcon, binding_local2.homeLabel),
            new ChartEntry(2131231295, (ImageView) binding_local2.taskIcon, binding_local2.taskLabel),
            new ChartEntry(2131231293, (ImageView) binding_local2.reportIcon, binding_local2.reportLabel),
            new ChartEntry(2131231294, (ImageView) binding_local2.settingsIcon, binding_local2.settingsLabel)
        });

        int i_local = getColor(2131035115);
        int i2_local = getColor(2131035114);

        // getColor(2131035114) is passed as the active color and getColor(2131035115) as the
        // inactive one, matching the argument order of the updateNavColors call below. The
        // listener re-colors the tabs on each later destination change.
        navController.addOnDestinationChangedListener(new NavColorUpdater(navItemIds, this, entries, i2_local, i_local));

        ((FrameLayout) binding_local2.sceneTab).setOnClickListener(new NavItemClickListener(bottomNav, 0));
        ((FrameLayout) binding_local2.homeTab).setOnClickListener(new NavItemClickListener(bottomNav, 1));
        ((FrameLayout) binding_local2.taskTab).setOnClickListener(new NavItemClickListener(bottomNav, 2));
        ((FrameLayout) binding_local2.reportTab).setOnClickListener(new NavItemClickListener(bottomNav, 3));
        binding_local2.settingsTab.setOnClickListener(new NavItemClickListener(bottomNav, 4));

        NavDestination navBackStackEntry = navController.getCurrentDestination();
        // Before the graph reports a current destination, 2131231291 is used so the first tab
        // looks selected.
        int id_local = (navBackStackEntry != null) ? navBackStackEntry.getId() : 2131231291;

        updateNavColors(entries, i2_local, i_local, id_local);

        navBackStackEntry = navController.getCurrentDestination();
        int id_local2 = (navBackStackEntry != null) ? navBackStackEntry.getId() : 2131231291;

        // The title is set once for the starting destination. This also starts the title collector
        // when the start is 2131231291.
        updateToolbarTitle(id_local2);

        ViewCompat.setOnApplyWindowInsetsListener(binding_local2.root, new ScrollChildCallback(9));

        ItemBinding b12 = this.binding;
        if (b12 == null) {
            u2.i.h("binding");
            throw null;
        }
        ((DrawerLayout) b12.first).post(new ActivityRunnable(6, this));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        u2.i.e("intent", intent);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // first started the activity.
        setIntent(intent);

        ItemBinding b = this.binding;
        if (b == null) {
            u2.i.h("binding");
            throw null;
        }
        ((DrawerLayout) b.first).post(new IntentRunnable(1, this, intent));
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean schedulerInitialized = AlarmScheduler.initialized;

        Context ctx = getApplicationContext();
        u2.i.b(ctx);
        // A copy is taken, and hadActiveRinging is computed before any cleanup, so it still
        // reflects slots or a current ringing key that existed on entry.
        List<String> ringingSlots = CollectionsKt.toList(ToolbarUtils.getRingingSlots(ctx));
        boolean hadActiveRinging = !ringingSlots.isEmpty() || AlarmRingService.currentSlotKey != null;

        Iterator<String> it = ringingSlots.iterator();
        while (it.hasNext()) {
            String slotKey = it.next();
            AlarmScheduler.cancelPendingRings(ctx, slotKey);
            AlarmScheduler.cancelNotification(ctx, slotKey);
            // Each ringing slot loses its pending rings, its notification and its own alarm_slot_
            // preference entry.
            ctx.getSharedPreferences("dailystar_alarm_slots", Context.MODE_PRIVATE)
                .edit()
                .remove("alarm_slot_".concat(slotKey))
                .apply();
        }
        if (!ringingSlots.isEmpty()) {
            // ringing_slots is reset to an empty JSON-style list only when there was at least one
            // slot, so an already empty state causes no write.
            ctx.getSharedPreferences("dailystar_alarm_slots", Context.MODE_PRIVATE).edit().putString("ringing_slots", "[]").apply();
        }

        try {
            // setPackage limits delivery to receivers in this app's own package. A failure is only
            // logged, so resuming continues.
            ctx.sendBroadcast(new Intent("com.ixdarex.dailystarpro2.CLOSE_FULL_SCREEN_ALARM_UI").setPackage(ctx.getPackageName()));
        } catch (Exception e) {
            Log.e("DailyStarAlarm", "sendCloseFullScreenAlarmUi failed", e);
        }
        // The stop request goes to AlarmRingService only when something was ringing. Failures are
        // caught as Throwable and logged, so a service start error cannot break onResume.
        if (hadActiveRinging) {
            String ringingSlotKey = AlarmRingService.currentSlotKey;
            try {
                Context appContext = ctx.getApplicationContext();
                Intent stopIntent = new Intent(ctx.getApplicationContext(), AlarmRingService.class);
                stopIntent.setAction("com.ixdarex.dailystarpro2.ALARM_DISMISS_ALL_RINGING");
                appContext.startService(stopIntent);
            } catch (Throwable t) {
                Log.w("DailyStarAlarm", "requestStopRingingPlayback failed", t);
            }
        }

        // Both jobs are restarted on each resume. Each method cancels its previous job first.
        collectNavigationState();
        observeAlarms();

        androidx.lifecycle.LifecycleCoroutineScope _appScope = LifecycleOwnerKt.getLifecycleScope(this);
        Job _currentJob = BriefingLauncher.briefingJob;

        // Start the briefing job unless one is still active
        if (_currentJob == null || !_currentJob.isActive()) {
            // briefingJob is a static field, so the check covers any earlier launch, including one
            // from another MainActivity instance. The job still runs in this activity's lifecycle
            // scope.
            BriefingLauncher.briefingJob = BuildersKt.launch(_appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BriefingLauncher(this).launch(continuation));
        }
    }

    /**
     * A null intent does nothing. Each extra is passed through B2.f_2.j1 and then defaults to an
     * empty string, so the checks below only compare lengths.
     */
    public final void handleOpenTaskIntent(Intent p0) {
        if (p0 == null) return;
        String rawTaskId = p0.getStringExtra("ds_open_task_id");
        String taskIdStr = rawTaskId == null ? null : B2.f_2.j1(rawTaskId).toString();
        if (taskIdStr == null) taskIdStr = "";

        // The scene id sits in a Ref holder so the coroutine lambda can capture the holder even
        // though its element is set in several branches.
        Ref.ObjectRef<String> holder = new Ref.ObjectRef<>();
        String sceneIdStr = p0.getStringExtra("ds_open_scene_id");
        String cleanSceneId = sceneIdStr == null ? null : B2.f_2.j1(sceneIdStr).toString();
        holder.element = cleanSceneId == null ? "" : cleanSceneId;

        String slotKey = p0.getStringExtra("ds_open_slot_key");
        String formattedSlotKey = slotKey == null ? null : B2.f_2.j1(slotKey).toString();
        if (formattedSlotKey == null) formattedSlotKey = "";

        // Without a task id in the intent, fall back to the pending one stored for the alarm
        if (taskIdStr.length() == 0) {
            String pendingTaskStr = getSharedPreferences("dailystar_alarm_slots", MODE_PRIVATE)
                    .getString("pending_open_task_id", null);
            String formattedPendingTaskId = pendingTaskStr == null ? null : B2.f_2.j1(pendingTaskStr).toString();
            taskIdStr = formattedPendingTaskId == null ? "" : formattedPendingTaskId;

            // The stored scene id is used only together with the stored task id, and only when the
            // intent carried no scene id.
            if (((CharSequence) holder.element).length() == 0) {
                String pendingSceneStr = getSharedPreferences("dailystar_alarm_slots", MODE_PRIVATE)
                        .getString("pending_open_scene_id", null);
                String formattedPendingSceneId = pendingSceneStr == null ? null : B2.f_2.j1(pendingSceneStr).toString();
                holder.element = formattedPendingSceneId != null ? formattedPendingSceneId : "";
            }
        }

        if (taskIdStr.length() != 0) {
            // A task id that does not parse as a long ends the method. In that case the pending
            // preferences and the intent extras are left in place.
            Long _rawLong = StringsKt.toLongOrNull(taskIdStr);
            if (_rawLong != null) {
                long taskId = _rawLong;

                // A slot key ends with "_yyyy-MM-dd" and starts with a numeric id and an index
                kotlin.Triple<Long, Integer, String> instance;
                // When B2.f_2.S0 is true for the slot key, no slot triple is built and the task
                // opens with a null instance.
                if (B2.f_2.S0(formattedSlotKey)) {
                    instance = null;
                } else {
                    List _split = StringsKt.split(formattedSlotKey, new String[]{"_"}, false, 0);
                    String _date;
                    // The key needs at least four underscore parts. The date uses dashes, so it
                    // stays a single last part.
                    if (_split.size() < 4) {
                        _date = null;
                    } else {
                        _date = (String) CollectionsKt.last(_split);
                    }
                    if (_date != null) {
                        Pattern _pattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
                        u2.i.d("compile(...)", _pattern);

                        if (_pattern.matcher(_date).matches()) {
                            String _suffix = "_".concat(_date);
                            List _parts;
                            Long _id;
                            Integer _idx;
                            // Example: key "12_0_x_" followed by a yyyy-MM-dd date. Removing the
                            // underscore and date leaves "12_0_x", which splits into three parts
                            // and gives id 12 and index 0. A key like "12_0_" plus the date fails
                            // the size check at 516, so instance is null.
                            if (StringsKt.endsWith(formattedSlotKey, _suffix, false)
                                    && (_parts = StringsKt.split(StringsKt.removeSuffix(formattedSlotKey, (CharSequence) _suffix), new String[]{"_"}, false, 0)).size() >= 3
                                    && (_id = StringsKt.toLongOrNull((String) _parts.get(0))) != null
                                    && (_idx = StringsKt.toIntOrNull((String) _parts.get(1))) != null) {
                                instance = new kotlin.Triple<>(_id, _idx, _date);
                            } else {
                                instance = null;
                            }
                        } else {
                            instance = null;
                        }
                    } else {
                        instance = null;
                    }
                }

                // Pending preferences and intent extras are cleared only after a valid task id, so
                // handling the same intent again, or reading the preferences later, finds nothing
                // to reopen.
                getSharedPreferences("dailystar_alarm_slots", MODE_PRIVATE).edit()
                        .remove("pending_open_task_id").remove("pending_open_scene_id").apply();

                p0.removeExtra("ds_open_task_id");
                p0.removeExtra("ds_open_scene_id");
                p0.removeExtra("ds_open_slot_key");

                // MainStartupCoroutine gets the scene holder, this activity, the numeric task id
                // and the parsed slot triple, which may be null. It runs in the lifecycle scope
                // and is not stored.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> MainStartupCoroutineKt.MainStartupCoroutine(holder, this, taskId, instance, continuation));
            }
        }
    }

    public final void observeAlarms() {
        if (alarmsJob != null) alarmsJob.cancel((java.util.concurrent.CancellationException) null);
        alarmsJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SceneDrawerUpdaterKt.SceneDrawerUpdater(this, continuation));
    }

    public final SceneRepository getRepository() {
        // The first call builds the repository through ProviderFactory, and later calls reuse it.
        return (SceneRepository) this.lazyState.getValue();
    }

    /**
     * Returns the same instance as getRepository.
     */
    public final SceneRepository getSceneRepository() {
        return getRepository();
    }

    public final HomeViewModel getHomeViewModel() {
        // The first call creates the view model through the store and factory lambdas set up in
        // the constructor.
        return (HomeViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Returns the same instance as getHomeViewModel.
     */
    public final HomeViewModel getHomeNavigationViewModel() {
        return getHomeViewModel();
    }
}
