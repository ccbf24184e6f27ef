/*
 * Reads the open period briefing row for the held scene's id through the database's DAO, leaving
 * the scene itself unchanged.
 */
package app.briefing

import app.checkin.SceneStatsRepository
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity

/** 按 scene 的 id 查它的周期简报（没有则 null） */
internal class SceneRefresher(private val repository: SceneStatsRepository, private val scene: SceneEntity) {
    suspend fun refresh(): PeriodBriefingEntity? {
        val row = repository.database.periodBriefingDao()
            .findOpenByScene(scene.id)
        return row
    }
}
