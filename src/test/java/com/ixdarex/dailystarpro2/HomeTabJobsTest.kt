/*
 * Exercises the Home tab's row actions and header controls; each test starts from openHome, which
 * seeds "Read" and "Walk" in scene "Work", stores consent and follows the splash into
 * MainActivity. Results are checked in two places: the check-in log read from the database through
 * logs, and the rows the list rebinds, found by title through row. Where no public hook exists,
 * private members are read by reflection: the swipe callback of ItemTouchHelper, the refresh
 * listener of SwipeRefreshLayout and the sound pool of CheckInHelper. Their handlers are then
 * called directly.
 */
package com.ixdarex.dailystarpro2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.SoundPool
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixdarex.dailystarpro2.ShellTestSupport.forgetFileProviderRoots
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.briefing.CheckInHelper
import app.checkin.CheckinRepository2
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.follow
import com.ixdarex.dailystarpro2.ShellTestSupport.launchSplash
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.ui.home.HomeFragment
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs of the Home tab reached from the launcher: swipes, make-up, remark, long-press, date steps, tips. */
@RunWith(RobolectricTestRunner::class)
class HomeTabJobsTest {
    /**
     * A getter so each access goes through getDatabase again instead of keeping the instance the
     * teardown closes.
     */
    private val db get() = AppDatabase.getDatabase(app)
    /**
     * Fixed when the class is built, so seeding and every date assertion agree.
     */
    private val today = LocalDate.now()
    /**
     * Set by openHome; list and row read from it, so openHome must run first.
     */
    private lateinit var main: MainActivity
    private val list get() = main.findViewById<RecyclerView>(R.id.rv_home_tasks)
    /**
     * Kept from the insert so later checks can match Walk's log rows and the editor's task_id
     * extra by id.
     */
    private var walkId = 0L

    @After
    fun tearDown() = closeDatabase()

    /** Scene "Work" plus tasks "Read" and "Walk" (Read done today when [readDone]); consent stored as PrivacyAgreeClickListener does. */
    private fun openHome(readDone: Boolean = false) {
        runBlocking(Dispatchers.IO) {
            val scene = SceneRepository(app, db).getOrCreateScene(1, "Work", "focus")
            val read = db.taskDao().insert(TaskEntity(sceneId = scene.id, name = "Read", addPoints = 10))
            walkId = db.taskDao().insert(TaskEntity(sceneId = scene.id, name = "Walk", addPoints = 10))
            // With readDone, Read is checked in for today before the screen opens, so its row
            // loads already done.
            if (readDone) CheckinRepository2(db).checkIn(1, scene.id, read, today.toString(), "", null)
        }
        ShellTestSupport.agreeToPrivacy()
        main = follow(launchSplash(), MainActivity::class.java)
        // Every test starts only once Read's row is bound.
        waitUntil { row("Read") != null }
    }

    /**
     * Returns null when no laid-out row carries that title, which callers use to wait for a row to
     * appear.
     */
    private fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.task_title_text).text == name }

    /**
     * Log rows of user 1 on [date], today by default, read on the IO dispatcher.
     */
    private fun logs(date: LocalDate = today) = runBlocking(Dispatchers.IO) { db.checkinLogDao().findByUserAndDate(1, date.toString()) }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The date the Home view model shows, as a string in the same form as LocalDate.toString.
     */
    private fun viewedDate() = FragmentManager.findFragment<HomeFragment>(list).viewModel.lastViewedDate.value

    /** The success sound's SoundPool, which CheckInHelper keeps for the whole process. */
    private val soundPool = CheckInHelper::class.java.getDeclaredField("soundPool").apply { isAccessible = true }

    @Test
    fun swipeRightChecksInSwipeLeftSkipsAndTheActionButtonUndoesTheSkip() {
        openHome()
        // ItemTouchHelper adds itself to the list as an item decoration, so it is found there;
        // single requires exactly one.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The private callback is read so onSwiped can be called directly, as a finished swipe
        // gesture would.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // A left swipe on Walk stores it as "ignored" for today.
        callback.onSwiped(list.getChildViewHolder(row("Walk")!!), ItemTouchHelper.LEFT)
        waitUntil { logs().any { it.taskId == walkId && it.status == "ignored" } }
        val undo = { row("Walk")!!.findViewById<TextView>(R.id.task_action_button) }
        // While ignored, the row's action button offers the undo.
        waitUntil { undo().text == app.getString(R.string.task_undo_ignore) }
        undo().performClick()
        // Undo must delete Walk's log entirely and set the button back to the ignore text.
        waitUntil { logs().none { it.taskId == walkId } && undo().text == app.getString(R.string.task_ignore) }
        // A right swipe checks Read in with status "normal", after which its action button hides.
        callback.onSwiped(list.getChildViewHolder(row("Read")!!), ItemTouchHelper.RIGHT)
        waitUntil { logs().any { it.taskName == "Read" && it.status == "normal" } }
        waitUntil { row("Read")!!.findViewById<View>(R.id.task_action_button).visibility == View.GONE }
    }

    @Test
    fun aSeededTaskShowsTheEmojiOfItsIconAndBadge() {
        openHome()
        val goal = app.getString(R.string.module_focus_goal)
        // The goal task is one the scene was seeded with, not one openHome inserted.
        waitUntil { row(goal) != null }
        // Icon text and badge text are read in that order to compare with the two expected
        // strings.
        val texts = listOf(R.id.task_icon_text, R.id.task_badge_emoji).map { row(goal)!!.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("\uD83C\uDFAF", "\uD83C\uDF1F"), texts)
    }

    @Test
    fun coachTipStaysDismissedAndTheFirstCheckInOffersReminderSettings() {
        openHome()
        // Dismissing the coach tip hides its card at once.
        main.findViewById<View>(R.id.btn_coach_tip_action).performClick()
        assertEquals(View.GONE, main.findViewById<View>(R.id.card_coach_tip).visibility)
        // A second launch through the splash must keep the card hidden, so the dismissal has to be
        // stored, not only held by the view.
        val again = follow(launchSplash(), MainActivity::class.java)
        waitUntil { again.findViewById<View>(R.id.card_coach_tip) != null }
        assertEquals(View.GONE, again.findViewById<View>(R.id.card_coach_tip).visibility)
        // The first check-in opens a dialog whose positive button leads to the reminder settings.
        row("Read")!!.findViewById<View>(R.id.task_check_button).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(app.getString(R.string.home_first_checkin_reminder_action), dialog().getButton(DialogInterface.BUTTON_POSITIVE).text)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs posted work so the activity start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.ixdarex.dailystarpro2.ui.settings.ReminderSettingsActivity", shadowOf(main).nextStartedActivity.component!!.className)
        // The prompt is marked shown in prefs, so it is offered once.
        assertEquals(true, app.getSharedPreferences("dailystar_retention", 0).getBoolean("first_checkin_reminder_prompt_shown_v1", false))
    }

    @Test
    fun aCheckInPlaysTheSuccessSoundOnlyWithTheSwitchOn() {
        // Forget the pool and load state an earlier test (the settings preview) left.
        soundPool.set(CheckInHelper.defaultInstance, null); CheckInHelper.soundLoaded = false; CheckInHelper.soundPending = false
        val settings = app.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
        // Switch on for the first check-in.
        settings.edit().putBoolean("checkin_success_sound", true).apply()
        openHome()
        row("Read")!!.findViewById<View>(R.id.task_check_button).performClick()
        // The pool is created during the check-in, so the test waits for the field to be set.
        waitUntil { soundPool.get(CheckInHelper.defaultInstance) != null }
        val sound = shadowOf(soundPool.get(CheckInHelper.defaultInstance) as SoundPool)
        // Marks the sound as loaded, which lets the playback waiting on the load go ahead; one
        // playback is then expected.
        sound.notifyResourceLoaded(R.raw.checkin_success, true)
        assertEquals(1, sound.getResourcePlaybacks(R.raw.checkin_success).size)
        // Unset, as on a fresh install, whose settings show the switch off.
        settings.edit().remove("checkin_success_sound").apply()
        row("Walk")!!.findViewById<View>(R.id.task_check_button).performClick()
        // Waits for both the stored log and busy turning false, so the check-in's handling has
        // finished before the count is read.
        waitUntil { logs().any { it.taskName == "Walk" } && !FragmentManager.findFragment<HomeFragment>(list).viewModel.busy.value }
        shadowOf(Looper.getMainLooper()).idle()
        // The count stays at 1: with the key removed, this check-in plays nothing.
        assertEquals(1, sound.getResourcePlaybacks(R.raw.checkin_success).size)
    }

    @Test
    fun makeUpOnAPastDayFromTheRowAndFromTheMakeUpButton() {
        openHome()
        main.findViewById<View>(R.id.btn_prev_day).performClick()
        val yesterday = today.minusDays(1)
        // The makeup button only shows for a past date, so both conditions are awaited.
        waitUntil { viewedDate() == yesterday.toString() && main.findViewById<View>(R.id.btn_makeup).visibility == View.VISIBLE }
        // On a past day the check button asks for a remark and stores a make-up rather than a
        // normal check-in.
        row("Read")!!.findViewById<View>(R.id.task_check_button).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialog().findViewById<EditText>(R.id.edit_remark)!!.setText("late")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { logs(yesterday).any { it.taskName == "Read" && it.status == "makeup" && it.remark == "late" } }
        waitUntil { row("Read")!!.findViewById<View>(R.id.task_action_button).visibility == View.GONE }
        // The makeup button opens a list of tasks to pick from.
        main.findViewById<View>(R.id.btn_makeup).performClick()
        val picker = dialog()
        val walk = (0 until picker.listView.adapter.count).single { picker.listView.adapter.getItem(it).toString().endsWith("Walk") }
        picker.listView.performItemClick(null, walk, 0)
        // Waits by identity for the confirm dialog that follows the picker, since the picker
        // itself is still the latest dialog until then.
        waitUntil { ShadowDialog.getLatestDialog() !== picker && ShadowDialog.getLatestDialog()?.isShowing == true }
        // Confirmed with no remark; the make-up is stored all the same.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { logs(yesterday).any { it.taskName == "Walk" && it.status == "makeup" } }
    }

    @Test
    fun longPressEditsTheRemarkOfADoneRowAndOpensTheTaskEditorForAnOpenRow() {
        openHome(readDone = true)
        waitUntil { row("Read")!!.findViewById<View>(R.id.task_action_button).visibility == View.GONE }
        // A long press on a done row opens a remark dialog; its one EditText is found among the
        // window's touchable views.
        row("Read")!!.performLongClick()
        val edit = dialog().window!!.decorView.touchables.filterIsInstance<EditText>().single()
        edit.setText("felt good")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { logs().any { it.taskName == "Read" && it.remark == "felt good" } }
        // A long press on an open row starts the task editor instead.
        row("Walk")!!.performLongClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals("com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity", started.component!!.className)
        // getLongExtra falls back to 0, so a missing extra fails this comparison.
        assertEquals(walkId, started.getLongExtra("task_id", 0))
    }

    @Test
    fun theViewedDateStepsAtMostThreeDaysEachWay() {
        openHome()
        val back = main.findViewById<View>(R.id.btn_prev_day)
        val next = main.findViewById<View>(R.id.btn_next_day)
        // Four steps back: the first three reach three days ago, the fourth is refused with the
        // past-limit toast.
        repeat(4) { back.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        waitUntil { viewedDate() == today.minusDays(3).toString() }
        assertEquals(app.getString(R.string.home_date_limit_past), ShadowToast.getTextOfLatestToast())
        // Seven steps forward from three days back: six reach three days ahead, the seventh is
        // past the limit, and next is then disabled.
        repeat(7) { next.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        waitUntil { viewedDate() == today.plusDays(3).toString() && !next.isEnabled }
        assertEquals(app.getString(R.string.home_date_limit_future), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareButtonOpensTheShareSheetWithTheCardImage() {
        openHome(readDone = true)
        // Has to run before sharing, for the reason given on forgetFileProviderRoots.
        forgetFileProviderRoots()
        main.findViewById<View>(R.id.btn_share_home).performClick()
        var chooser: Intent? = null
        // Polls until an activity is started and keeps its intent.
        waitUntil { chooser = shadowOf(main).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the send intent, which carries the image type and the stream uri.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", send.type)
        // Opens the shared uri through the content resolver and decodes it, so the provider must
        // serve a readable image.
        val image = app.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { BitmapFactory.decodeStream(it) }
        assertTrue(image.width > 0 && image.height > 0)
    }

    @Test
    fun pullToRefreshShowsATaskAddedElsewhereAndEndsTheSpinner() {
        openHome()
        // Inserts Swim straight into Walk's scene, so only a new fetch can bring it to the list.
        runBlocking(Dispatchers.IO) { db.taskDao().insert(TaskEntity(sceneId = db.taskDao().findById(walkId)!!.sceneId, name = "Swim")) }
        val swipe = FragmentManager.findFragment<HomeFragment>(list).binding!!.swipeRefresh
        // The private listener is read so the refresh can be started as a pull would start it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        // Set by hand, as a pull gesture shows the spinner before calling the listener.
        swipe.isRefreshing = true
        listener.onRefresh()
        // The refresh must both show the new row and turn the spinner off.
        waitUntil { row("Swim") != null && !swipe.isRefreshing }
    }
}
