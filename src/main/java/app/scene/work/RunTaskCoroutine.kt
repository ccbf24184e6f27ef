/*
 * Invokes the given suspending task in the caller's context and returns its result.
 */
package app.scene.work

suspend fun <T> runTaskCoroutine(task: suspend () -> T): T {
    return task()
}
