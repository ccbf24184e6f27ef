/*
 * Runs the worker's doWork and completes its future with the result or with the thrown error.
 */
package app.work

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

internal class CoroutineWorkerRunLambda(
    private val worker: CoroutineWorker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val future = worker.future
        try {
            future.set(worker.doWork())
        } catch (throwable: Throwable) {
            future.setException(throwable)
        }
    }
}
