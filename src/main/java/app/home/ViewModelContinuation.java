/*
 * Carries state between re-entries of HomeViewModel.loadTodayScene. k() stores the incoming value,
 * sets the top bit of resultFlags and calls loadTodayScene again with null and itself.
 */
package app.home;

public final class ViewModelContinuation extends m2.c_2 {
    public HomeViewModel savedViewModel;
    public Object result;
    public int resultFlags;
    public final HomeViewModel viewModel;

    public ViewModelContinuation(HomeViewModel homeViewModel, m2.c_2 continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.viewModel.loadTodayScene(null, this);
    }
}
