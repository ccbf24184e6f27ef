package app.ui.listeners;
public final class MultiCallback implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public MultiCallback(int k, Object o) {}
    public void onRefresh() {}
}
