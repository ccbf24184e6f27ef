package app.task;

import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;

import java.util.Calendar;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Results of the task form's pickers. kind: 0 a custom date (Long), 1 the task icon (String),
 * 2 the start date (Long), 3 the yearly month and day (Long), 4 the end date (Long), 5 the badge
 * icon (String). Dates arrive as UTC midnight millis and are kept as yyyy-MM-dd.
 */
public final class TaskFormCallback implements Function1<Object, Unit> {
    public final CreateTaskActivity activity;
    public final int kind;

    public TaskFormCallback(CreateTaskActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0:
                activity.customDates.add(CreateTaskActivity.formatDate((Long) value));
                activity.updateCustomDatesText();
                break;
            case 1:
                activity.label = (String) value;
                activity.updateIconView();
                break;
            case 2:
                activity.startDate = CreateTaskActivity.formatDate((Long) value);
                activity.binding.startDateText.setText(activity.startDate);
                break;
            case 3: {
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                cal.setTimeInMillis((Long) value);
                activity.month = cal.get(Calendar.MONTH) + 1;
                activity.day = cal.get(Calendar.DAY_OF_MONTH);
                activity.updateYearlyDateView();
                break;
            }
            case 4:
                // lastDescription holds the end date (see PopulateTaskFormCoroutine).
                activity.lastDescription = CreateTaskActivity.formatDate((Long) value);
                activity.binding.endDateText.setText(activity.lastDescription);
                break;
            default:
                activity.icon = (String) value;
                activity.updateBadgeView();
                break;
        }
        return Unit.INSTANCE;
    }
}
