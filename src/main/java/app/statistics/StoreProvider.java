/*
 * Supplies, on demand, either the activity's view model store (type 0) or its default view model
 * creation extras (any other type), so one class covers both lookups.
 */
package app.statistics;

import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;
import kotlin4.Action;
import kotlin5.Lambda;

public final class StoreProvider extends Lambda implements Action {
    public final int type;
    public final CheckinLogActivity activity;

    public StoreProvider(CheckinLogActivity checkinLogActivity, int i) {
        super(0);
        this.type = i;
        this.activity = checkinLogActivity;
    }

    @Override // kotlin4.Action
    public final Object provide() {
        int i = this.type;
        CheckinLogActivity checkinLogActivity = this.activity;
        switch (i) {
            case 0:
                return checkinLogActivity.getViewModelStore();
            default:
                return checkinLogActivity.getDefaultViewModelCreationExtras();
        }
    }
}
