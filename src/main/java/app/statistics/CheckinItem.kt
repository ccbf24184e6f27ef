package app.statistics

/** One row of the statistics lists: title, optional detail line, the amount text and the log id. */
data class CheckinItem(val title: String, val detail: String?, val info: String, val id: Long)
