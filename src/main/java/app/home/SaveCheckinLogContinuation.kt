/*
 * Writes the note to the log's id via dateHelper, reloads items and queues a saved message; busy
 * stays true until done.
 */
package app.home

import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity

/**
 * 更新打卡紀錄的備註並重新載入打卡項目；失敗時回報錯誤訊息。
 */
internal suspend fun HomeViewModel.saveCheckinLog(checkinLog: CheckinLogEntity, note: String) {
    busy.value = true
    try {
        try {
            dateHelper.updateCheckinNote(checkinLog.id, note)
            loadCheckinItems()
            pendingAction.value = app.getString(R.string.toast_record_saved)
        } catch (exception: Exception) {
            // A failure in the update or reload skips the saved message.
            pendingNotice.value = exception.message
        }
    } finally {
        busy.value = false
    }
}
