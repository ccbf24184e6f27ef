/*
 * Saves the repository, an Iterator, a long and two ints while reorderRewardItems is suspended. k
 * records the delivered value, flags label and calls reorderRewardItems again with this object.
 */
package app.checkin;

import java.util.Iterator;

/** Suspension state of CheckinRepository.reorderRewardItems. */
public final class SeedIterationContinuation extends m2.c_2 {
    public CheckinRepository L$0;
    public Iterator L$1;
    public long J$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final CheckinRepository repository;

    public SeedIterationContinuation(CheckinRepository checkinRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = checkinRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.reorderRewardItems(null, this);
    }
}
