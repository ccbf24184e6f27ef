/*
 * Click listener bound to one reward entity that passes it to a handler of the owning
 * RewardAdapter, picked by kind. Kinds 0 and 1 call onEditClick, 2 and 3 call onCardClick, and any
 * other value calls onSelectClick. The handler field is read from the adapter at click time rather
 * than when the listener is built.
 */
package app.rewards;

import android.view.View;

import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;

public final class RewardClickListener implements View.OnClickListener {

    public final int kind;
    public final RewardAdapter owner;
    public final RewardItemEntity entity;

    public RewardClickListener(RewardAdapter owner, RewardItemEntity entity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                RewardItemEntity entity = this.entity;
                owner.onEditClick.h(entity);
                return;
            case 1:
                RewardItemEntity entity2 = this.entity;
                owner.onEditClick.h(entity2);
                return;
            case 2:
                RewardItemEntity entity3 = this.entity;
                owner.onCardClick.h(entity3);
                return;
            case 3:
                RewardItemEntity entity4 = this.entity;
                owner.onCardClick.h(entity4);
                return;
            default:
                RewardItemEntity entity5 = this.entity;
                owner.onSelectClick.h(entity5);
                return;
        }
    }

}
