package app.checkin.row

/**
 * One row of a badge tally: the badge id, how many check-ins earned it and the last date.
 */
data class ItemData(val key: String, val count: Int, val extra: String?)
