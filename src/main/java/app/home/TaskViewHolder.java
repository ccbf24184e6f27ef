/*
 * Row holder for TaskAdapter that keeps the adapter and the item binding, and passes the binding's
 * root view to the superclass constructor.
 */
package app.home;

import app.ui.binding.TaskItemBinding;

import t0.q0_2;

public final class TaskViewHolder extends q0_2 {
    public final TaskAdapter adapter;
    public final TaskItemBinding binding;

    public TaskViewHolder(TaskAdapter taskAdapter, TaskItemBinding taskItemBinding) {
        super(taskItemBinding.root);
        this.adapter = taskAdapter;
        this.binding = taskItemBinding;
    }
}
