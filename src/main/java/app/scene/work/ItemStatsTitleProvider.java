package app.scene.work;

import com.ixdarex.dailystarpro2.ui.scene.ItemStatsActivity;

public final class ItemStatsTitleProvider extends u2.j_2 implements t2.a_2 {
    public final int kind;
    public final ItemStatsActivity activity;

    public ItemStatsTitleProvider(ItemStatsActivity activity, int index) {
        super(0);
        this.kind = index;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        // Only 0 maps to e(); every other value falls to d().
        switch (kind) {
            case 0:
                return activity.e();
            default:
                return activity.d();
        }
    }
}
