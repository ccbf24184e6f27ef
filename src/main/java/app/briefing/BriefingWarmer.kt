/*
 * Has the stats repository build period briefings for id 1, discarding any result.
 */
package app.briefing

import app.checkin.SceneStatsRepository

/** 后台预生成周期简报。 */
internal class BriefingWarmer(private val repository: SceneStatsRepository) {
    suspend fun warm() {
        repository.buildPeriodBriefings(1L)
    }
}
