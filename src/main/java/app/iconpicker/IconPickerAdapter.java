package app.iconpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.drawer.MultiActionClickListener;

import com.ixdarex.dailystarpro2.R;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import u2.i;

/**
 * Shows rows as checkable tags. Each row's first is read as the id and second as the label. The row whose
 * id matches selectedId is highlighted.
 */
public final class IconPickerAdapter extends RecyclerView.Adapter {
    public final IconPickerSelectListener listener;
    public final List rows;
    public String selectedId;

    public IconPickerAdapter(ArrayList rows, String initialId, IconPickerSelectListener iconPickerSelectListener) {
        i.e("rows", rows);
        i.e("initialId", initialId);
        this.rows = rows;
        this.listener = iconPickerSelectListener;
        this.selectedId = initialId;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder holder, int position) {
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        View view = iconViewHolder.itemView;
        // rows must hold Pair entries with String first and second, or the casts fail.
        Pair row = (Pair) this.rows.get(position);
        String id = (String) row.getFirst();
        String text = (String) row.getSecond();
        TextView textView = iconViewHolder.label;
        textView.setText(text);
        boolean selected = i.a(id, this.selectedId);
        // Background and text colour are both set on every bind. Holders are recycled, so setting
        // only one would leave a stale highlight.
        textView.setBackgroundResource(selected ? R.drawable.shape_tag_check : R.drawable.shape_tag_normal);
        textView.setTextColor(view.getContext().getColor(selected ? R.color.white : R.color.gray));
        // A fresh listener per bind captures this row's id and replaces the one left from the
        // holder's previous row.
        view.setOnClickListener(new MultiActionClickListener(5, this, id));
    }

    @Override // RecyclerView.Adapter
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tag_checkable, viewGroup, false);
        i.b(inflate);
        return new IconViewHolder(inflate);
    }
}
