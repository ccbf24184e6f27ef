/*
 * Backs a form that creates or edits a scene: the user picks a preset name or types a custom one,
 * adds a description, and sees an emoji preview built from an icon key. The key lives in sceneKey.
 * updateSceneKey rebuilds it from the current name unless usePresetKey is holding a key that is
 * not a letter key, and updateEmojiPreview shows it. In edit mode the stored scene is loaded from
 * the database. The key and usePresetKey are set before the spinner selection, so the selection
 * listener keeps a non-letter icon. Saving checks the fields, locks the save controls and passes
 * the name and description to SceneSaveTask in the activity's lifecycle scope.
 */
package com.ixdarex.dailystarpro2.ui.scene

import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import app.ui.binding.ActivityCreateSceneBinding
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import app.briefing.PresetIcons
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import app.checkin.SceneRepository
import app.drawer.PeriodStats
import app.work.ToolbarUtils
import app.scene.work.SceneSaveTask

class CreateSceneActivity : BaseActivity() {

    lateinit var binding: ActivityCreateSceneBinding

    private lateinit var presetNames: List<String>
    /**
     * Icon key shown in the preview and used when saving; it is built from the name with
     * PresetIcons.toLetterKey unless a stored or picked key is kept.
     */
    var sceneKey: String = ""
    /**
     * Zero means a new scene; any other value comes from the scene_id extra and switches the
     * screen to edit mode.
     */
    var sceneId: Long = 0L
    /**
     * When true, updateSceneKey leaves sceneKey alone unless it is a letter key, so a loaded icon
     * survives later spinner changes.
     */
    var usePresetKey: Boolean = false
    private var pendingSave: Boolean = false
    /**
     * Elapsed-realtime millis of the last save that passed the checks; zero lets the first tap
     * through.
     */
    private var lastSaveTime: Long = 0L
    private fun getCurrentName(): String {
        val position = binding.presetSpinner.selectedItemPosition
        // Position 5 is the last entry of presetNames, the custom choice, so the name comes from
        // the text field; position 2, for example, returns the dawn preset string. A position
        // outside the list gives an empty string.
        val name = if (position == 5) {
            binding.customNameInput.text.toString()
        } else {
            presetNames.getOrNull(position) ?: ""
        }
        return name.trim()
    }
    private fun updateSceneKey() {
        if (usePresetKey && !PresetIcons.isLetterKey(sceneKey)) return
        val name = if (binding.presetSpinner.selectedItemPosition == 5) {
            // 自定义：直接用输入框内容
            binding.customNameInput.text.toString().trim()
        } else {
            // 预设：用数组里的名字
            presetNames.getOrNull(binding.presetSpinner.selectedItemPosition)?.trim() ?: ""
        }
        // An empty name leaves the previous key and preview as they were.
        if (name.isNotEmpty()) {
            sceneKey = PresetIcons.toLetterKey(name)
            updateEmojiPreview()  // 立即更新预览
        }
    }
    private fun saveScene() {
        // 1. 防抖：1 秒内只允许一次
        if (SystemClock.elapsedRealtime() - lastSaveTime < 1000) {
            Toast.makeText(this, getString(R.string.saving_please_wait), Toast.LENGTH_SHORT).show()
            return
        }

        // 2. 校验（阻断式）
        val name = getCurrentName()
        // Every check runs before returning, so all field errors show at once rather than only the
        // first one.
        var isValid = true
        if (name.isEmpty()) {
            binding.errorText.text = getString(R.string.error_name_empty)
            binding.errorText.visibility = View.VISIBLE  // ← 显示
            binding.errorContainer.setBackgroundResource(R.drawable.bg_hero_card)
            if (binding.presetSpinner.selectedItemPosition == 5) {
                binding.nameLayout.error = getString(R.string.error_name_empty)
            }
            isValid = false
        } else if (name.length > 50) {
            // A name that is too long only raises a toast and the field error, and errorText keeps
            // its current state.
            Toast.makeText(this, getString(R.string.name_too_long, 50), Toast.LENGTH_SHORT).show()
            if (binding.presetSpinner.selectedItemPosition == 5) {
                binding.nameLayout.error = getString(R.string.name_too_long, 50)
            }
            isValid = false
        }else {
            // 名称合法：隐藏红字
            binding.errorText.visibility = View.GONE
            binding.errorContainer.setBackgroundResource(R.drawable.bg_hero_input)
            binding.nameLayout.error = null
        }
        // The description is measured untrimmed here, as in the live watcher, though the saved
        // text is trimmed.
        if (binding.descriptionInput.text.toString().length > 500) {
            binding.counterText.text = getString(R.string.desc_too_long, 500)
            binding.counterText.visibility = View.VISIBLE
            isValid = false
        } else {
            binding.counterText.visibility = View.GONE
        }
        if (!isValid) return  // 校验失败，直接返回

        // 3. 取数据（已通过校验）
        val finalName = getCurrentName()
        val finalDesc = binding.descriptionInput.text.toString().trim()
        // A key that was never built, for example because every earlier name was empty, is built
        // from the checked name so the scene is saved with one.
        if(sceneKey.isBlank() && finalName.isNotEmpty()) {
            sceneKey = PresetIcons.toLetterKey(finalName)
            updateEmojiPreview()
        }
        // 4. 锁定 UI
        lastSaveTime = SystemClock.elapsedRealtime()
        binding.saveButton.isEnabled = false
        binding.saveButton.text = getString(R.string.saving)
        binding.toolbar.menu?.findItem(R.id.action_save)?.isEnabled = false

        // A new repository is built for each save on top of the app-wide database instance.
        val repo = SceneRepository(application, AppDatabase.getInstance(application as DailyStarApplication))

        lifecycleScope.launch {
            // The repository takes its own lock for a new scene, so none is held here. The task
            // saves, refreshes reminders and Home, and closes with RESULT_OK.
            SceneSaveTask(repo, this@CreateSceneActivity, finalName, finalDesc).invoke()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateSceneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtils.applyInsets(binding.toolbar, binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra gives 0L, which selects create mode.
        sceneId = intent.getLongExtra("scene_id", 0L)
        // 预设库
        presetNames = listOf(
            getString(R.string.scene_initiation),
            getString(R.string.scene_transition),
            getString(R.string.scene_dawn),
            getString(R.string.scene_sunset),
            getString(R.string.scene_parting),
            getString(R.string.scene_custom)
        )
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            presetNames
        )
        binding.presetSpinner.setAdapter(adapter)

        binding.presetSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Kind 0 shows the custom name row for position 5 and rebuilds the key from the
                // name, keeping a loaded or picked key that is not a letter key.
                app.scene.work.SpinnerSelectionListener(0, this@CreateSceneActivity).onItemSelected(parent, view, position, id)
                // After the shared listener has run, the custom name row is shown only for
                // position 5.
                if (position == 5) {
                    binding.nameLayout.visibility = View.VISIBLE
                } else {
                    binding.nameLayout.visibility = View.GONE
                }


            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
        // Mode 0 rebuilds the key and the preview from the typed custom name.
        binding.customNameInput.addTextChangedListener(app.scene.work.CreateSceneTextWatcher(this, 0))
        // A second watcher clears the name error as soon as a non-blank custom name is typed.
        binding.customNameInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                clearNameError()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.descriptionInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // Applies the save-time description check while typing: a 501-character text shows
                // the message, and 500 characters hides it.
                val length = s?.length ?: 0
                if (length > 500) {
                    binding.counterText.text = getString(R.string.desc_too_long, 500)
                    binding.counterText.visibility = View.VISIBLE
                } else {
                    binding.counterText.visibility = View.GONE
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        if (sceneId != 0L) {
            supportActionBar?.title = getString(R.string.edit_scene)
            binding.saveButton.text = getString(R.string.update)

            val db = AppDatabase.getInstance(application as DailyStarApplication)

            lifecycleScope.launch {
                // If no row is found, the form stays empty but keeps its edit-mode title and
                // button.
                db.sceneDao().findById(sceneId)?.let { scene ->
                    // 1. 先填非联动输入框
                    binding.customNameInput.setText(scene.name)
                    binding.descriptionInput.setText(scene.description)

                    // 2. 保存原 key，但先不显示
                    sceneKey = scene.icon.ifEmpty { PresetIcons.toLetterKey(scene.name) }
                    usePresetKey = true

                    // 3. 只设 position，等它触发 onItemSelected 后再显示 Emoji
                    val index = presetNames.indexOfFirst { it.trim() == scene.name.trim() }
                    // The selection listener then runs and rebuilds a letter key from the chosen
                    // entry.
                    binding.presetSpinner.setSelection(if (index != -1) index else 5)

                    // 4. 如果名字不在预设里，手动补一次
                    if (index == -1) {
                        // The custom text is set again after position 5 is selected.
                        // updateSceneKey then keeps the loaded key, or rebuilds it from this text
                        // when it is a letter key.
                        binding.customNameInput.setText(scene.name)
                        updateSceneKey()
                        updateEmojiPreview()
                    }
                    // 否则什么都不用管——onItemSelected 会自动 updateEmojiPreview()
                }

            }

        } else {
            supportActionBar?.title = getString(R.string.create_scene)
            binding.saveButton.text = getString(R.string.save)
            usePresetKey = false
            // With usePresetKey false, the key is rebuilt from the spinner's current selection
            // unless that name is empty.
            updateSceneKey()  // 初始化默认 key 并显示 Emoji
        }

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.saveButton.setOnClickListener { saveScene() }
        binding.emojiPicker.setOnClickListener(app.scene.work.CreateSceneClickListener(this, 1))
        // Registered with the activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, PeriodStats(this, 4))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.view_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Uses the same saveScene as the button, so the one-second debounce covers both.
        if (item.itemId == R.id.action_save) {
            saveScene()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun updateEmojiPreview() {
        // The preview text is set even for a blank key, so the fallback star can show.
        val emoji = PresetIcons.getEmojiOrFallback(this, sceneKey, "⭐")
        binding.emojiPreview.text = emoji

        // 有 key 时隐藏该容器，否则显示
        if (!sceneKey.isBlank()) {
            binding.emojiContainer.visibility = View.GONE
        }
        else {
            binding.emojiContainer.visibility = View.VISIBLE
        }
    }

    private fun clearNameError() {
        // Clears only when a name exists, so typing spaces into an empty custom name keeps the
        // error, because the name is trimmed.
        if (getCurrentName().isNotEmpty()) {
            binding.errorText.visibility = View.GONE
            binding.errorContainer.setBackgroundResource(R.drawable.bg_hero_input)
            binding.nameLayout.error = null
        }
    }
    /** Set while the form is filled in code, so SpinnerSelectionListener kind 0 leaves it alone. */
    @JvmField var suppressChange: Boolean = false

    /** Rebuilds the icon key from the current name (SpinnerSelectionListener kind 0). */
    fun refreshState() = updateSceneKey()

    /** The name the form would save: the preset or the custom text, trimmed. */
    fun getSceneName(): String = getCurrentName()

    /** Opens the icon picker, recommending a category from the current icon or name. */
    fun showIconPicker() = app.scene.work.CreateSceneClickListener(this, 2).onClick(binding.root)

    companion object {
        const val DEFAULT_INDEX = 0

        /** Shows the emoji of the current icon key. */
        @JvmStatic fun refreshIcon(activity: CreateSceneActivity) = activity.updateEmojiPreview()
    }
}
