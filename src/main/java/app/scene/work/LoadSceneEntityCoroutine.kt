package app.scene.work

import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity

suspend fun loadSceneEntityCoroutine(sceneViewModel2: SceneViewModel2) {
    val sceneId = sceneViewModel2.sceneId
    val sceneRepository = sceneViewModel2.sceneRepository
    // A missing scene gives null for both scene and name; tasks are still loaded.
    val scene: SceneEntity? = sceneRepository.sceneDao.findById(sceneId)
    sceneViewModel2.m_mutableIconId.f(scene)
    sceneViewModel2.m_mutableIconCategory.f(scene?.name)
    sceneViewModel2.mutableItems.f(sceneRepository.taskDao.findTasks(sceneId))
}
