/*
 * Bundles a scene's tasks with the check-in logs for one date, both required to be non-null.
 */
package app.checkin;

import java.util.List;

import runtime.Checks;

/**
 * Tasks of a scene together with their check-ins for a date.
 */
public final class SceneTasksForDate {
    public final List<com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity> tasks;
    public final List<com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity> checkins;

    /**
     * Takes raw Lists and assigns them to the typed fields without a cast, so element types are
     * not checked here. The lists are stored as given, not copied, so later changes by the caller
     * show through.
     */
    public SceneTasksForDate(List tasks, List checkins) {
        Checks.checkNotNull("tasks", tasks);
        Checks.checkNotNull("checkins", checkins);
        this.tasks = tasks;
        this.checkins = checkins;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SceneTasksForDate)) return false;
        SceneTasksForDate other = (SceneTasksForDate) o;
        return Checks.areEqual(tasks, other.tasks)
                && Checks.areEqual(checkins, other.checkins);
    }

    @Override
    public int hashCode() {
        // Combines the two list hashes as 31 * tasks + checkins, so swapping the lists generally
        // changes the result.
        return 31 * tasks.hashCode() + checkins.hashCode();
    }

    @Override
    public String toString() {
        return "SceneTasksForDate(tasks=" + tasks + ", checkins=" + checkins + ")";
    }
}
