/*
 * Screen for adding or editing a reward. onCreate inflates the layout and checks each required
 * child view, then puts the found views into a RewardEditBinding; a missing view stops creation
 * with a NullPointerException. The "reward_id" intent extra picks the mode: an existing id starts
 * bindReward in loadScope with a CheckinRepository, and no id fills in add-mode defaults.
 * adjustAmount and loadImage are public so code outside this class can call them. loadScope is
 * cancelled in onDestroy, so loading still running when the activity is destroyed is stopped.
 */
package com.ixdarex.dailystarpro2.ui.rewards

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.base.BaseActivity
import app.briefing.EmojiDisplay
import app.checkin.CheckinRepository
import app.dump.RewardEditBinding
import app.drawer.ProviderFactory
import app.rewards.ClearFocusListener
import app.rewards.bindReward
import app.rewards.RewardEditClickListener
import app.ui.listeners.ProviderClickListener
import app.util.AppUtils
import app.work.ToolbarUtils
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RewardEditActivity : BaseActivity() {

	companion object {
		/**
		 * Id 0 is the fallback when the intent has no reward_id and means add mode; any other id
		 * means an existing reward is edited.
		 */
		const val DEFAULT_REWARD_ID = 0
	}

	/**
	 * Assigned in onCreate before any other use; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: RewardEditBinding
	var rewardId: Long = 0
	@JvmField var imageUrl: String = ""
	/**
	 * Runs on the main thread and is not bound to the lifecycle by itself, which is why onDestroy
	 * cancels it.
	 */
	private val loadScope = CoroutineScope(Dispatchers.Main)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val view = layoutInflater.inflate(2131427370, null, false)

		// Looks up every required child view; missingId holds the id checked last
		var missingId = R.id.badge
		val viewBinding: RewardEditBinding? = run {
			// The badge and drops buttons are only checked for presence and are not stored in the
			// binding; adjustAmount and the add-mode check call still refer to their ids.
			if (AppUtils.findChildViewById(view, R.id.badge) as MaterialButton? == null) return@run null
			missingId = R.id.drops
			if (AppUtils.findChildViewById(view, R.id.drops) as MaterialButton? == null) return@run null
			missingId = R.id.fabInsert
			val fabInsert = AppUtils.findChildViewById(view, R.id.fabInsert) as MaterialButton? ?: return@run null
			missingId = R.id.btnAddToday
			val btnAddToday = AppUtils.findChildViewById(view, R.id.btnAddToday) as MaterialButton? ?: return@run null
			missingId = R.id.btnMinusToday
			val btnMinusToday = AppUtils.findChildViewById(view, R.id.btnMinusToday) as MaterialButton? ?: return@run null
			missingId = 2131231086
			val text = AppUtils.findChildViewById(view, 2131231086) as TextInputEditText? ?: return@run null
			missingId = 2131231089
			val secondInput = AppUtils.findChildViewById(view, 2131231089) as TextInputEditText? ?: return@run null
			missingId = 2131231092
			val thirdInput = AppUtils.findChildViewById(view, 2131231092) as TextInputEditText? ?: return@run null
			missingId = 2131231152
			val layout = AppUtils.findChildViewById(view, 2131231152) as FrameLayout? ?: return@run null
			missingId = 2131231391
			val content = AppUtils.findChildViewById(view, 2131231391) as TextView? ?: return@run null
			missingId = 2131231392
			val img = AppUtils.findChildViewById(view, 2131231392) as ImageView? ?: return@run null
			missingId = 2131231682
			val group = AppUtils.findChildViewById(view, 2131231682) as MaterialButtonToggleGroup? ?: return@run null
			missingId = R.id.toolbar
			val toolbar = AppUtils.findChildViewById(view, R.id.toolbar) as MaterialToolbar? ?: return@run null
			// This is an unchecked cast, so a layout whose root is not a LinearLayout throws
			// ClassCastException here.
			val root = view as LinearLayout
			RewardEditBinding(0).also {
				it.root = root
				it.fabInsert = fabInsert
				it.btnAddToday = btnAddToday
				it.btnMinusToday = btnMinusToday
				it.amountInput = text
				it.descriptionInput = secondInput
				it.nameInput = thirdInput
				it.layout = layout
				it.content = content
				it.img = img
				it.typeToggle = group
				it.toolbar = toolbar
			}
		}
		if (viewBinding == null) {
			// For example, if drops is absent, missingId was set to R.id.drops just before that
			// lookup, so the message names drops.
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
		}
		binding = viewBinding
		setContentView(binding.root as LinearLayout)

		// This must run before the title is set below, because setSupportActionBar installs the
		// action bar; without it supportActionBar is null and the title is skipped.
		setupToolbar()

		// A missing extra yields 0, which selects add mode.
		rewardId = intent.getLongExtra("reward_id", DEFAULT_REWARD_ID.toLong())
		val titleRes = if (rewardId == DEFAULT_REWARD_ID.toLong()) R.string.fab_add else R.string.edit
		supportActionBar?.setTitle(getString(titleRes))

		(binding.toolbar as MaterialToolbar).setNavigationOnClickListener(RewardEditClickListener(this, 0))
		(binding.btnAddToday as MaterialButton).setOnClickListener(RewardEditClickListener(this, 1))
		(binding.btnMinusToday as MaterialButton).setOnClickListener(RewardEditClickListener(this, 2))
		(binding.typeToggle as MaterialButtonToggleGroup).addOnButtonCheckedListener(ClearFocusListener(this))

		val factory = ProviderFactory(4, this)

		(binding.layout as FrameLayout).setOnClickListener(ProviderClickListener(6, factory))

		(binding.fabInsert as MaterialButton).setOnClickListener(RewardEditClickListener(this, 3))

		// In edit mode the repository is built on the shared AppDatabase instance, and bindReward
		// runs in a coroutine on the main dispatcher; loadImage is not called in this branch.
		if (rewardId != DEFAULT_REWARD_ID.toLong()) {
			val app = application as DailyStarApplication
			val db = AppDatabase.getInstance(app)
			val repo = CheckinRepository(db)
			loadScope.launch {
				bindReward(repo, this@RewardEditActivity)
			}
		} else {
			(binding.typeToggle as MaterialButtonToggleGroup).check(R.id.drops)
			(binding.amountInput as TextInputEditText).setText("50") // 默认值
			loadImage()
		}
	}

	private fun setupToolbar() {
		ToolbarUtils.applyInsets(binding.toolbar as MaterialToolbar, binding.root as LinearLayout)
		setSupportActionBar(binding.toolbar as MaterialToolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}

	/**
	 * Each press moves the amount by delta steps of 5 for badges or 50 for points, and the result
	 * is clamped at 0. For example, "50" with points and delta -2 gives 50 - 100 = -50, which is
	 * shown as "0"; "12" with badges and delta 1 gives 17.
	 */
	fun adjustAmount(delta: Int) {
		val rewardValueStr = (binding.amountInput as TextInputEditText).text.toString()
		// Empty or non-numeric text counts as 0.
		val currentAmount = rewardValueStr.toIntOrNull() ?: 0
		// Any checked button other than badge, including no selection, is treated as points.
		val type = if ((binding.typeToggle as MaterialButtonToggleGroup).checkedButtonId == R.id.badge) "badges" else "points"
		val step = if (type == "badges") 5 else 50
		val newAmount = currentAmount + delta * step
		(binding.amountInput as TextInputEditText).setText((if (newAmount >= 0) newAmount else 0).toString())
	}

	fun loadImage() {
		// Uses imageUrl as it is at call time, so a new value only shows after loadImage is called
		// again.
		EmojiDisplay.showIcon(this, imageUrl, binding.content as TextView, binding.img as ImageView)
	}

	override fun onDestroy() {
		// The scope is cancelled before super.onDestroy so coroutines stop before the activity
		// finishes tearing down.
		loadScope.cancel()
		super.onDestroy()
	}
}
