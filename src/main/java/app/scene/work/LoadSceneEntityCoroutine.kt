/*
 * Loads the scene for the view model's id and that scene's tasks, then posts the entity, its name
 * and the task list to the model's holders.
 */
package app.scene.work

import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity

suspend fun loadSceneEntityCoroutine(sceneViewModel2: SceneViewModel2) {
    val sceneId = sceneViewModel2.sceneId
    val sceneRepository = sceneViewModel2.sceneRepository
    val scene: SceneEntity? = sceneRepository.sceneDao.findById(sceneId)
    sceneViewModel2.mutableIconId.postValue(scene)
    // If the scene is missing, a null name is posted here, after the null entity above.
    sceneViewModel2.mutableIconCategory.postValue(scene?.name)
    sceneViewModel2.mutableItems.postValue(sceneRepository.taskDao.findLatestByUser(sceneId))
}
