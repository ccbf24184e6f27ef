/*
 * Shows a scene's tasks as cards in a RecyclerView, diffed with the shared task callback. Each
 * bind fills the card from one TaskEntity: icon, name with repeat count, trimmed description,
 * time, points and badges, and a date range, each hidden when it has nothing to show. Like the
 * scene adapter, it switches between a normal mode with two buttons and a long press, and a
 * selection mode with a checkbox. Card, checkbox and button clicks are routed through
 * TaskClickListener codes to the stored callbacks.
 */
package app.scene.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.briefing.PresetIcons;
import app.home.TaskLongClickListener;
import app.ui.binding.DetailCardBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlin.text.StringsKt;

public final class TaskAdapter extends ListAdapter {
    public final SceneDetailUpdater onCompleteClick;
    public final SceneDetailUpdater onDeleteClick;
    public final SceneDetailUpdater onEditClick;
    public final SceneDetailUpdater onStarClick;
    /**
     * Read on each bind, with no notify of its own. Rows show a mode change only when they are
     * bound again.
     */
    public boolean selectionMode = false;
    /**
     * Ids of selected tasks as Long values. The set is empty at first, so no card is highlighted.
     */
    public Set selectedIds;

    public TaskAdapter(SceneDetailUpdater sceneDetailUpdater, SceneDetailUpdater sceneDetailUpdater2, SceneDetailUpdater sceneDetailUpdater3, SceneDetailUpdater sceneDetailUpdater4) {
        super(SceneDiffCallback.taskDiff);
        this.onCompleteClick = sceneDetailUpdater;
        this.onEditClick = sceneDetailUpdater2;
        this.onDeleteClick = sceneDetailUpdater3;
        this.onStarClick = sceneDetailUpdater4;
        this.selectedIds = EmptySet.INSTANCE;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        TaskViewHolder holder = (TaskViewHolder) viewHolder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        TaskEntity entity = (TaskEntity) item;
        TaskAdapter adapter = holder.adapter;
        DetailCardBinding binding = holder.binding;

        MaterialCardView cardView = (MaterialCardView) binding.bodyContainer;
        View actions = binding.footerRow;
        View row1 = binding.firstRow;
        View row2 = binding.secondRow;
        View row3 = binding.thirdRow;
        TextView footer = binding.statusText;
        TextView hint = binding.hintText;
        MaterialCheckBox checkBox = binding.checkBox;

        // The long press is cleared first because only the normal-mode branch sets it. A recycled
        // card shown in selection mode therefore keeps no long press from an earlier bind.
        cardView.setOnLongClickListener(null);
        cardView = (MaterialCardView) binding.bodyContainer;
        Context context = cardView.getContext();
        // The star is the fallback glyph when the task's icon gives no emoji.
        Intrinsics.checkNotNull(context);
        ((TextView) binding.dividerBottom).setText(PresetIcons.getEmojiOrFallback(context, entity.getIcon(), "⭐"));

        StringBuilder firstLine = new StringBuilder();
        firstLine.append(entity.getName());
        // The count is appended only when it is above 1. A task named "Read" with executeCount 3
        // shows "Read  x 3", while a count of 1 or 0 shows the name alone.
        if (entity.getExecuteCount() > 1) {
            firstLine.append("  x ").append(entity.getExecuteCount());
        }
        ((TextView) binding.dismissView).setText(firstLine.toString());

        // Trimmed before the empty check, so a description made only of spaces hides the hint line
        // instead of showing a blank one.
        String desc = StringsKt.trim((CharSequence) entity.getDescription()).toString();
        ((TextView) hint).setText(desc);
        hint.setVisibility(desc.length() > 0 ? 0 : 8);

        TextView timeView = (TextView) binding.dividerTop;
        // Null and blank times are treated alike, and both hide the time view.
        boolean hasTime = !(entity.getExecuteTime() == null || StringsKt.isBlank(entity.getExecuteTime()));
        if (hasTime) {
            timeView.setText(entity.getExecuteTime());
            timeView.setVisibility(0);
        } else {
            timeView.setVisibility(8);
        }

        boolean hasPoints = entity.getAddPoints() > 0;
        boolean hasBadges = entity.getAddBadges() > 0;

        // The whole reward row is GONE in selection mode, or when neither points nor badges are
        // above zero. Otherwise each part shows only for its own positive value. For example,
        // points 5 and badges 0 put "5" in valueText, with row1 visible and row3 gone.
        if (adapter.selectionMode || (!hasPoints && !hasBadges)) {
            row2.setVisibility(8);
        } else {
            row2.setVisibility(0);
            if (hasPoints) {
                binding.valueText.setText(String.valueOf(entity.getAddPoints()));
                row1.setVisibility(0);
            } else {
                row1.setVisibility(8);
            }
            if (hasBadges) {
                binding.nameText.setText(String.valueOf(entity.getAddBadges()));
                row3.setVisibility(0);
            } else {
                row3.setVisibility(8);
            }
        }

        // A date range appears only when startDate is non-blank. A blank end date alone does not
        // hide it.
        boolean hasRecurrence = !(entity.getStartDate() == null || StringsKt.isBlank(entity.getStartDate()));
        if (hasRecurrence) {
            String endDate = entity.getEndDate();
            // A missing or blank end date is replaced by a string resource, so the format always
            // receives two arguments.
            if (endDate == null || StringsKt.isBlank(endDate)) {
                endDate = context.getString(2131887092);
                Intrinsics.checkNotNullExpressionValue(endDate, "getString(...)");
            }
            ((TextView) footer).setText(context.getString(2131887093, entity.getStartDate(), endDate));
            footer.setVisibility(0);
        } else {
            footer.setVisibility(8);
        }

        // The highlight needs selection mode on and the id present in selectedIds. In normal mode,
        // every card gets the plain background.
        boolean isSelected = adapter.selectionMode && adapter.selectedIds.contains(Long.valueOf(entity.getId()));
        cardView.setCardBackgroundColor(isSelected ? context.getColor(2131035117) : context.getColor(2131035116));

        if (adapter.selectionMode) {
            checkBox.setVisibility(0);
            actions.setVisibility(8);
            // An OnClickListener is used here rather than a change listener. Because setChecked
            // does not call click listeners, restoring the state on bind fires nothing.
            checkBox.setChecked(adapter.selectedIds.contains(Long.valueOf(entity.getId())));
            // The checkbox click uses code 0 and the card click code 1. TaskClickListener sends
            // both to onDeleteClick.
            checkBox.setOnClickListener(new TaskClickListener(adapter, entity, 0));
            cardView.setOnClickListener(new TaskClickListener(adapter, entity, 1));
        } else {
            checkBox.setVisibility(8);
            actions.setVisibility(0);
            // The card click is cleared in normal mode. Only the two buttons and the long press
            // respond, with button codes 2 and 3 mapped to onCompleteClick and onEditClick.
            cardView.setOnClickListener(null);
            ((ImageButton) binding.iconView).setOnClickListener(new TaskClickListener(adapter, entity, 2));
            ((ImageButton) binding.expandButton).setOnClickListener(new TaskClickListener(adapter, entity, 3));
            cardView.setOnLongClickListener(new TaskLongClickListener(2, adapter, entity));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the item view to the parent
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131427418, parent, false);
        // i tracks the id under lookup, so the exception at the end names the first child view
        // that is absent.
        int i = 2131230865;
        ImageButton iconView = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131230865);
        if (iconView != null) {
            i = 2131230908;
            ImageButton expandButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131230908);
            if (expandButton != null) {
                i = 2131231379;
                // This image view and the one at the second such check are only tested for
                // presence; neither is kept in the binding.
                if (((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231379)) != null) {
                    i = 2131231380;
                    LinearLayout firstRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231380);
                    if (firstRow != null) {
                        i = 2131231381;
                        TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231381);
                        if (nameText != null) {
                            i = 2131231395;
                            if (((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231395)) != null) {
                                i = 2131231396;
                                LinearLayout secondRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231396);
                                if (secondRow != null) {
                                    i = 2131231397;
                                    TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231397);
                                    if (valueText != null) {
                                        i = 2131231596;
                                        LinearLayout thirdRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231596);
                                        if (thirdRow != null) {
                                            i = 2131231597;
                                            MaterialCheckBox checkBox = (MaterialCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231597);
                                            if (checkBox != null) {
                                                i = 2131231598;
                                                TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231598);
                                                if (statusText != null) {
                                                    i = 2131231599;
                                                    TextView footerRow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231599);
                                                    if (footerRow != null) {
                                                        i = 2131231600;
                                                        TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231600);
                                                        if (hintText != null) {
                                                            i = 2131231601;
                                                            TextView dividerTop = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231601);
                                                            if (dividerTop != null) {
                                                                i = 2131231602;
                                                                TextView dividerBottom = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231602);
                                                                if (dividerBottom != null) {
                                                                    i = 2131231603;
                                                                    LinearLayout dismissView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131231603);
                                                                    if (dismissView != null) {
                                                                        // Reached only when all sixteen lookups succeed. The
                                                                        // binding keeps fourteen of the views plus the root
                                                                        // card.
                                                                        DetailCardBinding binding = new DetailCardBinding((MaterialCardView) inflate, iconView, expandButton, firstRow, nameText, secondRow, valueText, thirdRow, checkBox, statusText, footerRow, hintText, dividerTop, dividerBottom, dismissView);
                                                                        return new TaskViewHolder(this, binding);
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
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setSelectedIds(Set set) {
        // Equal sets, even when they are different objects, skip the rebind. Any change rebinds
        // all rows, because the highlight and checkbox state can change on any of them.
        if (!Intrinsics.areEqual(this.selectedIds, set)) {
            this.selectedIds = set;
            notifyItemRangeChanged(0, getItemCount());
        }
    }
}
