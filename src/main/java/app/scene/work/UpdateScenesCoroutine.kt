/*
 * Saves the given task id order for the view model's scene, then reloads the model.
 */
package app.scene.work

suspend fun updateScenesCoroutine(sceneViewModel2: SceneViewModel2, list: ArrayList<Long>) {
    val sceneRepository = sceneViewModel2.sceneRepository
    val sceneId = sceneViewModel2.sceneId
    sceneRepository.updateTaskOrders(sceneId, list)
    sceneViewModel2.reload()
}
