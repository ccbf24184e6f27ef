/*
 * Wraps a primary comparator and breaks its ties with a second key chosen by kind. Kinds 0 to 2
 * cast both arguments to TaskItem and compare time rank, id or order in ascending order. Kind 3
 * and every other kind cast them to CheckinLogEntity and order by id descending. The kind must
 * therefore match the element type, or compare throws ClassCastException.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;

import java.util.Comparator;

/** Chains a tie-breaking key, chosen by {@code kind}, after the primary comparator. */
public final class SceneComparator implements Comparator {
    /**
     * Every value other than 0, 1 and 2 behaves like 3.
     */
    public final int kind;
    public final Comparator primary;

    public SceneComparator(Comparator comparator, int kind) {
        this.kind = kind;
        this.primary = comparator;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    int compare = primary.compare(o, o1);
                    // Suppose the primary comparator returns 0 and timeRank gives 2 and 5. The
                    // result is then negative, so the first task comes first.
                    return compare == 0
                            ? kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(CheckinRepository.timeRank(((TaskItem) o).time)),
                            Integer.valueOf(CheckinRepository.timeRank(((TaskItem) o1).time)))
                            : compare;
                }
            case 1:
                {
                    int compare = primary.compare(o, o1);
                    // Equal primary keys fall back to ascending id, so the result is deterministic
                    // for distinct ids.
                    return compare == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((TaskItem) o).id), Long.valueOf(((TaskItem) o1).id)) : compare;
                }
            case 2:
                {
                    int compare = primary.compare(o, o1);
                    return compare == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((TaskItem) o).order), Integer.valueOf(((TaskItem) o1).order))
                            : compare;
                }
            case 3:
                {
                    // Ties: newest id first
                    int compare = primary.compare(o, o1);
                    // The arguments are swapped, so ids 7 and 9 give a positive result and 9 sorts
                    // ahead of 7.
                    return compare == 0
                            ? kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((CheckinLogEntity) o1).getId()),
                            Long.valueOf(((CheckinLogEntity) o).getId())) : compare;
                }
            default:
                {
                    int compare = primary.compare(o, o1);
                    return compare == 0
                            ? kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((CheckinLogEntity) o1).getId()),
                            Long.valueOf(((CheckinLogEntity) o).getId())) : compare;
                }
        }
    }
}
