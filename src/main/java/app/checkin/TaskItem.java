package app.checkin;

/**
 * A task row as the tie-breaking comparators of SceneComparator see it: its id, its time of day
 * and its place in the list.
 */
public final class TaskItem {
    public final long id;
    public final String time;
    public final int order;

    public TaskItem(long id, String time, int order) {
        this.id = id;
        this.time = time;
        this.order = order;
    }
}
