/*
 * Stand-in, for now: the first-commit src/main/java/app/calendar/CalendarUiUpdater.java holds this
 * merged collector with kinds for the calendar tab, which joins with its issue. This copy has only
 * the main screen's kind (5: reload the title and the drawer when data change), as that file
 * writes it. Delete this file when that one joins.
 */
package app.calendar;

import com.ixdarex.dailystarpro2.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CalendarUiUpdater implements FlowCollector {
    public final int type;
    public final Object target;

    public CalendarUiUpdater(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The pending event is cleared before the data reload and UI refresh.
        MainActivity activity = (MainActivity) this.target;
        activity.getHomeViewModel().sceneFlow.setValue(null);
        activity.collectNavigationState();
        activity.observeAlarms();
        return Unit.INSTANCE;
    }
}
