package app.statistics;
public final class StatAdapter extends androidx.recyclerview.widget.ListAdapter<Object, androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    public StatAdapter(int t) { super(new androidx.recyclerview.widget.DiffUtil.ItemCallback<Object>() { public boolean areItemsTheSame(Object a, Object b) { return a.equals(b); } public boolean areContentsTheSame(Object a, Object b) { return a.equals(b); } }); }
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup p, int t) { return new androidx.recyclerview.widget.RecyclerView.ViewHolder(new android.view.View(p.getContext())) {}; }
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder h, int i) {}
}
