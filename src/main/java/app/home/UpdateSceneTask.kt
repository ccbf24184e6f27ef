/*
 * Toggles the ignore mark of one task on the last viewed date, reloads the list and refreshes all
 * widgets, posting any failure message as a notice.
 */
package app.home

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import kotlinx.coroutines.CancellationException
import widget.WidgetUpdater

internal suspend fun HomeViewModel.updateSceneTask(
    scene: SceneEntity,
    item: TaskItemUi,
    userId: Long,
    cycleDay: Int?
) {
        busy.value = true

        try {
            // Passing the negation flips the state: an ignored item is un-ignored, any other
            // becomes ignored.
            dateHelper.ignoreOrDeleteCheckin(
                1L,
                scene.id,
                userId,
                lastViewedDate.value,
                !item.isIgnored
                , cycleDay
            )

            loadCheckinItems()

            WidgetUpdater.updateAll(app, AppDatabase.getInstance(app))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            pendingNotice.value = e.message
        } finally {
            busy.value = false
        }
    }
