/*
 * Row holder for icon options that finds both text views once, when the holder is created.
 * OptionAdapter writes the emoji into nameView and the icon label into descriptionView.
 */
package app.iconpicker;

import android.view.View;
import android.widget.TextView;

import com.ixdarex.dailystarpro2.R;

import androidx.recyclerview.widget.RecyclerView;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final TextView descriptionView;
    public final TextView nameView;

    public OptionViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.icon_name);
        this.descriptionView = (TextView) view.findViewById(R.id.card_description);
    }
}
