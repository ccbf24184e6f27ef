/*
 * Runs BackupRestoreActivity under Robolectric against the real AppDatabase, driving export and
 * restore through the activity-result path with content URIs registered on the shadow content
 * resolver. Each test seeds rows, answers the document picker through deliver, and reads the
 * outcome from the toast the activity shows when its job ends. The first test carries the exported
 * bytes across a deleted database into a new activity instance. The second feeds a file that is
 * not a dump and checks that the existing row is left. close runs after each test so the next one
 * reopens the database singleton.
 */
package com.ixdarex.dailystarpro2.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class BackupRestoreActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun close() {
        // Closing and nulling the singleton makes the next getDatabase build a new instance; the
        // backup test also calls this mid-test, so the database file is not held open when it is
        // deleted.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /** Delivers the picked document to the activity and waits for the job's toast. */
    private fun deliver(activity: Activity, uri: Uri): String {
        // receiveResult needs the exact intent the activity started for result, so a picker
        // launch, by button or launcher, must come before deliver.
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper each round so
        // posted work runs; the sleep gives work off the main looper time to finish.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first toast it sees, so a toast left from an earlier step would be read
            // as this result; the backup test resets toasts before the restore for that reason.
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no toast")
    }

    @Test
    fun backupThenRestoreIntoAFreshInstallBringsBackScenesTasksAndCheckIns() {
        // Seeds one scene, one task of that scene and one check-in for both; the generated ids are
        // kept to look the rows up after the restore.
        val (sceneId, taskId) = runBlocking(Dispatchers.IO) {
            val db = AppDatabase.getDatabase(app)
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val taskId = db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Read", addPoints = 5))
            db.checkinLogDao().insert(CheckinLogEntity(userId = 1, sceneId = sceneId, taskId = taskId, targetDate = "2024-05-01", status = "normal"))
            sceneId to taskId
        }
        val backupUri = Uri.parse("content://docs/backup")
        val dump = ByteArrayOutputStream()
        // Whatever the activity writes to backupUri lands in dump, in memory.
        shadowOf(app.contentResolver).registerOutputStream(backupUri, dump)
        val first = Robolectric.buildActivity(BackupRestoreActivity::class.java).setup().get()
        // Clicking export starts the document picker for result; deliver then answers it with
        // backupUri.
        first.findViewById<android.view.View>(R.id.btn_export).performClick()
        assertEquals(app.getString(R.string.msg_export_success), deliver(first, backupUri))
        val bytes = dump.toByteArray()
        // Checks only that the first two bytes match a fixed signature, not the content; a dump
        // shorter than two bytes makes the indexing throw.
        assertTrue(bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte())

        // A fresh install: no database at all.
        close()
        // The name must match the file AppDatabase opens; otherwise the old rows would survive and
        // the lookups below would pass without any restore.
        app.deleteDatabase("dailystarpro2.db")
        // deliver returns the latest toast, so the export success toast must be cleared first.
        ShadowToast.reset()
        val restoreUri = Uri.parse("content://docs/restore")
        shadowOf(app.contentResolver).registerInputStream(restoreUri, ByteArrayInputStream(bytes))
        val second = Robolectric.buildActivity(BackupRestoreActivity::class.java).setup().get()
        // The restore button's confirm dialog hands on to this launcher.
        second.restoreLauncher.launch(arrayOf("*/*"))
        assertEquals(app.getString(R.string.msg_import_success), deliver(second, restoreUri))

        runBlocking(Dispatchers.IO) {
            val db = AppDatabase.getDatabase(app)
            // Looking rows up by the ids seen before export shows that the restore keeps the
            // primary keys as well as the names.
            assertEquals("Home", db.sceneDao().findById(sceneId)!!.name)
            assertEquals("Read", db.taskDao().findById(taskId)!!.name)
            // The check-in log is looked up by user, scene, task and date, and it must come back
            // with its status.
            assertEquals("normal", db.checkinLogDao().countByUserAndDateRange(1, sceneId, taskId, "2024-05-01")!!.status)
        }
    }

    @Test
    fun aFileWithoutTheDumpHeaderIsRefusedAndTheDataStays() {
        val sceneId = runBlocking(Dispatchers.IO) {
            AppDatabase.getDatabase(app).sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
        }
        val uri = Uri.parse("content://docs/notes")
        // The input is a plain SQL statement with no dump header; the test expects the
        // import-failed toast and the scene row still present, so the statement must not run.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream("DROP TABLE ds_scene;\n".toByteArray()))
        val activity = Robolectric.buildActivity(BackupRestoreActivity::class.java).setup().get()
        // Launching restoreLauncher directly skips the confirm dialog, as in the first test.
        activity.restoreLauncher.launch(arrayOf("*/*"))
        assertEquals(app.getString(R.string.msg_import_failed), deliver(activity, uri))
        runBlocking(Dispatchers.IO) { assertEquals("Home", AppDatabase.getDatabase(app).sceneDao().findById(sceneId)!!.name) }
    }
}
