/*
 * Returns a ViewModel-related object from ItemStatsActivity on each invoke, with the choice fixed
 * by kind at construction.
 */
package app.scene.work;

import com.ixdarex.dailystarpro2.ui.scene.ItemStatsActivity;

public final class ItemStatsTitleProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ItemStatsActivity activity;

    public ItemStatsTitleProvider(ItemStatsActivity activity, int index) {
        // super(0) gives the Lambda an arity of zero, matching Function0.
        super(0);
        this.kind = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only 0 maps to the view-model store; every other value falls to the default factory.
        switch (kind) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelProviderFactory();
        }
    }
}
