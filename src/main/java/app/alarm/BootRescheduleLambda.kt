/*
 * Reruns reminder setup after boot as a suspend function: it opens the database through the
 * application, hands the context and database to BootSyncLambda, and logs any exception instead of
 * rethrowing it.
 */
package app.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

class BootRescheduleLambda(
    private val context: Context,
    private val application: DailyStarApplication,
    private val pendingResult: BroadcastReceiver.PendingResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val appContext = context.applicationContext

            val database = AppDatabase.getDatabase(application)
            BootSyncLambda(appContext, database).invoke(scope)
        } catch (e: Exception) {
            Log.e("DailyStarBoot", "Boot reschedule failed", e)
        } finally {
            // In finally so the broadcast's pending result is finished whether the sync succeeds
            // or throws.
            pendingResult.finish()
        }
    }
}
