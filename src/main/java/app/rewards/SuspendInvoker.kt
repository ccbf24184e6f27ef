package app.rewards

/**
 * 调用给定的挂起 Lambda 并返回其结果。
 * @param block 要调用的挂起 Lambda。
 * @return 挂起函数的返回值。
 */

internal suspend fun SuspendInvoker(block: suspend () -> Any?): Any? {
    // Runs block in the caller's coroutine context; its exceptions reach the caller unchanged.
    return block()
}
