/*
 * Reads one scene straight from the repository's DAO by the pageId given at construction.
 */
package app.briefing

import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity

/** 按 pageId 取 scene（没有则 null） */
internal class PageCacheLoader(private val repository: SceneRepository, private val pageId: Long) {
    suspend fun load(): SceneEntity? =
        repository.sceneDao.findById(pageId)
}
