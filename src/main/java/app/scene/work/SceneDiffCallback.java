/*
 * Compares list items for the two adapters through two shared instances: type 0 handles TaskEntity
 * rows and any other type handles SceneWithItemCount rows. Items match by id alone, while contents
 * must also be equal. A change in data therefore keeps the row in place and only rebinds it.
 */
package app.scene.work;

import app.checkin.SceneWithItemCount;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil.ItemCallback;

public final class SceneDiffCallback extends ItemCallback {
    public static final SceneDiffCallback sceneDiff = new SceneDiffCallback(1);
    public static final SceneDiffCallback taskDiff = new SceneDiffCallback(0);
    public final int type;

    public SceneDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return ((TaskEntity) obj).equals((TaskEntity) obj2);
            default:
                SceneWithItemCount sceneWithItemCount = (SceneWithItemCount) obj;
                SceneWithItemCount sceneWithItemCount2 = (SceneWithItemCount) obj2;
                // For scenes, the item count is compared as well. If a scene's count goes from 3
                // to 4 while its scene entity is unchanged, the item is still reported as changed,
                // so its count text is refreshed.
                return Intrinsics.areEqual(sceneWithItemCount.scene, sceneWithItemCount2.scene) && sceneWithItemCount.itemCount == sceneWithItemCount2.itemCount;
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                TaskEntity taskEntity = (TaskEntity) obj;
                TaskEntity taskEntity2 = (TaskEntity) obj2;
                return taskEntity.getId() == taskEntity2.getId();
            default:
                SceneWithItemCount sceneWithItemCount = (SceneWithItemCount) obj;
                SceneWithItemCount sceneWithItemCount2 = (SceneWithItemCount) obj2;
                return sceneWithItemCount.scene.getId() == sceneWithItemCount2.scene.getId();
        }
    }
}
