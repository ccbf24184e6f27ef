/*
 * Routes a two-argument callback of task id and slot index to a HomeFragment, with the kind set at
 * construction choosing the action. Each branch returns kotlin.Unit.
 */
package app.home;

import com.ixdarex.dailystarpro2.ui.home.HomeFragment;

import kotlin.jvm.functions.Function2;

public final class HomeFragmentCallback implements Function2 {
    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentCallback(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object taskId, Object slotIndex) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Kind 0 and any kind other than 1 or 2 call handleTaskSlot. Kinds 1 and 2 both call
        // toggleCheckin on the fragment's view model. taskId must be a Long or the cast fails,
        // while the Integer cast lets a null slotIndex through.
        switch (this.kind) {
            case 0:
                this.fragment.handleTaskSlot(((Long) taskId).longValue(), (Integer) slotIndex);
                return unit;
            case 1:
                this.fragment.getHomeViewModel().toggleCheckin(((Long) taskId).longValue(), (Integer) slotIndex);
                return unit;
            case 2:
                this.fragment.getHomeViewModel().toggleCheckin(((Long) taskId).longValue(), (Integer) slotIndex);
                return unit;
            default:
                this.fragment.handleTaskSlot(((Long) taskId).longValue(), (Integer) slotIndex);
                return unit;
        }
    }
}
