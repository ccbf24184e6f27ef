package app.settings.handlers

import android.net.Uri
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.ui.settings.BackupRestoreActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Launch block of a backup to the picked document: the export, then the flag reset and toast. */
class ExportToUriJob(
    private val activity: BackupRestoreActivity,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = BackupRestoreCoroutine(activity, uri).run()
}

/** Launch block of a restore from the picked document: the import, reopening and toast. */
class ImportFromUriJob(
    private val activity: BackupRestoreActivity,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ImportBackupCoroutine(activity, uri).run()
}

/** Writes the gzip SQL dump of the database to the document; true when it is complete. */
internal fun exportBackup(activity: BackupRestoreActivity, uri: Uri, app: DailyStarApplication): Boolean =
    ExportBackupJob(activity, uri, app, null).invokeSuspend(Unit) as Boolean

/** Replaces the database with the dump in the document; true when it was read and applied. */
internal fun importBackup(activity: BackupRestoreActivity, uri: Uri): Boolean =
    ImportBackupJob(activity, uri, null).invokeSuspend(Unit) as Boolean
