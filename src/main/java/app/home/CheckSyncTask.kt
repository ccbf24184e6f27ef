/*
 * Reloads the check-in items, and does nothing more.
 */
package app.home

internal suspend fun HomeViewModel.checkSyncTask() {
        loadCheckinItems()
    }
