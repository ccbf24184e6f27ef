/*
 * Shows a list of scenes in a RecyclerView through SceneAdapter, with a selection mode in which
 * scenes can be picked one by one or all at once. The activity keeps the picked scene ids in
 * selectedIds and pushes copies of them to the adapter. updateSelectionUi keeps those ids, the
 * status count and the select-all check box in step with the adapter's current list. Three
 * activity result launchers are registered at construction, and their results go to
 * ScenePickerResultHandler. The options menu toggles selection mode, starts an export with a
 * timestamped file name, or opens a dialog of export options.
 */
package com.ixdarex.dailystarpro2.ui.scene;

import kotlinx.coroutines.BuildersKt;

import app.drawer.SelectAllCheckedListener;

import app.work.ToolbarUtils;
import app.util.TypedCreateDocument;

import androidx.lifecycle.ViewModelLazy;

import androidx.appcompat.app.AlertDialog;

import app.checkin.SceneWithItemCount;

import app.ui.binding.DetailCardBinding;

import app.ui.base.BaseActivity;

import tls.CharUtils;
import androidx.appcompat.app.ActionBar;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scene.work.CollectOnLifecycleCoroutine;
import app.scene.work.SceneAdapter;
import app.scene.work.SceneListActions;
import app.scene.work.SceneListCallback;
import app.scene.work.SceneListClickListener;
import app.scene.work.SceneListDialogClickListener;
import app.scene.work.SceneListSourceLambda;
import app.scene.work.ScenePickerResultHandler;
import app.scene.work.SceneViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.activity.result.contract.ActivityResultContracts;


import androidx.activity.result.ActivityResultLauncher;





import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;


import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;





import androidx.viewbinding.ViewBindings;

/**
 * Every listener and callback below is built from a shared helper class plus an integer tag, with
 * this activity passed in, so the tag alone tells the handlers apart.
 */
public final class SceneListActivity extends BaseActivity {
    public static final int DEFAULT_SELECTION = 0;
    public SceneAdapter adapter;

    public DetailCardBinding binding;
    public kotlin.jvm.functions.Function1 pendingSelection;

    public SceneListActions exportNameProvider;
    /**
     * The activity's own record of picked scene ids, holding no duplicates and kept in insertion
     * order; the adapter only ever receives a separate set built from it.
     */
    public final LinkedHashSet selectedIds;
    /**
     * Mirrors the adapter's own selectionMode flag; enterSelectionMode and exitSelectionMode set
     * both together.
     */
    public boolean selectionMode;
    /**
     * True only while updateSelectionUi sets the select-all box from code, so that change can be
     * told apart from a tap.
     */
    public boolean suppressCheckListener;
    public final ActivityResultLauncher createFileLauncher;
    public final ActivityResultLauncher openFileLauncher;
    public final ActivityResultLauncher pickFileLauncher;
    /**
     * Nothing is created until the first getValue; by ViewModelLazy's argument order, tag 1
     * supplies the store and tag 0 the factory.
     */
    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SceneViewModel.class), new SceneListSourceLambda(this, 1), new SceneListSourceLambda(this, 0));
    /**
     * The repository is built on first access to the Lazy by SceneListActions with tag 1.
     */
    public final kotlin.Lazy<app.checkin.BackupRepository> factoryDelegate = (kotlin.Lazy) kotlin.LazyKt.lazy(new SceneListActions(this, 1));

    public SceneListActivity() {
        LinkedHashSet linkedHashSet = new LinkedHashSet();

        this.selectedIds = linkedHashSet;
        // AndroidX requires launchers to be registered before the activity is started, so they are
        // registered here rather than in onCreate; the create-document contract is typed as JSON.
        ActivityResultLauncher activityResultLambda = registerForActivityResult(new TypedCreateDocument("application/json"), new ScenePickerResultHandler(this, 0));

        this.createFileLauncher = activityResultLambda;
        ActivityResultLauncher activityResultLambda2 = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ScenePickerResultHandler(this, 1));

        this.openFileLauncher = activityResultLambda2;
        ActivityResultLauncher activityResultLambda3 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScenePickerResultHandler(this, 2));

        this.pickFileLauncher = activityResultLambda3;
    }

    /**
     * The first call creates or fetches the view model, and later calls return that same instance.
     */
    public final SceneViewModel getViewModel() {
        return (SceneViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * The two list items reach SceneListDialogClickListener tag 1 as index 0 or 1, in array order;
     * the negative button has no listener and only dismisses the dialog.
     */
    public final void showExportOptionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(2131886111);
        builder.setTitle(title);
        builder.setItems((CharSequence[]) new String[]{getString(2131886543), getString(2131886542)}, new SceneListDialogClickListener(this, 1));
        builder.setNegativeButton(getString(2131886216), null);
        ToolbarUtils.showDialog(builder);
    }

    /**
     * Prunes the selection to scenes still listed, then refreshes the count text and the
     * select-all box. Example: with 5 scenes and 2 selected, deleting one selected scene leaves 4
     * listed, retainAll drops its id, the text is formatted with 1 and 4, and the box is
     * unchecked.
     */
    public final void updateSelectionUi() {
        Iterable currentList = this.adapter.getCurrentList();

        // Initial capacity is the list size when it is a collection, otherwise 10.
        ArrayList visibleIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentList, 10));
        for (SceneWithItemCount item : (Iterable<SceneWithItemCount>) currentList) {
            visibleIdList.add(Long.valueOf(item.scene.getId()));
        }
        Set visibleIds = CollectionsKt.toSet(visibleIdList);
        // Drop selections whose scenes are no longer listed.
        if (this.selectedIds.retainAll(visibleIds)) {
            // The adapter is updated only when retainAll actually removed an id.
            this.adapter.setSelectedIds(CollectionsKt.toSet(this.selectedIds));
        }
        // Sizes are read after pruning, so the count never includes vanished scenes.
        int totalCount = this.adapter.getCurrentList().size();
        Integer selectedCount = this.selectedIds.size();
        Integer total = totalCount;
        TextView countText = this.binding.statusText;
        countText.setText(getString(2131886854, new Object[]{selectedCount, total}));
        int itemCount = this.adapter.getCurrentList().size();
        int selectedSize = this.selectedIds.size();
        this.suppressCheckListener = true;
        // An empty list gives 0 == 0, but the itemCount > 0 test keeps the box unchecked.
        this.binding.checkBox.setChecked(itemCount > 0 && selectedSize == itemCount);
        this.suppressCheckListener = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No parent is given here; the view is attached later through setContentView.
        View view = getLayoutInflater().inflate(2131427373, null, false);
        DetailCardBinding inflated = null;
        // Each required child view is looked up in turn; missingId holds the one being checked.
        int missingId = 2131230832;
        lookup:
        {
            // This id and the last one are checked only for presence and are not passed to the
            // binding.
            if (ViewBindings.findChildViewById(view, 2131230832) == null) {
                break lookup;
            }
            missingId = 2131230841;
            LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131230841);
            if (firstLayout == null) {
                break lookup;
            }
            missingId = 2131230849;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131230849);
            if (button == null) {
                break lookup;
            }
            missingId = 2131230850;
            TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131230850);
            if (firstText == null) {
                break lookup;
            }
            missingId = 2131230851;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131230851);
            if (secondText == null) {
                break lookup;
            }
            missingId = 2131230883;
            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131230883);
            if (secondLayout == null) {
                break lookup;
            }
            missingId = 2131230884;
            LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131230884);
            if (thirdLayout == null) {
                break lookup;
            }
            missingId = 2131230885;
            LinearLayout fourthLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131230885);
            if (fourthLayout == null) {
                break lookup;
            }
            missingId = 2131230935;
            MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, 2131230935);
            if (checkBox == null) {
                break lookup;
            }
            missingId = 2131231076;
            LinearLayout fifthLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131231076);
            if (fifthLayout == null) {
                break lookup;
            }
            missingId = 2131231205;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131231205);
            if (thirdText == null) {
                break lookup;
            }
            missingId = 2131231352;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131231352);
            if (progressBar == null) {
                break lookup;
            }
            missingId = 2131231363;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131231363);
            if (recyclerView == null) {
                break lookup;
            }
            missingId = 2131231419;
            LinearLayout sixthLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131231419);
            if (sixthLayout == null) {
                break lookup;
            }
            missingId = 2131231683;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131231683);
            if (toolbar == null) {
                break lookup;
            }
            missingId = 2131231706;
            if (ViewBindings.findChildViewById(view, 2131231706) == null) {
                break lookup;
            }
            // The root is cast to LinearLayout, so a layout with a different root type fails here
            // with a ClassCastException.
            inflated = new DetailCardBinding((LinearLayout) view, firstLayout, button, firstText, secondText, secondLayout, thirdLayout, fourthLayout, checkBox, fifthLayout, thirdText, progressBar, recyclerView, sixthLayout, toolbar);
        }
        // inflated stays null only when a lookup broke out early, and missingId then names the
        // view that was absent; the exception stops onCreate.
        if (inflated == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        this.binding = inflated;
        setContentView(inflated.firstRow);
        LinearLayout root = this.binding.firstRow;
        MaterialToolbar toolbarView = (MaterialToolbar) this.binding.dismissView;
        ToolbarUtils.applyInsets(toolbarView, root);
        // The toolbar must be installed as the support action bar before getSupportActionBar below
        // can return it.
        setSupportActionBar((MaterialToolbar) this.binding.dismissView);
        ActionBar actionBar = getSupportActionBar();
        // getActionBar may return null, so each use is guarded separately.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar titleActionBar = getSupportActionBar();
        if (titleActionBar != null) {
            titleActionBar.setTitle(getString(2131886853));
        }
        ((MaterialToolbar) this.binding.dismissView).setNavigationOnClickListener(new SceneListClickListener(this, 0));
        // Five adapter callbacks use tags 1 to 5; tag 0 is used by the export menu action.
        this.adapter = new SceneAdapter(new SceneListCallback(this, 1), new SceneListCallback(this, 2), new SceneListCallback(this, 3), new SceneListCallback(this, 4), new SceneListCallback(this, 5));
        ((RecyclerView) this.binding.dividerBottom).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) this.binding.dividerBottom).setAdapter(this.adapter);
        // 8 is View.GONE; the selection row stays hidden until enterSelectionMode sets it to
        // VISIBLE.
        this.binding.secondRow.setVisibility(8);
        this.binding.checkBox.setOnCheckedChangeListener(new SelectAllCheckedListener(this, 3));
        ((LinearLayout)this.binding.expandButton).setOnClickListener(new SceneListClickListener(this, 1));
        ((LinearLayout)this.binding.bodyContainer).setOnClickListener(new SceneListClickListener(this, 2));
        this.binding.footerRow.setOnClickListener(new SceneListClickListener(this, 3));
        this.binding.thirdRow.setOnClickListener(new SceneListClickListener(this, 4));
        ((MaterialButton)this.binding.hintText).setOnClickListener(new SceneListClickListener(this, 5));
        this.binding.nameText.setOnClickListener(new SceneListClickListener(this, 6));
        this.binding.valueText.setOnClickListener(new SceneListClickListener(this, 7));
        // The coroutine runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CollectOnLifecycleCoroutine(this, null));
        getViewModel().refresh();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(2131558406, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // This one item both enters and leaves selection mode, depending on the current flag.
        if (itemId == 2131230789) {
            if (this.selectionMode) { exitSelectionMode(); } else { enterSelectionMode(); }
            return true;
        }
        if (itemId == 2131230782) {
            // The name is the string resource, an underscore, the current epoch milliseconds and
            // ".json"; at 123456 ms it ends in "_123456.json".
            String fileName = getString(2131886335) + "_" + System.currentTimeMillis() + ".json";
            CharUtils.launchExport(this, fileName, new SceneListActions(this, 0), new SceneListCallback(this, 0));
            return true;
        }
        if (itemId == 2131230786) {
            showExportOptionsDialog();
            return true;
        }
        // Unhandled ids fall through to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always starts from an empty selection, even if selection mode was already on.
     */
    public final void enterSelectionMode() {
        this.selectionMode = true;
        this.selectedIds.clear();
        // All rows are rebound only when the adapter's flag actually changes, so they redraw in
        // the new mode.
        if (!this.adapter.selectionMode) {
            this.adapter.selectionMode = true;
            SceneAdapter sceneAdapter = this.adapter;
            sceneAdapter.notifyItemRangeChanged(0, sceneAdapter.getItemCount());
        }
        this.adapter.setSelectedIds(EmptySet.INSTANCE);
        this.binding.secondRow.setVisibility(0);
        // Called last, so the count and the select-all box reflect the cleared selection and the
        // current list.
        updateSelectionUi();
    }

    /**
     * Clears the selection and hides its row; the count text and check box are not touched here,
     * since enterSelectionMode refreshes them on the next entry.
     */
    public final void exitSelectionMode() {
        this.selectionMode = false;
        this.selectedIds.clear();
        // As on entry, the full rebind happens only when the adapter's mode really changes.
        if (this.adapter.selectionMode) {
            this.adapter.selectionMode = false;
            SceneAdapter sceneAdapter = this.adapter;
            sceneAdapter.notifyItemRangeChanged(0, sceneAdapter.getItemCount());
        }
        this.adapter.setSelectedIds(EmptySet.INSTANCE);
        this.binding.secondRow.setVisibility(8);
    }

}
