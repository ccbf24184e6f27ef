package app.work2

class DispatcherInvokeContinuation {
    // Emits the first state that differs from the default, or the default if all match it.
    suspend fun invoke(flow: F2.g_2<in LoadMonthState>, dispatchers: Array<out LoadMonthState>) {
        val dispatcher = dispatchers.firstOrNull { it != CheckinDay.DEFAULT } ?: CheckinDay.DEFAULT
        // Exactly one value is emitted per call, even for an empty array.
        flow.b(dispatcher)
    }
}
