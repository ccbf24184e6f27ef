/*
 * Shows the tasks of one scene in a list whose rows respond to ItemTouchHelper gestures, and which
 * can switch into a multi-select mode for batch actions. A lazily created view model supplies
 * items, icon category and icon id through LiveData that onCreate observes, and onResume reloads
 * it each time the screen returns. Selection is kept in two places, in selectedIds here and in the
 * adapter's own flag and id set. enterSelectionMode, exitSelectionMode and updateSelectionState
 * keep both in step and swap the selection bar with the normal bar and floating button. The
 * options menu toggles selection, exports the scene as JSON or opens a two-choice dialog.
 */
package com.ixdarex.dailystarpro2.ui.scene;

import app.drawer.SelectAllCheckedListener;
import app.rewards.FunctionObserver;
import app.rewards.ReorderTouchCallback;
import app.scene.work.SceneActionListener;
import app.util.TypedCreateDocument;
import app.scene.work.SceneDetailClickListener;
import app.scene.work.SceneDetailFactory;
import app.scene.work.SceneDetailFunctionHandler;
import app.scene.work.SceneDetailLoader;
import app.scene.work.SceneDetailProvider;
import app.scene.work.SceneDetailUpdater;
import app.scene.work.SceneUriCallback;
import app.scene.work.SceneViewModel2;
import app.scene.work.TaskAdapter;
import app.ui.binding.SceneDetailBinding;
import app.work.ToolbarUtils;

import app.ui.base.BaseActivity;









import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.ActionBar;





import kotlin.collections.CollectionsKt;

import kotlin.collections.EmptySet;



import androidx.recyclerview.widget.ItemTouchHelper;

import tls.CharUtils;



import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SceneDetailActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Built once in onCreate from the inflated layout; every later read first checks it for null
     * before touching a view.
     */
    public SceneDetailBinding binding;
    /**
     * Created in onCreate. It carries its own selectionMode flag and selected id set, which the
     * selection methods below update together with this activity's fields so the rows and the bars
     * agree.
     */
    public TaskAdapter adapter;
    /**
     * True from enterSelectionMode until exitSelectionMode; the toggle menu item reads it to
     * choose which of the two to call.
     */
    public boolean selectionMode;
    /**
     * Raised only for the span of the programmatic setChecked call in updateSelectionState, so a
     * change made from code can be told apart from a tap on the select-all box; it is false at all
     * other times.
     */
    public boolean suppressCheckListener;
    public kotlin.jvm.functions.Function1 pendingSelection;
    public SceneDetailFactory pendingFactory;
    /**
     * Resolved on first getValue, using SceneDetailProvider with index 0 for the ViewModelStore
     * and the factory built with index 1; reads go through getViewModel so every caller shares one
     * instance.
     */
    public final androidx.lifecycle.ViewModelLazy viewModel;
    /**
     * Kotlin lazy over the helper built with index 2; the repository is only created the first
     * time the value is requested.
     */
    public final kotlin.Lazy<app.checkin.BackupRepository> lazyDelegate;
    /**
     * Runs on the main dispatcher under a SupervisorJob, so one failing child coroutine does not
     * cancel the others started in this scope.
     */
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    /**
     * Ids of the chosen tasks as Long values, kept in the order they were added; this class hands
     * the adapter copies made with toSet, never the set itself.
     */
    public final LinkedHashSet selectedIds;
    /**
     * Opens the system create-document screen for an application/json file and hands the resulting
     * Uri to SceneUriCallback with index 0.
     */
    public final androidx.activity.result.ActivityResultLauncher jsonPickerLauncher;
    /**
     * Opens the system document picker through the OpenDocument contract; the result Uri, null if
     * the user cancels, goes to SceneUriCallback with index 1.
     */
    public final androidx.activity.result.ActivityResultLauncher requestLauncher;

    /**
     * Builds the lazy holders and registers both result launchers while the activity is being
     * constructed. registerForActivityResult has to be called before the activity reaches STARTED,
     * so these registrations cannot move into a click handler.
     */
    public SceneDetailActivity() {
        final SceneDetailFactory factory = new SceneDetailFactory(this, 1);
        viewModel = new androidx.lifecycle.ViewModelLazy(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SceneViewModel2.class),
                new SceneDetailProvider(this, 0), factory);
        final SceneDetailFactory factory2 = new SceneDetailFactory(this, 2);
        lazyDelegate = (kotlin.Lazy) kotlin.LazyKt.lazy(factory2);
        // SupervisorJob(null) has no parent, so the scope's lifetime is not tied to any outer job.
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        coroutineScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(job.plus(kotlinx.coroutines.Dispatchers.getMain()));
        selectedIds = new LinkedHashSet<>();
        jsonPickerLauncher = registerForActivityResult(new TypedCreateDocument("application/json"), new SceneUriCallback(this, 0));
        requestLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.OpenDocument(), new SceneUriCallback(this, 1));
    }

    /**
     * Casts the lazily resolved value. The first call creates or fetches the SceneViewModel2 from
     * the activity's store, and later calls return the same object.
     */
    public final SceneViewModel2 getViewModel() {
        return (SceneViewModel2) viewModel.getValue();
    }

    /**
     * Reached from the third handled menu item. Builds a titled list dialog with two choices plus
     * a cancel button and passes the builder to ToolbarUtils.showDialog rather than showing it
     * directly.
     */
    public final void showChoiceDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(2131886112);
        builder.setTitle(title);
        // setItems reports the tapped position, 0 for the first string and 1 for the second, to
        // SceneActionListener with index 1, so reordering this array swaps the positions that
        // listener sees.
        builder.setItems((CharSequence[]) new String[]{getString(2131886543), getString(2131886542)},
                new SceneActionListener(this, 1));
        // A null listener on the negative button means tapping it just closes the dialog with no
        // further action.
        builder.setNegativeButton(getString(2131886216), null);
        ToolbarUtils.showDialog(builder);
    }

    /**
     * Reconciles selectedIds with the tasks the adapter holds now, then refreshes the count label
     * and the select-all box. enterSelectionMode calls it last. It reads adapter and binding, so
     * it is only usable after onCreate has set both.
     */
    public final void updateSelectionState() {
        TaskAdapter taskAdapter = adapter;
        if (taskAdapter == null) {
            u2.i.h("adapter");
            taskAdapter = null;
        }
        Iterable field = taskAdapter.getCurrentList();
        u2.i.d("getCurrentList(...)", field);
        // Sized from the list up front; collectionSizeOrDefault returns the real size for a
        // Collection and 10 only for a plain Iterable.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(field, 10));
        for (TaskEntity taskEntity : (Iterable<TaskEntity>) field) {
            arrayList.add(Long.valueOf(taskEntity.getId()));
        }
        // The ids go into a set so retainAll below does one lookup per selected id.
        Set ids = CollectionsKt.toSet(arrayList);
        Set set = selectedIds;
        // retainAll drops every selected id whose task is no longer in the list and returns true
        // only if it removed one; only then does the adapter get a fresh copy. Example: selected
        // {4, 7, 9} and the list now holds ids 4 and 9, so 7 is dropped and the adapter receives
        // {4, 9}.
        if (set.retainAll(ids)) {
            TaskAdapter taskAdapter2 = adapter;
            if (taskAdapter2 == null) {
                u2.i.h("adapter");
                taskAdapter2 = null;
            }
            taskAdapter2.setSelectedIds(CollectionsKt.toSet(set));
        }
        TaskAdapter taskAdapter3 = adapter;
        if (taskAdapter3 == null) {
            u2.i.h("adapter");
            taskAdapter3 = null;
        }
        int size = taskAdapter3.getCurrentList().size();
        SceneDetailBinding sceneDetailBinding = binding;
        if (sceneDetailBinding == null) {
            u2.i.h("binding");
            sceneDetailBinding = null;
        }
        // The label string takes two arguments, selected count first and total second; with 2
        // chosen out of 5 rows it is formatted with 2 and 5.
        sceneDetailBinding.selectionCountText.setText(getString(2131887110, new Object[]{Integer.valueOf(set.size()), Integer.valueOf(size)}));
        TaskAdapter taskAdapter4 = adapter;
        if (taskAdapter4 == null) {
            u2.i.h("adapter");
            taskAdapter4 = null;
        }
        int size2 = taskAdapter4.getCurrentList().size();
        int size3 = set.size();
        // setChecked fires the checked-change listener attached in onCreate even when the change
        // comes from code, so the flag is raised just around it and lowered right after.
        suppressCheckListener = true;
        SceneDetailBinding sceneDetailBinding2 = binding;
        if (sceneDetailBinding2 == null) {
            u2.i.h("binding");
            sceneDetailBinding2 = null;
        }
        // Checked only when the list is non-empty and every row is selected. 5 of 5 checks it and
        // 4 of 5 clears it, while 0 of 0 leaves it cleared because of the size2 > 0 test.
        sceneDetailBinding2.selectAllCheckBox.setChecked(size2 > 0 && size3 == size2);
        suppressCheckListener = false;
    }

    /**
     * Inflates the layout and checks that every required child view exists, then wraps them in a
     * SceneDetailBinding. After that it wires the toolbar, the observers, the list with its touch
     * helper, and all click listeners.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131427372, null, false);
        // i always holds the id of the view being checked right now. When a lookup yields null,
        // the nested ifs fall through to the end, and the exception names that exact view.
        int i = 2131230841;
        LinearLayout linearLayout = (LinearLayout) a.a_2.m(inflate, 2131230841);
        if (linearLayout != null) {
            i = 2131230852;
            LinearLayout linearLayout2 = (LinearLayout) a.a_2.m(inflate, 2131230852);
            if (linearLayout2 != null) {
                i = 2131230883;
                LinearLayout linearLayout3 = (LinearLayout) a.a_2.m(inflate, 2131230883);
                if (linearLayout3 != null) {
                    i = 2131230884;
                    LinearLayout linearLayout4 = (LinearLayout) a.a_2.m(inflate, 2131230884);
                    if (linearLayout4 != null) {
                        i = 2131230885;
                        LinearLayout linearLayout5 = (LinearLayout) a.a_2.m(inflate, 2131230885);
                        if (linearLayout5 != null) {
                            i = 2131230902;
                            LinearLayout linearLayout6 = (LinearLayout) a.a_2.m(inflate, 2131230902);
                            if (linearLayout6 != null) {
                                i = 2131230903;
                                LinearLayout linearLayout7 = (LinearLayout) a.a_2.m(inflate, 2131230903);
                                if (linearLayout7 != null) {
                                    i = 2131230935;
                                    MaterialCheckBox materialCheckBox = (MaterialCheckBox) a.a_2.m(inflate, 2131230935);
                                    if (materialCheckBox != null) {
                                        i = 2131231077;
                                        LinearLayout linearLayout8 = (LinearLayout) a.a_2.m(inflate, 2131231077);
                                        if (linearLayout8 != null) {
                                            i = 2131231078;
                                            // Some views, like this TextView, are only checked for
                                            // presence and are not kept in the binding; the screen
                                            // still fails to open if one of them is missing.
                                            if ((TextView) a.a_2.m(inflate, 2131231078) != null) {
                                                i = 2131231079;
                                                if ((TextView) a.a_2.m(inflate, 2131231079) != null) {
                                                    i = 2131231098;
                                                    FloatingActionButton floatingActionButton = (FloatingActionButton) a.a_2.m(inflate, 2131231098);
                                                    if (floatingActionButton != null) {
                                                        i = 2131231205;
                                                        TextView textView = (TextView) a.a_2.m(inflate, 2131231205);
                                                        if (textView != null) {
                                                            i = 2131231363;
                                                            RecyclerView recyclerView = (RecyclerView) a.a_2.m(inflate, 2131231363);
                                                            if (recyclerView != null) {
                                                                i = 2131231419;
                                                                LinearLayout linearLayout9 = (LinearLayout) a.a_2.m(inflate, 2131231419);
                                                                if (linearLayout9 != null) {
                                                                    i = 2131231454;
                                                                    LinearLayout linearLayout10 = (LinearLayout) a.a_2.m(inflate, 2131231454);
                                                                    if (linearLayout10 != null) {
                                                                        i = 2131231455;
                                                                        TextView textView2 = (TextView) a.a_2.m(inflate, 2131231455);
                                                                        if (textView2 != null) {
                                                                            i = 2131231456;
                                                                            TextView textView3 = (TextView) a.a_2.m(inflate, 2131231456);
                                                                            if (textView3 != null) {
                                                                                i = 2131231481;
                                                                                if ((TextView) a.a_2.m(inflate, 2131231481) != null) {
                                                                                    i = 2131231604;
                                                                                    if ((MaterialCardView) a.a_2.m(inflate, 2131231604) != null) {
                                                                                        i = 2131231683;
                                                                                        MaterialToolbar materialToolbar = (MaterialToolbar) a.a_2.m(inflate, 2131231683);
                                                                                        if (materialToolbar != null) {
                                                                                            i = 2131231706;
                                                                                            if ((TextView) a.a_2.m(inflate, 2131231706) != null) {
                                                                                                // The layout's root is itself the CoordinatorLayout,
                                                                                                // which becomes both the content view and the
                                                                                                // binding's rootView.
                                                                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                                                                                binding = new SceneDetailBinding(coordinatorLayout, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, materialCheckBox, linearLayout8, floatingActionButton, textView, recyclerView, linearLayout9, linearLayout10, textView2, textView3, materialToolbar);
                                                                                                setContentView(coordinatorLayout);
                                                                                                SceneDetailBinding sceneDetailBinding = binding;
                                                                                                SceneDetailBinding sceneDetailBinding2 = null;
                                                                                                if (sceneDetailBinding == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding = null;
                                                                                                }
                                                                                                MaterialToolbar materialToolbar2 = sceneDetailBinding.titleBar;
                                                                                                SceneDetailBinding sceneDetailBinding3 = binding;
                                                                                                if (sceneDetailBinding3 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding3 = null;
                                                                                                }
                                                                                                CoordinatorLayout root = sceneDetailBinding3.rootView;
                                                                                                u2.i.d("getRoot(...)", root);
                                                                                                // ToolbarUtils.applyInsets is given the toolbar
                                                                                                // together with the root view, after setContentView
                                                                                                // has attached the root to the window.
                                                                                                ToolbarUtils.applyInsets(materialToolbar2, root);
                                                                                                SceneDetailBinding sceneDetailBinding4 = binding;
                                                                                                if (sceneDetailBinding4 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding4 = null;
                                                                                                }
                                                                                                // The toolbar becomes the support action bar so
                                                                                                // onCreateOptionsMenu can fill it. The up arrow is
                                                                                                // shown only if getSupportActionBar returns one, and
                                                                                                // its tap goes to SceneDetailClickListener with
                                                                                                // index 5.
                                                                                                setSupportActionBar(sceneDetailBinding4.titleBar);
                                                                                                ActionBar supportActionBar = getSupportActionBar();
                                                                                                if (supportActionBar != null) {
                                                                                                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                                                }
                                                                                                SceneDetailBinding sceneDetailBinding5 = binding;
                                                                                                if (sceneDetailBinding5 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding5 = null;
                                                                                                }
                                                                                                sceneDetailBinding5.titleBar.setNavigationOnClickListener(new SceneDetailClickListener(this, 5));
                                                                                                // Observers are tied to this activity's lifecycle,
                                                                                                // so they get updates only while it is at least
                                                                                                // started and are removed when it is destroyed. The
                                                                                                // icon category and icon id go to SceneDetailUpdater
                                                                                                // with indices 0 and 1.
                                                                                                getViewModel().iconCategory.observe(this, new FunctionObserver(1, new SceneDetailUpdater(this, 0)));
                                                                                                getViewModel().iconId.observe(this, new FunctionObserver(1, new SceneDetailUpdater(this, 1)));
                                                                                                // The adapter takes four SceneDetailUpdater
                                                                                                // callbacks, indices 2 through 5, and is assigned
                                                                                                // before the RecyclerView and the items observer are
                                                                                                // set up.
                                                                                                adapter = new TaskAdapter(new SceneDetailUpdater(this, 2), new SceneDetailUpdater(this, 3), new SceneDetailUpdater(this, 4), new SceneDetailUpdater(this, 5));
                                                                                                SceneDetailBinding sceneDetailBinding6 = binding;
                                                                                                if (sceneDetailBinding6 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding6 = null;
                                                                                                }
                                                                                                sceneDetailBinding6.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                                                                                SceneDetailBinding sceneDetailBinding7 = binding;
                                                                                                if (sceneDetailBinding7 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding7 = null;
                                                                                                }
                                                                                                RecyclerView recyclerView2 = sceneDetailBinding7.recyclerView;
                                                                                                TaskAdapter taskAdapter = adapter;
                                                                                                if (taskAdapter == null) {
                                                                                                    u2.i.h("adapter");
                                                                                                    taskAdapter = null;
                                                                                                }
                                                                                                recyclerView2.setAdapter(taskAdapter);
                                                                                                // Attaching an ItemTouchHelper to the RecyclerView
                                                                                                // lets ReorderTouchCallback with index 1 handle the
                                                                                                // swipe and drag gestures that
                                                                                                // ItemTouchHelper.Callback defines for the rows.
                                                                                                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ReorderTouchCallback(this, 1));
                                                                                                SceneDetailBinding sceneDetailBinding18 = binding;
                                                                                                if (sceneDetailBinding18 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding18 = null;
                                                                                                }
                                                                                                itemTouchHelper.attachToRecyclerView(sceneDetailBinding18.recyclerView);
                                                                                                // Items are observed last among the data sources,
                                                                                                // once the list, adapter and touch helper are in
                                                                                                // place; SceneDetailUpdater index 6 receives each
                                                                                                // list.
                                                                                                getViewModel().items.observe(this, new FunctionObserver(1, new SceneDetailUpdater(this, 6)));
                                                                                                SceneDetailBinding sceneDetailBinding8 = binding;
                                                                                                if (sceneDetailBinding8 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding8 = null;
                                                                                                }
                                                                                                // 8 is View.GONE: the screen starts in normal mode
                                                                                                // with the selection bar hidden, matching
                                                                                                // selectionMode being false.
                                                                                                sceneDetailBinding8.selectionBar.setVisibility(8);
                                                                                                SceneDetailBinding sceneDetailBinding9 = binding;
                                                                                                if (sceneDetailBinding9 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding9 = null;
                                                                                                }
                                                                                                // Changes to the select-all box go to
                                                                                                // SelectAllCheckedListener index 2, and taps
                                                                                                // anywhere on the select-all row go to
                                                                                                // SceneDetailClickListener index 4.
                                                                                                sceneDetailBinding9.selectAllCheckBox.setOnCheckedChangeListener(new SelectAllCheckedListener(this, 2));
                                                                                                SceneDetailBinding sceneDetailBinding10 = binding;
                                                                                                if (sceneDetailBinding10 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding10 = null;
                                                                                                }
                                                                                                sceneDetailBinding10.selectAllRow.setOnClickListener(new SceneDetailClickListener(this, 4));
                                                                                                SceneDetailBinding sceneDetailBinding11 = binding;
                                                                                                if (sceneDetailBinding11 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding11 = null;
                                                                                                }
                                                                                                // The selection-bar actions and the normal-mode
                                                                                                // controls each get their own
                                                                                                // SceneDetailClickListener index: 6, 7, 8 and 0 for
                                                                                                // the actions, then 1, 2 and 3 for the section, the
                                                                                                // normal bar and the floating button.
                                                                                                sceneDetailBinding11.signAction.setOnClickListener(new SceneDetailClickListener(this, 6));
                                                                                                SceneDetailBinding sceneDetailBinding12 = binding;
                                                                                                if (sceneDetailBinding12 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding12 = null;
                                                                                                }
                                                                                                sceneDetailBinding12.deleteAction.setOnClickListener(new SceneDetailClickListener(this, 7));
                                                                                                SceneDetailBinding sceneDetailBinding13 = binding;
                                                                                                if (sceneDetailBinding13 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding13 = null;
                                                                                                }
                                                                                                sceneDetailBinding13.moveAction.setOnClickListener(new SceneDetailClickListener(this, 8));
                                                                                                SceneDetailBinding sceneDetailBinding14 = binding;
                                                                                                if (sceneDetailBinding14 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding14 = null;
                                                                                                }
                                                                                                sceneDetailBinding14.todoAction.setOnClickListener(new SceneDetailClickListener(this, 0));
                                                                                                SceneDetailBinding sceneDetailBinding15 = binding;
                                                                                                if (sceneDetailBinding15 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding15 = null;
                                                                                                }
                                                                                                sceneDetailBinding15.section.setOnClickListener(new SceneDetailClickListener(this, 1));
                                                                                                SceneDetailBinding sceneDetailBinding16 = binding;
                                                                                                if (sceneDetailBinding16 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                    sceneDetailBinding16 = null;
                                                                                                }
                                                                                                sceneDetailBinding16.normalBar.setOnClickListener(new SceneDetailClickListener(this, 2));
                                                                                                SceneDetailBinding sceneDetailBinding17 = binding;
                                                                                                if (sceneDetailBinding17 == null) {
                                                                                                    u2.i.h("binding");
                                                                                                } else {
                                                                                                    sceneDetailBinding2 = sceneDetailBinding17;
                                                                                                }
                                                                                                // Index 3 is the floating button, which
                                                                                                // enterSelectionMode hides and exitSelectionMode
                                                                                                // shows again.
                                                                                                sceneDetailBinding2.fab.setOnClickListener(new SceneDetailClickListener(this, 3));
                                                                                                // Normal exit; the shared throw below is reached
                                                                                                // only if some required view was missing.
                                                                                                return;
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
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id held in i into
        // its resource name, so the crash message says which view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Inflates the menu resource into the toolbar's menu; returning true is what makes the menu
     * show.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        u2.i.e("menu", menu);
        getMenuInflater().inflate(2131558405, menu);
        return true;
    }

    /**
     * Handles the three menu ids of this screen and passes any other id to super, whose result is
     * returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        u2.i.e("item", menuItem);
        int itemId = menuItem.getItemId();
        // Selection toggle: leaves selection mode when it is on, or enters it with no task
        // preselected, so the set starts empty.
        if (itemId == 2131230790) {
            if (selectionMode) {
                exitSelectionMode();
            } else {
                enterSelectionMode((TaskEntity) null);
            }
            return true;
        } else if (itemId == 2131230783) {
            // Export file name is a string resource prefix, an underscore, the current time in
            // milliseconds and .json; with prefix P and time 1234 it becomes P_1234.json.
            String str = getString(2131886336) + "_" + System.currentTimeMillis() + ".json";
            // The scene id is read once here and captured by both helpers, so the export keeps
            // using it even if the view model changes later.
            long j = getViewModel().sceneId;
            CharUtils.launchExport(this, str, new SceneDetailLoader(this, j), new SceneDetailFunctionHandler(this, j));
            return true;
        } else if (itemId != 2131230787) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            showChoiceDialog();
            return true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the view model every time the screen returns to the foreground, including the
        // first start, so edits made on other screens appear here.
        getViewModel().reload();
    }

    /**
     * Starts selection mode with a fresh selection, preselecting the given task if it is not null.
     * Calling it while already selecting discards the previous selection.
     */
    public final void enterSelectionMode(TaskEntity taskEntity) {
        selectionMode = true;
        LinkedHashSet linkedHashSet = selectedIds;
        // clear comes before add, so at most one id, the given task's, is selected at this point.
        linkedHashSet.clear();
        if (taskEntity != null) {
            linkedHashSet.add(Long.valueOf(taskEntity.getId()));
        }
        TaskAdapter taskAdapter = adapter;
        if (taskAdapter == null) {
            u2.i.h("adapter");
            taskAdapter = null;
        }
        // The adapter is only notified when its flag actually flips, which rebinds every row once;
        // repeat calls skip that full refresh.
        if (!taskAdapter.selectionMode) {
            taskAdapter.selectionMode = true;
            taskAdapter.notifyItemRangeChanged(0, taskAdapter.getItemCount());
        }
        TaskAdapter taskAdapter2 = adapter;
        if (taskAdapter2 == null) {
            u2.i.h("adapter");
            taskAdapter2 = null;
        }
        // The adapter receives a copy, so later edits to selectedIds do not reach it until
        // setSelectedIds is called again.
        taskAdapter2.setSelectedIds(CollectionsKt.toSet(linkedHashSet));
        SceneDetailBinding sceneDetailBinding = binding;
        SceneDetailBinding sceneDetailBinding2 = null;
        if (sceneDetailBinding == null) {
            u2.i.h("binding");
            sceneDetailBinding = null;
        }
        // 0 is View.VISIBLE: the selection bar replaces the normal bar, and the floating button is
        // hidden while selecting.
        sceneDetailBinding.selectionBar.setVisibility(0);
        SceneDetailBinding sceneDetailBinding3 = binding;
        if (sceneDetailBinding3 == null) {
            u2.i.h("binding");
            sceneDetailBinding3 = null;
        }
        sceneDetailBinding3.normalBar.setVisibility(8);
        SceneDetailBinding sceneDetailBinding4 = binding;
        if (sceneDetailBinding4 == null) {
            u2.i.h("binding");
        } else {
            sceneDetailBinding2 = sceneDetailBinding4;
        }
        sceneDetailBinding2.fab.setVisibility(8);
        // Runs last so the count label and select-all box reflect the new selection; it also drops
        // the preselected id if that task is not in the current list.
        updateSelectionState();
    }

    /**
     * Reverses enterSelectionMode: empties the selection, turns off the adapter's selection flag,
     * and restores the normal bar and floating button.
     */
    public final void exitSelectionMode() {
        selectionMode = false;
        selectedIds.clear();
        TaskAdapter taskAdapter = adapter;
        SceneDetailBinding sceneDetailBinding = null;
        if (taskAdapter == null) {
            u2.i.h("adapter");
            taskAdapter = null;
        }
        // As on entry, rows are rebound only when the adapter flag really changes, so calling this
        // twice in a row costs one refresh.
        if (taskAdapter.selectionMode) {
            taskAdapter.selectionMode = false;
            taskAdapter.notifyItemRangeChanged(0, taskAdapter.getItemCount());
        }
        TaskAdapter taskAdapter2 = adapter;
        if (taskAdapter2 == null) {
            u2.i.h("adapter");
            taskAdapter2 = null;
        }
        // EmptySet gives the adapter an empty selection without building a new set object.
        taskAdapter2.setSelectedIds(EmptySet.INSTANCE);
        SceneDetailBinding sceneDetailBinding2 = binding;
        if (sceneDetailBinding2 == null) {
            u2.i.h("binding");
            sceneDetailBinding2 = null;
        }
        sceneDetailBinding2.selectionBar.setVisibility(8);
        SceneDetailBinding sceneDetailBinding3 = binding;
        if (sceneDetailBinding3 == null) {
            u2.i.h("binding");
            sceneDetailBinding3 = null;
        }
        sceneDetailBinding3.normalBar.setVisibility(0);
        SceneDetailBinding sceneDetailBinding4 = binding;
        if (sceneDetailBinding4 == null) {
            u2.i.h("binding");
        } else {
            sceneDetailBinding = sceneDetailBinding4;
        }
        sceneDetailBinding.fab.setVisibility(0);
    }

    public static final void setControlsEnabled(SceneDetailActivity sceneDetailActivity, boolean z) {
        SceneDetailBinding sceneDetailBinding = sceneDetailActivity.binding;
        SceneDetailBinding sceneDetailBinding2 = null;
        if (sceneDetailBinding == null) {
            u2.i.h("binding");
            sceneDetailBinding = null;
        }
        sceneDetailBinding.todoAction.setEnabled(!z);
        SceneDetailBinding sceneDetailBinding3 = sceneDetailActivity.binding;
        if (sceneDetailBinding3 == null) {
            u2.i.h("binding");
        } else {
            sceneDetailBinding2 = sceneDetailBinding3;
        }
        sceneDetailBinding2.normalBar.setEnabled(!z);
    }
}
