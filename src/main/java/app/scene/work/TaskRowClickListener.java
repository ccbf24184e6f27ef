/*
 * Forwards a click on a scene row to one of SceneAdapter's callbacks, passing the item captured at
 * construction; action picks select, card, edit or delete, and each callback is read from the
 * adapter when the click happens.
 */
package app.scene.work;

import android.view.View;

import app.checkin.SceneWithItemCount;

public final class TaskRowClickListener implements View.OnClickListener {
    public final SceneAdapter adapter;
    public final SceneWithItemCount item;
    public final int action;

    public TaskRowClickListener(SceneAdapter adapter, SceneWithItemCount item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.adapter.onSelectClick.invoke(this.item);
                break;
            case 1:
                this.adapter.onCardClick.invoke(this.item);
                break;
            case 2:
                this.adapter.onEditClick.invoke(this.item);
                break;
            case 3:
                this.adapter.onDeleteClick.invoke(this.item);
                break;
            // Values other than 0 to 3 behave like a card click.
            default:
                this.adapter.onCardClick.invoke(this.item);
                break;
        }
    }
}
