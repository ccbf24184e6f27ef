/*
 * Predicate that yields true when a check-in log entity's id equals the id given at construction;
 * any other object type throws ClassCastException on the cast.
 */
package app.statistics;

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;
import kotlin4.Callback;

public final class IdMatchPredicate implements Callback {
    public final long id;

    public IdMatchPredicate(long j) {
        this.id = j;
    }

    @Override // kotlin4.Callback
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((CheckinLogEntity) obj).getId() == this.id);
    }
}
