/*
 * Looks up the scene whose id the given screen holds, using the database's scene DAO.
 */
package app.scene.work

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity

suspend fun fetchSceneCoroutine(appDatabase: AppDatabase, createSceneActivity: CreateSceneActivity) =
    appDatabase.getSceneDao().findById(createSceneActivity.sceneId)
