/*
 * Row holder for icon picker tags that finds the tagName text view once, when the holder is
 * created.
 */
package app.iconpicker;

import android.view.View;
import android.widget.TextView;

import com.ixdarex.dailystarpro2.R;

import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public IconViewHolder(View view) {
        super(view);
        this.label = (TextView) view.findViewById(R.id.tagName);
    }
}
