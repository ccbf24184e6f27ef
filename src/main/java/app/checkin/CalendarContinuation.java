/*
 * Keeps the locals of a suspended CheckinRepository.loadMonth call in typed fields: references,
 * one long and three ints. When resumed, it records the delivered value and calls loadMonth again,
 * passing itself as the last argument.
 */
package app.checkin;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;

/** Suspension state of CheckinRepository.loadMonth. */
public final class CalendarContinuation extends m2.c_2 {
    public CheckinRepository L$0;
    public Context L$1;
    public String L$2;
    public ArrayList L$3;
    public Calendar L$4;
    public long J$0;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final CheckinRepository repository;

    public CalendarContinuation(CheckinRepository checkinRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = checkinRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so label becomes negative and its
        // lower bits are unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadMonth(0L, 0, 0, null, null, this);
    }
}
