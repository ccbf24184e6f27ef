/*
 * Pairs a non-null SceneEntity with an item count and gives the pair value equality.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;

import runtime.Checks;

/** A scene paired with its item count. */
public final class SceneWithItemCount {
    public final SceneEntity scene;
    public final int          itemCount;

    /**
     * itemCount is not range-checked, so zero and negative counts are accepted as given.
     */
    public SceneWithItemCount(SceneEntity scene, int itemCount) {
        Checks.checkNotNull("scene", scene);
        this.scene = scene;
        this.itemCount = itemCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SceneWithItemCount)) return false;
        SceneWithItemCount other = (SceneWithItemCount) o;
        return Checks.areEqual(scene, other.scene)
                && itemCount == other.itemCount;
    }

    @Override
    public int hashCode() {
        // With scene hash 10 and count 3 this gives 31 * 10 + 3 = 313; equal scenes and counts
        // always give equal hashes.
        return 31 * scene.hashCode() + itemCount;
    }

    @Override
    public String toString() {
        return "SceneWithItemCount(scene=" + scene + ", itemCount=" + itemCount + ")";
    }
}
