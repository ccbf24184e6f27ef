/*
 * Wraps a suspend lambda so that run() invokes it and returns its result.
 */
package app.scene.work

class SuspendRunner(private val target: suspend () -> Any?) {
    suspend fun run(): Any? = target()
}
