package app.work2

import androidx.work.impl.model.WorkSpec
import app.dump.ScreenController
import app.worker.WorkerFlowBlock
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

class MatchingWorkersContinuation(val controller: ScreenController, val workSpec: WorkSpec, val collector: WorkerCollector) {
    // Combines the flows of all workers matching the spec and hands each result to the collector.
    suspend fun invoke(scope: C2.t_2) {
        // Only workers whose matches(workSpec) is true contribute a flow; if none match, an empty
        // array is combined and handed on.
        val matched = controller.workers
            .filter { it.matches(workSpec) }
            .map { worker ->
                F2.b_2(WorkerFlowBlock(worker, null), EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
            }
        F2.B_2.e(FlowArrayCollector(matched.toList().toTypedArray<F2.f_2<LoadMonthState>>()))
            .c(F2.d_2(2, collector, workSpec))
    }
}
