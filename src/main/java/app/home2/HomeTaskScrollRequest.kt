package app.home2

/**
 * A task the Home tab should scroll to, with the alarm slot and day when it came from an alarm.
 */
data class HomeTaskScrollRequest(val taskId: Long, val slotIndex: Int?, val dateYmd: String?)
