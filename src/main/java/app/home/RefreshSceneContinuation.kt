/*
 * Delegates straight to loadCheckinItems, with no loading or busy flag.
 */
package app.home

/** 重新載入打卡項目。 */
internal suspend fun HomeViewModel.reloadCheckinItems() {
    loadCheckinItems()
}
