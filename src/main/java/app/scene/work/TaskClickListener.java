/*
 * Sends a click on a task card to one of the adapter's callbacks, passing the task it was bound
 * with. The action code chosen in TaskAdapter picks the callback.
 */
package app.scene.work;

import android.view.View;

import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

public final class TaskClickListener implements View.OnClickListener {
    public final TaskAdapter adapter;
    public final TaskEntity task;
    public final int action;

    public TaskClickListener(TaskAdapter taskAdapter, TaskEntity taskEntity, int i) {
        this.action = i;
        this.adapter = taskAdapter;
        this.task = taskEntity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        TaskEntity taskEntity = this.task;
        TaskAdapter taskAdapter = this.adapter;
        switch (i) {
            // Codes 0 and 1, from the selection-mode checkbox and card, both go to onDeleteClick.
            // Code 2 goes to onCompleteClick, and any other code goes to onEditClick.
            case 0:
                taskAdapter.onDeleteClick.invoke(taskEntity);
                return;
            case 1:
                taskAdapter.onDeleteClick.invoke(taskEntity);
                return;
            case 2:
                taskAdapter.onCompleteClick.invoke(taskEntity);
                return;
            default:
                taskAdapter.onEditClick.invoke(taskEntity);
                return;
        }
    }
}
