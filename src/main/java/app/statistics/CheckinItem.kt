package app.statistics

/** One row of the statistics lists: title, optional detail line, the amount text and the log id. */
data class CheckinItem(@JvmField val title: String, @JvmField val detail: String?, @JvmField val info: String, @JvmField val id: Long)
