package sorting;

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;

import java.util.Comparator;

/**
 * Primary order of the item-statistics history rows: newest target date first. Kind 5 orders the
 * badge rows, kind 6 the points rows; both sort the same way.
 */
public final class KeySelector implements Comparator {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((CheckinLogEntity) b).getTargetDate().compareTo(((CheckinLogEntity) a).getTargetDate());
    }
}
