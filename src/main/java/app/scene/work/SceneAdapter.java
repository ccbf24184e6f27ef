/*
 * Shows scene cards in a RecyclerView list whose items are SceneWithItemCount values, diffed by
 * the shared scene callback. Each bind fills the card from the scene and its item count, then
 * switches between two modes held in the adapter. In selection mode, a checkbox and the card click
 * are wired. In normal mode, the card, its long press and the edit, delete and copy areas each get
 * their own listener. Every listener is given this adapter and the bound item together with an
 * action code.
 */
package app.scene.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.briefing.PresetIcons;
import app.checkin.SceneWithItemCount;
import app.home.TaskLongClickListener;
import app.settings.handlers.SettingsToggleListener;
import app.ui.binding.SceneCardBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;

import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SceneAdapter extends ListAdapter {
    /**
     * The five callbacks are only stored here. The listener objects created in onBindViewHolder
     * receive the adapter and can reach them through these public fields.
     */
    public final SceneListCallback onCardClick;
    public final SceneListCallback onEditClick;
    public final SceneListCallback onDeleteClick;
    public final SceneListCallback onCopyClick;
    public final SceneListCallback onSelectClick;
    /**
     * Read on every bind but not observed. Changing it alone redraws no row; rows show the new
     * mode only when they are bound again.
     */
    public boolean selectionMode = false;
    /**
     * Ids of selected scenes as Long values. It starts as the empty set, so no card is highlighted
     * until a set is supplied.
     */
    public Set selectedIds;

    public SceneAdapter(SceneListCallback sceneListCallback,
                        SceneListCallback sceneListCallback2,
                        SceneListCallback sceneListCallback3,
                        SceneListCallback sceneListCallback4,
                        SceneListCallback sceneListCallback5) {
        super(SceneDiffCallback.sceneDiff);
        this.onCardClick = sceneListCallback;
        this.onEditClick = sceneListCallback2;
        this.onDeleteClick = sceneListCallback3;
        this.onCopyClick = sceneListCallback4;
        this.onSelectClick = sceneListCallback5;
        this.selectedIds = EmptySet.INSTANCE;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        SceneCardViewHolder holder = (SceneCardViewHolder) viewHolder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        SceneWithItemCount sceneWithCount = (SceneWithItemCount) item;
        SceneAdapter adapter = holder.adapter;
        SceneCardBinding binding = holder.binding;

        MaterialCardView cardView = (MaterialCardView) binding.cardView;
        LinearLayout normalActions = (LinearLayout) binding.normalActions;
        MaterialCheckBox checkBox = (MaterialCheckBox) binding.checkBox;

        Context context = cardView.getContext();
        Intrinsics.checkNotNull(context);
        SceneEntity scene = sceneWithCount.scene;
        // The star is passed as the fallback glyph for the scene's icon.
        binding.iconText.setText(PresetIcons.getEmojiOrFallback(context, scene.getIcon(), "⭐"));

        ((TextView) binding.nameText).setText(scene.getName());
        TextView tvDesc = binding.descriptionText;
        tvDesc.setText(scene.getDescription());
        // Visibility 0 is VISIBLE and 8 is GONE. An empty description therefore removes the line
        // and frees its space, rather than leaving a blank gap.
        tvDesc.setVisibility(scene.getDescription().length() > 0 ? 0 : 8);
        binding.countText.setText(cardView.getContext().getString(2131886842, Integer.valueOf(sceneWithCount.itemCount)));
        // The badge shows only when isDefault() is exactly 1; any other value hides it.
        binding.defaultBadge.setVisibility(scene.isDefault() == 1 ? 0 : 8);

        float density = cardView.getResources().getDisplayMetrics().density;
        // A scene counts as selected only while selection mode is on. Leftover ids in selectedIds
        // therefore do not highlight cards in normal mode.
        boolean isSelected = adapter.selectionMode && adapter.selectedIds.contains(Long.valueOf(scene.getId()));
        if (isSelected) {
            // The stroke is 2 dp converted to pixels and truncated. At density 2.75 the product is
            // 5.5, which is drawn as 5 px.
            cardView.setStrokeWidth((int) (density * 2.0f));
            cardView.setStrokeColor(cardView.getContext().getColor(2131035080));
            cardView.setCardBackgroundColor(cardView.getContext().getColor(2131035097));
        } else {
            // The stroke color is left as it was, which does not show because the width is zero.
            cardView.setStrokeWidth(0);
            cardView.setCardBackgroundColor(cardView.getContext().getColor(2131034164));
        }

        if (adapter.selectionMode) {
            checkBox.setVisibility(0);
            normalActions.setVisibility(8);
            boolean isChecked = adapter.selectedIds.contains(Long.valueOf(scene.getId()));
            // The old listener is removed before setChecked. Otherwise, restoring the checked
            // state on a recycled view would fire a listener left over from a previous item.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(isChecked);
            checkBox.setOnCheckedChangeListener(new SettingsToggleListener(2, adapter, sceneWithCount));
            // The card click in selection mode uses code 0. The long press is removed so it does
            // nothing on a card while selecting.
            cardView.setOnClickListener(new TaskRowClickListener(adapter, sceneWithCount, 0));
            cardView.setOnLongClickListener(null);
        } else {
            // Detached before the checkbox is hidden, so a recycled card carries no selection
            // listener into normal mode.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setVisibility(8);
            normalActions.setVisibility(0);
            // Codes 1 to 4 go to the card, edit, delete and copy areas. The long press gets its
            // own listener, with code 3.
            cardView.setOnClickListener(new TaskRowClickListener(adapter, sceneWithCount, 1));
            cardView.setOnLongClickListener(new TaskLongClickListener(3, adapter, sceneWithCount));
            LinearLayout editLayout = (LinearLayout) binding.editLayout;
            editLayout.setOnClickListener(new TaskRowClickListener(adapter, sceneWithCount, 2));
            LinearLayout deleteLayout = (LinearLayout) binding.deleteLayout;
            deleteLayout.setOnClickListener(new TaskRowClickListener(adapter, sceneWithCount, 3));
            binding.copyLayout.setOnClickListener(new TaskRowClickListener(adapter, sceneWithCount, 4));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches each item view
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131427417, parent, false);
        // i always holds the id currently being looked up. When a lookup fails, the exception
        // below names exactly the view that is absent.
        int i = 2131230863;
        LinearLayout normalActions = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131230863);
        if (normalActions != null) {
            i = 2131230865;
            LinearLayout editLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131230865);
            if (editLayout != null) {
                i = 2131230911;
                LinearLayout deleteLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131230911);
                if (deleteLayout != null) {
                    i = 2131231026;
                    TextView iconText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231026);
                    if (iconText != null) {
                        i = 2131231449;
                        LinearLayout copyLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231449);
                        if (copyLayout != null) {
                            i = 2131231451;
                            MaterialCheckBox checkBox = (MaterialCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231451);
                            if (checkBox != null) {
                                i = 2131231452;
                                TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231452);
                                if (nameText != null) {
                                    i = 2131231457;
                                    TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231457);
                                    if (descriptionText != null) {
                                        i = 2131231459;
                                        TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231459);
                                        if (countText != null) {
                                            i = 2131231460;
                                            TextView defaultBadge = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231460);
                                            if (defaultBadge != null) {
                                                // Reached only when all ten child views exist. The
                                                // root itself is cast to MaterialCardView.
                                                SceneCardBinding binding = new SceneCardBinding((MaterialCardView) inflate, normalActions, editLayout, deleteLayout, iconText, copyLayout, checkBox, nameText, descriptionText, countText, defaultBadge);
                                                return new SceneCardViewHolder(this, binding);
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
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setSelectedIds(Set set) {
        // Compared by Set equality, so a new set with the same ids is ignored. Any change rebinds
        // every row, because a change can add or drop the highlight on any card.
        if (!Intrinsics.areEqual(this.selectedIds, set)) {
            this.selectedIds = set;
            notifyItemRangeChanged(0, getItemCount());
        }
    }
}
