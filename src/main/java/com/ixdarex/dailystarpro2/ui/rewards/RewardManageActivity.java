/*
 * Lets the user manage the reward list, with a search filter, drag reordering, a multi-select
 * mode, a list dialog of actions, and JSON export and import through the system document picker.
 * onCreate builds the binding and adapter and starts observing the view model's items, so every
 * other method here depends on onCreate having run first. filterItems derives the shown list from
 * the view model's full list and the search text, while updateSelectionState checks selectedIds
 * against that full list. selectedIds is the activity's own record of the selection, and the
 * adapter only ever gets a copy of it through setSelectedIds. enterSelectionMode and
 * exitSelectionMode keep the selectionMode flag, the adapter, the selection bar and the FAB in
 * step with each other.
 */
package com.ixdarex.dailystarpro2.ui.rewards;

import app.util.a_2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.ViewModelLazy;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.ActionBar;

import app.util.AppUtils;
import app.util.TypedCreateDocument;

import app.ui.base.BaseActivity;

import binding.ActivityBinding;

import app.drawer.SelectAllCheckedListener;

import app.iconpicker.TextChangeWatcher;

import rewards.ActionChoiceListener;
import rewards.ManageClickListener;
import app.rewards.ReorderTouchCallback;
import rewards.ResultCallback;
import app.rewards.RewardActionHandler;
import app.rewards.RewardAdapter;
import app.rewards.RewardManageFactory;
import app.rewards.RewardSupplier;
import app.rewards.RewardViewModel;
import app.rewards.FunctionObserver;

import tls.CharUtils;

import app.work.ToolbarUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;
import androidx.activity.result.ActivityResultLauncher;

import kotlinx.coroutines.CoroutineDispatcher;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class RewardManageActivity extends BaseActivity {
    public static final int $stable;
    /**
     * Assigned in onCreate. Every access below checks for null and throws if it is still unset.
     */
    public ActivityBinding binding;
    /**
     * Created in onCreate after the binding. It receives a fresh copy of selectedIds whenever the
     * selection changes.
     */
    public RewardAdapter adapter;
    public Object actionHelper;
    /**
     * ViewModelLazy takes the class, a store producer (RewardSupplier) and a factory producer
     * (RewardManageFactory). The view model is resolved on the first getViewModel call and cached
     * after that.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * Holds the BackupRepository, which RewardManageFactory variant 2 builds on first access.
     */
    public final Lazy<app.checkin.BackupRepository> lazyDelegate;
    /**
     * The SupervisorJob means one failing child coroutine does not cancel the others. Main makes
     * work run on the UI thread unless a coroutine switches dispatcher.
     */
    public final CoroutineScope coroutineScope;
    /**
     * Tracks whether multi-select is active, as set by enterSelectionMode and exitSelectionMode.
     * It decides whether filterItems refreshes the selection state and which way the menu toggle
     * goes.
     */
    public boolean selectionMode;
    /**
     * Holds the selected reward ids as Long values in insertion order. Adding an id that is
     * already present has no effect.
     */
    public final LinkedHashSet selectedIds = new LinkedHashSet();
    /**
     * Set to true only around the setChecked call in updateSelectionState and reset straight after
     * it.
     */
    public boolean updatingSelectAll = false;
    /**
     * Launches a create-document picker limited to application/json. The result goes to
     * ResultCallback variant 0.
     */
    public final ActivityResultLauncher exportLauncher;
    /**
     * Launches an open-document picker. The result goes to ResultCallback variant 1.
     */
    public final ActivityResultLauncher importLauncher;

    static {
        $stable = 0;
    }

    public RewardManageActivity() {
        RewardManageFactory rewardManageFactory = new RewardManageFactory(this, 1);
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RewardViewModel.class), new RewardSupplier(this, 0), rewardManageFactory);

        RewardManageFactory rewardManageFactory2 = new RewardManageFactory(this, 2);
        this.lazyDelegate = (Lazy) LazyKt.lazy(rewardManageFactory2);

        // The null argument gives the job no parent, so this scope is not cancelled by any other
        // job.
        kotlinx.coroutines.CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(supervisorJob.plus(Dispatchers.getMain()));

        // registerForActivityResult has to be called before the activity reaches STARTED, and
        // calling it from the constructor meets that rule.
        this.exportLauncher = registerForActivityResult(new TypedCreateDocument("application/json"), new ResultCallback(this, 0));
        this.importLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ResultCallback(this, 1));
    }

    /**
     * Switches to multi-select with either nothing selected (a null argument, as the menu toggle
     * passes) or exactly one item selected. For example, entering with the item whose id is 7
     * leaves selectedIds as {7}.
     */
    public final void enterSelectionMode(RewardItemEntity rewardItemEntity) {
        this.selectionMode = true;
        // Clearing first stops a selection left over from an earlier session from coming back on
        // re-entry.
        this.selectedIds.clear();
        if (rewardItemEntity != null) {
            this.selectedIds.add(Long.valueOf(rewardItemEntity.getId()));
        }
        RewardAdapter rewardAdapter = this.adapter;
        if (rewardAdapter == null) {
            u2.i.h("adapter");
            throw null;
        }
        // Every row is rebound only when the adapter's flag actually changes, so calling this
        // again while already in selection mode does not redraw the whole list.
        if (!rewardAdapter.selectionMode) {
            rewardAdapter.selectionMode = true;
            rewardAdapter.notifyItemRangeChanged(0, rewardAdapter.getItemCount());
        }
        RewardAdapter rewardAdapter2 = this.adapter;
        if (rewardAdapter2 == null) {
            u2.i.h("adapter");
            throw null;
        }
        // toSet hands the adapter a new set, so later changes to selectedIds reach it only through
        // the next setSelectedIds call.
        rewardAdapter2.setSelectedIds(CollectionsKt.toSet(this.selectedIds));
        ActivityBinding activityBinding = this.binding;
        if (activityBinding == null) {
            u2.i.h("binding");
            throw null;
        }
        ((LinearLayout) activityBinding.selectionBar).setVisibility(0);
        ActivityBinding activityBinding2 = this.binding;
        if (activityBinding2 == null) {
            u2.i.h("binding");
            throw null;
        }
        ((FloatingActionButton) activityBinding2.fab).setVisibility(8);
        // Updates the count and select-all box, and drops the preselected id if it is not in the
        // current item list.
        updateSelectionState();
    }

    /**
     * Undoes enterSelectionMode. updateSelectionState is not called because the selection bar is
     * hidden again.
     */
    public final void exitSelectionMode() {
        this.selectionMode = false;
        this.selectedIds.clear();
        RewardAdapter rewardAdapter = this.adapter;
        if (rewardAdapter == null) {
            u2.i.h("adapter");
            throw null;
        }
        if (rewardAdapter.selectionMode) {
            rewardAdapter.selectionMode = false;
            rewardAdapter.notifyItemRangeChanged(0, rewardAdapter.getItemCount());
        }
        RewardAdapter rewardAdapter2 = this.adapter;
        if (rewardAdapter2 == null) {
            u2.i.h("adapter");
            throw null;
        }
        // An empty set clears the selected look from every row.
        rewardAdapter2.setSelectedIds(SetsKt.emptySet());
        ActivityBinding activityBinding = this.binding;
        if (activityBinding == null) {
            u2.i.h("binding");
            throw null;
        }
        ((LinearLayout) activityBinding.selectionBar).setVisibility(8);
        ActivityBinding activityBinding2 = this.binding;
        if (activityBinding2 == null) {
            u2.i.h("binding");
            throw null;
        }
        ((FloatingActionButton) activityBinding2.fab).setVisibility(0);
    }

    /**
     * Resolves the view model through the lazy delegate on the first call and returns the same
     * instance on later calls.
     */
    public final RewardViewModel getViewModel() {
        return (RewardViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Shows a titled list of two choices. The chosen index goes to ActionChoiceListener variant 0,
     * and the negative button has no listener, so it just closes the dialog.
     */
    public final void showActionDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        String title = getString(2131886110);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setItems((CharSequence[]) new String[]{getString(2131886543), getString(2131886542)}, new ActionChoiceListener(this, 0));
        alertDialogBuilder.setNegativeButton(getString(2131886216), null);
        ToolbarUtils.showDialog(alertDialogBuilder);
    }

    /**
     * Measures the selection against the full item list from getItems, not the filtered list the
     * adapter shows. For example, with items {1,2,3} and selected {2,5}, retainAll leaves {2}, the
     * counter gets (1, 3), and select-all is unchecked. With items {1,2} and selected {1,2}, it is
     * checked.
     */
    public final void updateSelectionState() {
        List items = getItems();
        // The list's own size is used as the capacity, since a List is a Collection and the
        // default of 10 is not used.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator it = items.iterator();
        while (it.hasNext()) {
            arrayList.add(Long.valueOf(((RewardItemEntity) it.next()).getId()));
        }
        Set set = CollectionsKt.toSet(arrayList);
        LinkedHashSet linkedHashSet = this.selectedIds;
        // retainAll changes selectedIds in place, so ids whose items have gone stay removed even
        // after the list changes back.
        linkedHashSet.retainAll(set);
        RewardAdapter rewardAdapter = this.adapter;
        if (rewardAdapter == null) {
            u2.i.h("adapter");
            throw null;
        }
        rewardAdapter.setSelectedIds(CollectionsKt.toSet(linkedHashSet));
        int size = getItems().size();
        ActivityBinding activityBinding = this.binding;
        if (activityBinding == null) {
            u2.i.h("binding");
            throw null;
        }
        ((TextView) activityBinding.tvEmpty).setText(getString(2131886738, Integer.valueOf(linkedHashSet.size()), Integer.valueOf(size)));
        int size2 = getItems().size();
        int size3 = linkedHashSet.size();
        // Keeps the select-all listener from reacting to this programmatic change
        this.updatingSelectAll = true;
        ActivityBinding activityBinding2 = this.binding;
        if (activityBinding2 == null) {
            u2.i.h("binding");
            throw null;
        }
        ((MaterialCheckBox) activityBinding2.llContent).setChecked(size2 > 0 && size3 == size2);
        this.updatingSelectAll = false;
    }

    /**
     * Builds the screen. Each required child view is looked up by ID in nested checks, and a null
     * result at any depth falls out of the nesting to the throw at the end. Once every lookup
     * succeeds, it sets up the toolbar, the list, the drag helper, the search box, the
     * selection-bar listeners and the items observer, then returns.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131427371, null, false);
        // i always holds the ID being looked up, so the final exception names the view that is
        // missing.
        int i = 2131230841;
        LinearLayout linearLayout = (LinearLayout) a_2.m(inflate, 2131230841);
        if (linearLayout != null) {
            i = 2131230883;
            TextView textView = (TextView) a_2.m(inflate, 2131230883);
            if (textView != null) {
                i = 2131230884;
                TextView textView2 = (TextView) a_2.m(inflate, 2131230884);
                if (textView2 != null) {
                    i = 2131230885;
                    TextView textView3 = (TextView) a_2.m(inflate, 2131230885);
                    if (textView3 != null) {
                        i = 2131230898;
                        TextView textView4 = (TextView) a_2.m(inflate, 2131230898);
                        if (textView4 != null) {
                            i = 2131230899;
                            TextView textView5 = (TextView) a_2.m(inflate, 2131230899);
                            if (textView5 != null) {
                                i = 2131230935;
                                MaterialCheckBox materialCheckBox = (MaterialCheckBox) a_2.m(inflate, 2131230935);
                                if (materialCheckBox != null) {
                                    i = 2131231097;
                                    FloatingActionButton floatingActionButton = (FloatingActionButton) a_2.m(inflate, 2131231097);
                                    if (floatingActionButton != null) {
                                        i = 2131231205;
                                        TextView textView6 = (TextView) a_2.m(inflate, 2131231205);
                                        if (textView6 != null) {
                                            i = 2131231363;
                                            RecyclerView recyclerView = (RecyclerView) a_2.m(inflate, 2131231363);
                                            if (recyclerView != null) {
                                                i = 2131231419;
                                                LinearLayout linearLayout2 = (LinearLayout) a_2.m(inflate, 2131231419);
                                                if (linearLayout2 != null) {
                                                    i = 2131231478;
                                                    EditText editText = (EditText) a_2.m(inflate, 2131231478);
                                                    if (editText != null) {
                                                        i = 2131231683;
                                                        MaterialToolbar materialToolbar = (MaterialToolbar) a_2.m(inflate, 2131231683);
                                                        if (materialToolbar != null) {
                                                            i = 2131231706;
                                                            // This view must exist, but it is not passed into
                                                            // the binding.
                                                            if (((TextView) a_2.m(inflate, 2131231706)) != null) {
                                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                                                // The order of the constructor arguments decides
                                                                // which field of the binding each view ends up in.
                                                                this.binding = new ActivityBinding(coordinatorLayout, linearLayout, textView, textView2, textView3, textView4, textView5, materialCheckBox, floatingActionButton, textView6, recyclerView, linearLayout2, editText, materialToolbar);
                                                                setContentView(coordinatorLayout);
                                                                ActivityBinding activityBinding = this.binding;
                                                                if (activityBinding == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                MaterialToolbar materialToolbar2 = (MaterialToolbar) activityBinding.tl_header;
                                                                ActivityBinding activityBinding2 = this.binding;
                                                                if (activityBinding2 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) activityBinding2.root;
                                                                u2.i.d("getRoot(...)", coordinatorLayout2);
                                                                // Applies window insets to the toolbar with the root
                                                                // view as the reference.
                                                                ToolbarUtils.applyInsets(materialToolbar2, coordinatorLayout2);
                                                                ActivityBinding activityBinding3 = this.binding;
                                                                if (activityBinding3 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                // The toolbar is installed before
                                                                // getSupportActionBar is called, so the two
                                                                // null-checked calls below configure this toolbar.
                                                                setSupportActionBar((MaterialToolbar) activityBinding3.tl_header);
                                                                ActionBar supportActionBar2 = getSupportActionBar();
                                                                if (supportActionBar2 != null) {
                                                                    supportActionBar2.setDisplayHomeAsUpEnabled(true);
                                                                }
                                                                ActionBar supportActionBar3 = getSupportActionBar();
                                                                if (supportActionBar3 != null) {
                                                                    supportActionBar3.setTitle(getString(2131886782));
                                                                }
                                                                ActivityBinding activityBinding4 = this.binding;
                                                                if (activityBinding4 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                ((MaterialToolbar) activityBinding4.tl_header).setNavigationOnClickListener(new ManageClickListener(this, 4));
                                                                ActivityBinding activityBinding5 = this.binding;
                                                                if (activityBinding5 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                ((RecyclerView) activityBinding5.recyclerView).setLayoutManager(new LinearLayoutManager(this));
                                                                // The adapter takes four callbacks,
                                                                // RewardActionHandler variants 1 through 4, all tied
                                                                // to this activity.
                                                                this.adapter = new RewardAdapter(new RewardActionHandler(this, 1), new RewardActionHandler(this, 2), new RewardActionHandler(this, 3), new RewardActionHandler(this, 4));
                                                                ActivityBinding activityBinding6 = this.binding;
                                                                if (activityBinding6 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                RecyclerView recyclerView2 = (RecyclerView) activityBinding6.recyclerView;
                                                                RewardAdapter rewardAdapter = this.adapter;
                                                                if (rewardAdapter == null) {
                                                                    u2.i.h("adapter");
                                                                    throw null;
                                                                }
                                                                recyclerView2.setAdapter(rewardAdapter);
                                                                ReorderTouchCallback reorderTouchCallback = new ReorderTouchCallback(this, 0);
                                                                // ItemTouchHelper passes drag and swipe gestures on
                                                                // the list to ReorderTouchCallback.
                                                                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(reorderTouchCallback);
                                                                ActivityBinding activityBinding7 = this.binding;
                                                                if (activityBinding7 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                itemTouchHelper.attachToRecyclerView((RecyclerView) activityBinding7.recyclerView);
                                                                ActivityBinding activityBinding8 = this.binding;
                                                                if (activityBinding8 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                ((EditText) activityBinding8.etPlaceholder).addTextChangedListener(new TextChangeWatcher(1, this));
                                                                ActivityBinding activityBinding9 = this.binding;
                                                                if (activityBinding9 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                ((LinearLayout) activityBinding9.selectionBar).setVisibility(8);
                                                                SelectAllCheckedListener selectAllCheckedListener = new SelectAllCheckedListener(this, 1);
                                                                ActivityBinding activityBinding10 = this.binding;
                                                                if (activityBinding10 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                ((MaterialCheckBox) activityBinding10.llContent).setOnCheckedChangeListener(selectAllCheckedListener);
                                                                ActivityBinding activityBinding11 = this.binding;
                                                                if (activityBinding11 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                ((LinearLayout) activityBinding11.cmcResultItem).setOnClickListener(new ManageClickListener(this, 0));
                                                                ActivityBinding activityBinding12 = this.binding;
                                                                if (activityBinding12 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                ((TextView) activityBinding12.bllContentContainer).setOnClickListener(new ManageClickListener(this, 1));
                                                                ActivityBinding activityBinding13 = this.binding;
                                                                if (activityBinding13 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                ((TextView) activityBinding13.blLovInput).setOnClickListener(new ManageClickListener(this, 2));
                                                                ActivityBinding activityBinding14 = this.binding;
                                                                if (activityBinding14 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                ((TextView) activityBinding14.etNormalizedPoint).setOnClickListener(new ManageClickListener(this, 3));
                                                                ActivityBinding activityBinding15 = this.binding;
                                                                if (activityBinding15 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                ((TextView) activityBinding15.et_bg_color).setOnClickListener(new ManageClickListener(this, 5));
                                                                ActivityBinding activityBinding16 = this.binding;
                                                                if (activityBinding16 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                ((TextView) activityBinding16.rb_btn_styleToggle).setOnClickListener(new ManageClickListener(this, 6));
                                                                ActivityBinding activityBinding17 = this.binding;
                                                                if (activityBinding17 == null) {
                                                                    u2.i.h("binding");
                                                                    throw null;
                                                                }
                                                                ((FloatingActionButton) activityBinding17.fab).setOnClickListener(new ManageClickListener(this, 7));
                                                                FunctionObserver switchingDelegate = new FunctionObserver(0, new RewardActionHandler(this, 0));
                                                                // Because the LiveData is observed with this
                                                                // activity as owner, updates arrive only while it is
                                                                // at least STARTED, and the observer is removed on
                                                                // destroy.
                                                                getViewModel().items.observe(this, switchingDelegate);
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
        // Reached only when a lookup returned null. The message uses the resource name of the ID
        // held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Inflates the options menu, and returning true lets it be shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        u2.i.e("menu", menu);
        getMenuInflater().inflate(2131558404, menu);
        return true;
    }

    /**
     * Handles three menu IDs: toggling selection, exporting, and opening the action dialog. Any
     * other item goes to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        u2.i.e("item", menuItem);
        int itemId = menuItem.getItemId();
        if (itemId == 2131230788) {
            if (this.selectionMode) {
                exitSelectionMode();
            } else {
                // Passing null starts selection with nothing selected.
                enterSelectionMode(null);
            }
            return true;
        }
        if (itemId == 2131230781) {
            // The export file name is a string resource, an underscore, the current time in
            // milliseconds, and .json. For example, a prefix "p" at 12345 ms gives "p_12345.json".
            String str = getString(2131886333) + "_" + System.currentTimeMillis() + ".json";
            // Hands the name to CharUtils.launchExport along with RewardManageFactory variant 0
            // and RewardActionHandler variant 5.
            CharUtils.launchExport(this, str, new RewardManageFactory(this, 0), new RewardActionHandler(this, 5));
            return true;
        }
        // Any ID other than the three handled here goes to the superclass.
        if (itemId != 2131230785) {
            return super.onOptionsItemSelected(menuItem);
        }
        showActionDialog();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, so the list is fetched again each time the
        // activity comes back to the foreground.
        getViewModel().loadRewards();
    }

    /**
     * Full, unfiltered item list. When the view model has no value yet it falls back to an empty list,
     * so callers never get null.
     */
    public final List getItems() {
        List list = (List) getViewModel().items.getValue();
        return list == null ? CollectionsKt.emptyList() : list;
    }

    /**
     * Rebuilds the adapter's list from the view model's items and the search text. The query is
     * trimmed and lowercased with Locale.ROOT, and an item matches if its lowercased name or
     * description contains it. For example, the query "  Tea " becomes "tea"; it matches the name
     * "Green TEA", and it matches "Cake" through a description of "tea time".
     */
    public final void filterItems() {
        List list = (List) getViewModel().items.getValue();
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        ActivityBinding activityBinding = this.binding;
        if (activityBinding == null) {
            u2.i.h("binding");
            throw null;
        }
        String lowerCase = StringsKt.trim((CharSequence) ((EditText) activityBinding.etPlaceholder).getText().toString()).toString().toLowerCase(Locale.ROOT);
        u2.i.d("toLowerCase(...)", lowerCase);
        // An empty query after trimming skips filtering, so the full list is shown.
        if (lowerCase.length() != 0) {
            Iterable<RewardItemEntity> iterable = list;
            ArrayList arrayList = new ArrayList();
            for (RewardItemEntity rewardItemEntity : iterable) {
                Locale locale = Locale.ROOT;
                String lowerCase2 = rewardItemEntity.getName().toLowerCase(locale);
                u2.i.d("toLowerCase(...)", lowerCase2);
                // The description is checked only when the name does not match, so each item is
                // added once at most.
                if (!StringsKt.contains(lowerCase2, lowerCase, false)) {
                    String lowerCase3 = rewardItemEntity.getDescription().toLowerCase(locale);
                    u2.i.d("toLowerCase(...)", lowerCase3);
                    if (StringsKt.contains(lowerCase3, lowerCase, false)) {
                        arrayList.add(rewardItemEntity);
                    }
                } else {
                    arrayList.add(rewardItemEntity);
                }
            }
            list = arrayList;
        }
        RewardAdapter rewardAdapter = this.adapter;
        if (rewardAdapter == null) {
            u2.i.h("adapter");
            throw null;
        }
        // lowercase becomes null when the query is empty, which makes z true only while a search
        // is active.
        if (lowerCase.length() <= 0) {
            lowerCase = null;
        }
        boolean z = lowerCase != null;
        // The adapter's addHidden flag follows z, and rows are rebound only when that flag flips.
        if (rewardAdapter.addHidden != z) {
            rewardAdapter.addHidden = z;
            rewardAdapter.notifyItemRangeChanged(0, rewardAdapter.getItemCount());
        }
        RewardAdapter rewardAdapter2 = this.adapter;
        if (rewardAdapter2 == null) {
            u2.i.h("adapter");
            throw null;
        }
        rewardAdapter2.submitList(list);
        // Refreshed only during selection, because the counter and select-all box are hidden
        // otherwise.
        if (this.selectionMode) {
            updateSelectionState();
        }
    }
}
