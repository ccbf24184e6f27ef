/*
 * Clears the scene with the given id for user id 1.
 */
package app.scene.work

import app.checkin.SceneRepository

class SceneDeleter(private val repository: SceneRepository, private val id: Long) {
    suspend operator fun invoke() {
        repository.clearScene(1L, id)
    }
}
