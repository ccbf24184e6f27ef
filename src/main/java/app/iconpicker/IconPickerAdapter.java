package app.iconpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.drawer.MultiActionClickListener;

import com.ixdarex.dailystarpro2.R;

import g2.e_2;

import java.util.ArrayList;
import java.util.List;

import t0.Q_2;
import t0.q0_2;

import u2.i;

/**
 * Shows rows as checkable tags. Each row's i_2 is read as the id and j as the label. The row whose
 * id matches selectedId is highlighted.
 */
public final class IconPickerAdapter extends Q_2 {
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

    @Override // t0.Q_2
    public final int a() {
        return this.rows.size();
    }

    @Override // t0.Q_2
    public final void f(q0_2 holder, int position) {
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        View view = iconViewHolder.a;
        // rows must hold e_2 entries with String i_2 and j, or the casts fail.
        e_2 row = (e_2) this.rows.get(position);
        String id = (String) row.i_2;
        String text = (String) row.j;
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

    @Override // t0.Q_2
    public final q0_2 g(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tag_checkable, viewGroup, false);
        i.b(inflate);
        return new IconViewHolder(inflate);
    }
}
