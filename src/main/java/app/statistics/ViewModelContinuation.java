/*
 * Keeps the suspended state of CheckinLogViewModel.loadPage: resume stores the delivered result in
 * value, sets the sign bit of state and calls loadPage again with this object, along with its
 * owner and 0L.
 */
package app.statistics;

import coroutines2.Continuation;

public final class ViewModelContinuation extends Continuation {
    public CheckinLogViewModel viewModel;
    public Object value;
    public int state;
    public final CheckinLogViewModel owner;

    public ViewModelContinuation(CheckinLogViewModel checkinLogViewModel, Continuation continuation) {
        super(continuation);
        this.owner = checkinLogViewModel;
    }

    @Override // coroutines2.Continuation
    public final Object resume(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return CheckinLogViewModel.loadPage(this.owner, 0L, this);
    }
}
