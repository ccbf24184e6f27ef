package app.work

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

internal class WorkerStateLambda(
    private val input: JobFuture,
    private val worker: CoroutineWorker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // foregroundInfo() throws before set runs, so this call never completes the future.
        input.future.set(foregroundInfo())
    }

    // No foreground info is available, so completing the future always fails here.
    private fun foregroundInfo(): Any = throw IllegalStateException("Not implemented")
}
