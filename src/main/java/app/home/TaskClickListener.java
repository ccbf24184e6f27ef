/*
 * Click listener bound to one task row that forwards the row's task id and slot index to one of
 * the adapter's two callbacks.
 */
package app.home;

import android.view.View;

public final class TaskClickListener implements View.OnClickListener {
    public final int kind;
    public final TaskAdapter adapter;
    public final TaskItemUi item;

    public TaskClickListener(TaskAdapter taskAdapter, TaskItemUi taskItemUi, int kind) {
        this.kind = kind;
        this.adapter = taskAdapter;
        this.item = taskItemUi;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 invokes the adapter's onCheckClick, and every other kind invokes onUndoClick. The
        // callback is read from the adapter when the click happens, not at construction, so
        // whatever the field holds at that moment is used.
        switch (this.kind) {
            case 0:
                HomeFragmentCallback checkCallback = this.adapter.onCheckClick;
                TaskItemUi checkedItem = this.item;
                checkCallback.invoke(Long.valueOf(checkedItem.task.getId()), checkedItem.instanceSlotIndex);
                return;
            default:
                HomeFragmentCallback undoCallback = this.adapter.onUndoClick;
                TaskItemUi undoneItem = this.item;
                undoCallback.invoke(Long.valueOf(undoneItem.task.getId()), undoneItem.instanceSlotIndex);
                return;
        }
    }
}
