package app.iconpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.briefing.PresetIcon;
import app.briefing.PresetIcons;
import app.drawer.MultiActionClickListener;

import com.ixdarex.dailystarpro2.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import u2.i;

/**
 * Lists preset icons and marks the one whose iconId equals selectedId. items starts as an empty list
 * until it is replaced.
 */
public final class OptionAdapter extends RecyclerView.Adapter {
    public List items;
    public final IconPickerSelectListener listener;
    public String selectedId;

    public OptionAdapter(String selectedId, IconPickerSelectListener iconPickerSelectListener) {
        i.e("selectedId", selectedId);
        this.selectedId = selectedId;
        this.listener = iconPickerSelectListener;
        // items is not final. getItemCount() and onBindViewHolder() read it on every call, so a replaced list shows from the
        // next count or bind.
        this.items = CollectionsKt.emptyList();
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder holder, int position) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
        PresetIcon presetIcon = (PresetIcon) this.items.get(position);
        optionViewHolder.nameView.setText(presetIcon.emoji);
        TextView textView = optionViewHolder.descriptionView;
        View view = optionViewHolder.itemView;
        Context context = view.getContext();
        i.d("getContext(...)", context);
        textView.setText(PresetIcons.getIconLabel(context, presetIcon));
        // The selected state is set on every bind, so a recycled view drops a previous row's
        // selection.
        view.setSelected(presetIcon.iconId.equals(this.selectedId));
        // A new listener per bind captures this row's preset icon rather than the holder's
        // previous one.
        view.setOnClickListener(new MultiActionClickListener(6, this, presetIcon));
    }

    @Override // RecyclerView.Adapter
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_icon_option, viewGroup, false);
        i.b(inflate);
        return new OptionViewHolder(inflate);
    }
}
