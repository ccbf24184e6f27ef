/*
 * Shows a bottom-sheet icon picker and filters a grid of preset icons by category and by search
 * text. onCreateView inflates the layout and builds the binding. onViewCreated then loads the
 * icons and category rows, resolves the starting category and selected icon from the arguments,
 * attaches listeners to the close, clear, search and category controls, and fills the grid.
 * applyFilter reads the shared fields selectedCategory, query and selectedIcon, narrows allIcons
 * with them and pushes the result into gridAdapter, so those fields must be set before it is
 * called. The binding is non-null only between onCreateView and onDestroyView, and every method
 * that touches the views relies on that.
 */
package com.ixdarex.dailystarpro2.ui.common;

import app.ui.listeners.ScrollChildCallback;

import androidx.core.view.ViewCompat;


import app.iconpicker.DialogShowListener;
import app.iconpicker.IconPickerAdapter;
import app.iconpicker.IconPickerClickListener;
import app.iconpicker.IconPickerSelectListener;
import app.iconpicker.OptionAdapter;
import app.iconpicker.TextChangeWatcher;

import app.briefing.PresetIcon;
import app.briefing.PresetIcons;

import layouts.IconPickerBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import u2.i;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.ixdarex.dailystarpro2.R;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

public final class IconPickerDialogFragment extends BottomSheetDialogFragment {
    /**
     * Both argument keys are optional; a missing bundle or a missing value is treated as an empty
     * string in onViewCreated.
     */
    public static final String ARG_RECOMMENDED_CATEGORY = "recommended_category";
    public static final String ARG_SELECTED_ICON = "selected_icon";
    
    /**
     * Each row is a Pair whose first element is the category key that is compared with
     * selectedCategory; it stays null until onViewCreated runs, and readers stop with throw null
     * if it is still unset.
     */
    public ArrayList categories;
    public Function1 onIconSelected;
    /**
     * Holds the full, unfiltered icon list; applyFilter iterates it as PresetIcon items and never
     * changes it, so every filter pass starts again from the complete set.
     */
    public Object allIcons;
    public OptionAdapter gridAdapter;
    public IconPickerBinding binding;
    /**
     * The value "all" means no category filter, and applyFilter skips the category pass entirely
     * for it.
     */
    public String selectedCategory = "all";
    /**
     * Raw search text; applyFilter lowercases it with Locale.ROOT before any match.
     */
    public String query = "";
    /**
     * An empty string means no icon is selected.
     */
    public String selectedIcon = "";

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        i.e("view", v);
        Context ctx = this.requireContext();
        // Icons and categories are loaded from the context each time the view is created, so a
        // recreated sheet sees fresh data.
        this.allIcons = PresetIcons.loadPresetIcons(ctx);
        this.categories = PresetIcons.getCategories(ctx);
        BaseBundle args = this.getArguments();
        String icon = null;
        if (args != null) {
            icon = args.getString(IconPickerDialogFragment.ARG_SELECTED_ICON);
        }
        // A null bundle or an absent key both give "", so selectedIcon is never null for the
        // lookups below.
        this.selectedIcon = icon == null ? "" : icon;
        BaseBundle args2 = this.getArguments();
        String recommended = "";
        if (args2 != null) {
            String r = args2.getString(IconPickerDialogFragment.ARG_RECOMMENDED_CATEGORY);
            if (r != null) {
                recommended = r;
            }
        }
        // The selected icon's own category takes priority over the argument. For example, an icon
        // in "sport" with argument "food" opens on "sport"; with no icon category and an argument
        // of "" or "other", the sheet opens on "all".
        String iconCat = PresetIcons.getIconCategory(ctx, this.selectedIcon);
        if (iconCat != null && !iconCat.isEmpty()) {
            recommended = iconCat;
        } else if (recommended.isEmpty() || recommended.equals("other")) {
            recommended = "all";
        }
        ArrayList catList = this.categories;
        if (catList == null) {
            i.h("categoryRows");
            throw null;
        }
        // Collects only the keys so the recommended value can be validated; the capacity is the
        // list size, or 10 if the source is not a Collection.
        ArrayList catKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(catList, 10));
        Iterator iterator = catList.iterator();
        while (iterator.hasNext()) {
            catKeys.add((String) ((Pair) iterator.next()).getFirst());
        }
        // A key that is not among the loaded rows, such as a stale argument, falls back to "all",
        // so selectedCategory is always a listed key or "all".
        this.selectedCategory = catKeys.contains((Object)recommended) ? recommended : "all";

        IconPickerBinding b = this.binding;
        i.b(b);
        // Reading this field makes sure L_2 is initialized before the insets listener is installed.
        ViewCompat.setOnApplyWindowInsetsListener((LinearLayout) b.rootLayout, new ScrollChildCallback(18));

        IconPickerBinding b2 = this.binding;
        i.b(b2);
        ((ImageButton) b2.closeButton).setOnClickListener(new IconPickerClickListener(this, 0));

        IconPickerBinding b3 = this.binding;
        i.b(b3);
        ((ImageButton) b3.clearButton).setOnClickListener(new IconPickerClickListener(this, 1));

        IconPickerBinding b4 = this.binding;
        i.b(b4);
        ((EditText) b4.searchInput).addTextChangedListener(new TextChangeWatcher(0, this));

        // Created only after selectedIcon has been resolved so the first highlight is correct; it
        // must exist before applyFilter runs, which stops on a null adapter.
        this.gridAdapter = new OptionAdapter(this.selectedIcon, new IconPickerSelectListener(this, 0));

        IconPickerBinding b5 = this.binding;
        i.b(b5);
        ((RecyclerView) b5.iconGrid).setLayoutManager(new GridLayoutManager(requireContext(), 5));
        IconPickerBinding b6 = this.binding;
        i.b(b6);
        OptionAdapter adapter = this.gridAdapter;
        if (adapter == null) {
            i.h("gridAdapter");
            throw null;
        }
        ((RecyclerView) b6.iconGrid).setAdapter(adapter);

        IconPickerBinding b7 = this.binding;
        i.b(b7);
        ((RecyclerView) b7.categoryList).setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        IconPickerBinding b8 = this.binding;
        i.b(b8);
        
        ArrayList catsForAdapter = this.categories;
        if (catsForAdapter == null) {
            i.h("categoryRows");
            throw null;
        }
        ((RecyclerView) b8.categoryList).setAdapter(new IconPickerAdapter(catsForAdapter, this.selectedCategory, new IconPickerSelectListener(this, 1)));

        // First fill of the grid, after the adapter is attached and both selections are settled.
        this.applyFilter();
        
        // getDialog or its window can be null, for example when the fragment is not shown as a
        // dialog, so the input mode is set only when both exist.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(16);
            }
        }
    }

    @Override
    public final int getTheme() {
        return 2131952241;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on the superclass creating a BottomSheetDialog; the show listener is
        // attached before the dialog is returned so it runs on the first show.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener(dialog, 0));
        return dialog;
    }

    /**
     * Runs two passes. The first keeps icons whose category equals selectedCategory; the second
     * keeps icons whose lowercased label or icon name contains the lowercased query. For example,
     * the query "Cup" becomes "cup" and keeps an icon named "coffee_cup" even when its label is
     * "Coffee".
     */
    public final void applyFilter() {
        Object all = this.allIcons;
        if (all == null) {
            i.h("allIcons");
            throw null;
        }
        Object items = all;
        
        // For "all", items remains the allIcons object itself with no copy made.
        if (!i.a(this.selectedCategory, "all")) {
            ArrayList filtered = new ArrayList();
            for (Object item : (Iterable) items) {
                PresetIcon icon = (PresetIcon) item;
                if (icon.category.equals(this.selectedCategory)) {
                    filtered.add(icon);
                }
            }
            items = filtered;
        }
        
        String lowerQuery = B2.f_2.j1(this.query).toString().toLowerCase(Locale.ROOT);
        i.d("toLowerCase(...)", lowerQuery);
        
        // An empty query leaves items unchanged and never asks for a context.
        if (lowerQuery.length() > 0) {
            Context ctx = this.requireContext();
            ArrayList searched = new ArrayList();
            for (Object item : (Iterable) items) {
                PresetIcon icon = (PresetIcon) item;
                // The label is tried first and the name only when the label misses, so an icon
                // matching both is added once.
                String labelLower = PresetIcons.getIconLabel(ctx, icon).toLowerCase(Locale.ROOT);
                i.d("toLowerCase(...)", labelLower);
                if (!kotlin.text.StringsKt.contains(labelLower, lowerQuery, false)) {
                    String nameLower = icon.iconName.toLowerCase(Locale.ROOT);
                    i.d("toLowerCase(...)", nameLower);
                    if (!kotlin.text.StringsKt.contains(nameLower, lowerQuery, false)) {
                        continue;
                    }
                }
                searched.add(icon);
            }
            items = searched;
        }
        
        OptionAdapter adapter = this.gridAdapter;
        if (adapter == null) {
            i.h("gridAdapter");
            throw null;
        }
        String selected = this.selectedIcon;
        i.e("selected", selected);
        // The adapter receives the list reference and the current selection together, then redraws
        // everything with a full notify.
        adapter.items = (List) items;
        adapter.selectedId = selected;
        adapter.notifyDataSetChanged();
        
        IconPickerBinding b = this.binding;
        i.b(b);
        ((TextView) b.emptyView).setVisibility(((List) items).isEmpty() ? View.VISIBLE : View.GONE);
        IconPickerBinding b2 = this.binding;
        i.b(b2);
        ((RecyclerView) b2.iconGrid).setVisibility(((List) items).isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.e("inflater", inflater);
        // The view is inflated unattached, and the binding is built only when every required child
        // is found.
        View inflate = inflater.inflate(2131427391, container, false);
        int id = R.id.close_button;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(inflate, id);
        if (closeButton != null) {
            id = R.id.category_list;
            RecyclerView categoryList = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
            if (categoryList != null) {
                id = R.id.empty_view;
                TextView emptyView = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (emptyView != null) {
                    id = R.id.icon_grid;
                    RecyclerView iconGrid = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
                    if (iconGrid != null) {
                        id = R.id.picker_title;
                        TextView pickerTitle = (TextView) ViewBindings.findChildViewById(inflate, id);
                        if (pickerTitle != null) {
                            id = R.id.clear_button;
                            ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(inflate, id);
                            if (clearButton != null) {
                                id = R.id.search_input;
                                EditText searchInput = (EditText) ViewBindings.findChildViewById(inflate, id);
                                if (searchInput != null) {
                                    LinearLayout root = (LinearLayout) inflate;
                                    // The id variable is updated before each lookup, so on failure
                                    // it names the first child that was missing.
                                    this.binding = new IconPickerBinding(root, closeButton, categoryList, emptyView, iconGrid, clearButton, searchInput);
                                    i.d("getRoot(...)", root);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception message carries that child's
        // resource name.
        String resName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is valid only between onCreateView and onDestroyView. It is dropped here so the destroyed view
        // hierarchy is not held.
        this.binding = null;
    }
}
