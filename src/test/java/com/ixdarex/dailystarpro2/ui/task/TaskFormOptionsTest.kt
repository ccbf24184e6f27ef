/*
 * Opens the task form as a new task and sets one group of options at a time through the real
 * widgets: the icon picker, the date and time pickers, the steppers, the cycle chips, the sound
 * dialog and the system ringtone picker. Each test then saves with the menu item and reads the
 * stored TaskEntity back. save() waits for the form to finish with RESULT_OK, then finds the new
 * row by the name typed into it, so every form in one test needs its own name. The last test
 * checks that saving a task with a time schedules a reminder alarm only after reminders are
 * switched on.
 */
package com.ixdarex.dailystarpro2.ui.task

import android.app.Activity
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ReminderUtil
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.ui.common.IconPickerDialogFragment
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The task form's pickers and options, opened as scene detail's add button opens it; each value read back from the database. */
@RunWith(RobolectricTestRunner::class)
class TaskFormOptionsTest {
    /**
     * This is a getter, not a stored value, so each use goes through getDatabase again after an
     * earlier test closed the database.
     */
    private val db get() = AppDatabase.getDatabase(app)
    /**
     * The value is lazy, so the Work scene is created on first use inside each test, in that
     * test's fresh database.
     */
    private val sceneId by lazy { runBlocking(Dispatchers.IO) { SceneRepository(app, db).getOrCreateScene(1, "Work", "focus").id } }

    @After
    fun tearDown() = closeDatabase()

    /** The intent of SceneDetailClickListener's add button. */
    private fun open(name: String): CreateTaskActivity {
        val intent = Intent(app, CreateTaskActivity::class.java).putExtra("scene_id", sceneId).putExtra("task_id", 0L)
        // The name is typed at once because save() later finds the stored row by this text.
        return Robolectric.buildActivity(CreateTaskActivity::class.java, intent).setup().get().apply { binding.nameInput.setText(name) }
    }

    private fun save(form: CreateTaskActivity): TaskEntity {
        shadowOf(form).clickMenuItem(R.id.action_save)
        waitUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The row is matched by the form's current name. single fails if no row, or more than one
        // row, has that name.
        return runBlocking(Dispatchers.IO) { db.taskDao().findLatestByUser(sceneId) }.single { it.name == form.binding.nameInput.text.toString() }
    }

    /**
     * Runs the work posted on the main thread, such as the dialogs and fragments a click shows.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idling first makes the dialog shown by the last click the latest one.
     */
    private fun latestDialog(): AlertDialog { idle(); return ShadowDialog.getLatestDialog() as AlertDialog }

    /** Opens the icon picker from [row], searches [query] in the category it recommends and taps the one icon left. */
    private fun pickIcon(form: CreateTaskActivity, row: View, query: String) {
        row.performClick()
        idle()
        val picker = form.supportFragmentManager.findFragmentByTag("IconPickerDialog") as IconPickerDialogFragment
        picker.binding!!.searchInput.setText(query)
        idle()
        val grid = picker.binding!!.iconGrid as RecyclerView
        // The query must narrow the grid to exactly one icon, so that position 0 is the intended
        // one.
        assertEquals(1, grid.adapter!!.itemCount)
        // A RecyclerView creates no view holders until it has been measured and laid out. It is
        // therefore laid out at 1080 by 1920 before position 0 is looked up.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
    }

    private fun setTime(form: CreateTaskActivity, hour: Int, minute: Int) {
        form.binding.executeTimeRow.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime sets the picker's value, and the positive button hands that value to the
        // form.
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Confirms the date picker the view opens, at the date it preselects. */
    private fun confirmDate(form: CreateTaskActivity, view: View, tag: String) {
        view.performClick()
        idle()
        val picker = form.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        // The Material date picker's confirm button is found by the library's id. Nothing is
        // changed first, so the date the form preselected is what gets kept.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
    }

    /**
     * Today, shifted by the given number of years and formatted as the form formats it. So day(0)
     * is the expected start date and day(1) the expected end date.
     */
    private fun day(years: Int) = CreateTaskActivity.formatDate(Calendar.getInstance().apply { add(Calendar.YEAR, years) })

    @Test
    fun theIconAndTheBadgePickedInTheIconPickerAreStoredAndTheBadgeOnlyWithBadgesToGive() {
        val form = open("Swim")
        // The pick from labelRow is stored as the icon sport-swim, and the pick from iconRow is
        // stored as the badge id badge-medal, as the assertion below shows.
        pickIcon(form, form.binding.labelRow, "swi")
        pickIcon(form, form.binding.iconRow, "meda")
        form.binding.countInput.setText("2")
        assertEquals("\uD83C\uDFCA", form.binding.labelText.text.toString())
        val task = save(form)
        assertEquals(listOf("sport-swim", 2, "badge-medal"), listOf(task.icon, task.addBadges, task.badgeId))

        // No badge count is typed this time, so the badge picked here is stored as an empty
        // badgeId.
        val none = open("Walk")
        pickIcon(none, none.binding.iconRow, "meda")
        assertEquals("", save(none).badgeId)
    }

    @Test
    fun pointsDatesTimeAndRepeatsFromTheirPickersAndSteppersAreSaved() {
        val form = open("Stretch")
        val b = form.binding
        // Each of the six inputs must carry a non-blank hint, and no two of them may share the
        // same text.
        assertEquals(6, listOf(b.nameLayout.hint, b.descriptionInput.hint, b.pointsInput.hint, b.addBadgesInput.hint, b.repeatCountInput.hint, b.repeatIntervalInput.hint).filterNot { it.isNullOrBlank() }.map { it.toString() }.toSet().size)
        assertEquals(7, listOf(b.enableRemarkSwitch, b.customReminderSwitch, b.vibrationSwitch, b.ttsTimeSwitch, b.ttsDateSwitch, b.ttsWeekdaySwitch, b.ttsLunarSwitch).map { it.text.toString() }.filter { it.isNotBlank() }.toSet().size)
        // The two stepper buttons and the clear-time button must each be created from a different
        // drawable resource.
        assertEquals(3, listOf(b.repeatCountMinus, b.repeatCountPlus, b.clearTimeButton).map { shadowOf(it.drawable).createdFromResId }.toSet().size)
        form.binding.pointsInput.setText("15")
        confirmDate(form, form.binding.startDateText, "start_date")
        confirmDate(form, form.binding.endDateText, "end_date")
        setTime(form, 7, 30)
        assertEquals("07:30", form.binding.executeTimeText.text.toString())
        // After minus the count reads 1. The two plus clicks then take it from 1 to 2 to 3, which
        // is the executeCount stored below.
        form.binding.repeatCountMinus.performClick()
        assertEquals("1", form.binding.repeatCountInput.text.toString())
        form.binding.repeatCountPlus.performClick(); form.binding.repeatCountPlus.performClick()
        // With a count of 3 the interval row is shown, so an interval can be set.
        assertEquals(View.VISIBLE, form.binding.intervalRow.visibility)
        form.binding.repeatIntervalInput.setText("2")
        // An interval of 2 with unit index 0 is stored as executeInterval 120.
        form.binding.intervalUnitSpinner.setSelection(0, false)

        val task = save(form)
        assertEquals(listOf(15, day(0), day(1), "07:30", 3, 120),
            listOf(task.addPoints, task.startDate, task.endDate, task.executeTime, task.executeCount, task.executeInterval))
    }

    @Test
    fun monthlyNeedsADayAndStoresItsDaysWhileDailyStoresNoConfig() {
        // A form saved with its default cycle stores "daily" and an empty JSON config.
        val daily = save(open("Water"))
        assertEquals(listOf("daily", "{}"), listOf(daily.executeCycle, daily.cycleConfig))

        val form = open("Rent")
        // Index 4 of the cycle spinner is stored as "monthly", and choosing it shows the monthly
        // chips.
        form.binding.cycleSpinner.setSelection(4, false)
        idle()
        assertEquals(View.VISIBLE, form.binding.monthlyContainer.visibility)
        // Saving monthly with no day chosen shows the error toast and leaves the form open.
        shadowOf(form).clickMenuItem(R.id.action_save)
        idle()
        assertEquals(app.getString(R.string.error_min_one_selection), ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        // Chip 14 is day 15 and chip 0 is day 1. They are clicked in that order, yet they are
        // stored ascending as [1,15].
        form.binding.monthlyChips.getChildAt(14).performClick()
        form.binding.monthlyChips.getChildAt(0).performClick()
        val task = save(form)
        assertEquals(listOf("monthly", "{\"monthlyDays\":[1,15]}"), listOf(task.executeCycle, task.cycleConfig))
    }

    @Test
    fun theRingtonePickedInTheSystemPickerOrTheSpokenReminderIsStoredWithTheTask() {
        val form = open("Wake up")
        form.binding.customReminderSwitch.isChecked = true
        form.binding.soundText.performClick()
        // Item 0 of the sound dialog is stored as soundMode "ringtone", and choosing it shows
        // soundRow.
        latestDialog().listView.performItemClick(null, 0, 0)
        assertEquals(View.VISIBLE, form.binding.soundRow.visibility)
        form.binding.soundRow.performClick()
        // Tapping soundRow starts the system ringtone picker for a result. The test answers it
        // with a content URI, the way the picker would, and expects it stored as soundPath.
        val picker = shadowOf(form).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        val tone = Uri.parse("content://media/internal/audio/media/7")
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        val ringtone = save(form)
        val sound = JSONObject(ringtone.reminderSettings)
        assertEquals(listOf("custom", "ringtone", tone.toString()), listOf(ringtone.reminderType, sound.getString("soundMode"), sound.getString("soundPath")))

        val spoken = open("Meds")
        spoken.binding.customReminderSwitch.isChecked = true
        spoken.binding.soundText.performClick()
        // Item 1 is stored as soundMode "tts", and choosing it shows the spoken-reminder settings.
        latestDialog().listView.performItemClick(null, 1, 1)
        assertEquals(View.VISIBLE, spoken.binding.ttsSettingsRow.visibility)
        // One click turns on the date announcement, while the weekday announcement stays false.
        spoken.binding.announceDateSwitch.performClick()
        val tts = JSONObject(save(spoken).reminderSettings)
        assertEquals(listOf("tts", true, false), listOf(tts.getString("soundMode"), tts.getBoolean("tts_announce_date"), tts.getBoolean("tts_announce_weekday")))
    }

    @Test
    fun savingATaskWithATimeSchedulesItsAlarmForTomorrowOnlyWithRemindersOn() {
        // The shadow alarm manager lists every alarm set through the real AlarmManager, so the
        // test can look for one by its intent.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val off = open("Stretch")
        setTime(off, 8, 0)
        save(off)
        ShellTestSupport.awaitReminderRescheduling()
        // Reminders are not switched on yet, so saving a task with a time must leave no alarm set.
        assertTrue(alarms.scheduledAlarms.isEmpty())

        ShellTestSupport.remindersOn()
        val form = open("Brush teeth")
        setTime(form, 8, 0)
        val task = save(form)
        // The key is built from the task id, a 0, the time and tomorrow's date formatted by
        // ReminderUtil. Task 5, for example, gives "5_0_08:00_" followed by tomorrow's date.
        val key = "${task.id}_0_08:00_" + ReminderUtil.formatDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) })
        // Waits for an alarm whose PendingIntent carries this slotKey extra.
        waitUntil { alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.getStringExtra("slotKey") == key } }
    }
}
