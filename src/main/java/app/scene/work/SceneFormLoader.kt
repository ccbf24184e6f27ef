/*
 * Fills the scene form from a stored scene. SceneInsertAdapter loads the scene on the IO
 * dispatcher, then its description, icon and name are copied into the activity's fields and views.
 * A null scene leaves the form unchanged.
 */
package app.scene.work

import android.view.View
import app.briefing.PresetIcons
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SceneFormLoader(private val database: AppDatabase, private val activity: CreateSceneActivity) {
    suspend operator fun invoke() {
        // isLoading stays true for the whole load and is reset in finally, even if the fetch
        // throws.
        activity.isLoading = true
        try {
            val scene = withContext(Dispatchers.IO) { SceneInsertAdapter(database, activity).invoke() }
            scene?.let {
                activity.binding.descriptionInput.setText(it.description)
                activity.icon = it.icon
                // A letter key or a blank icon both give false here.
                activity.isCustomIcon = !(PresetIcons.isLetterKey(it.icon) || it.icon.isBlank())
                // Without an icon, derive one from the scene name
                if (activity.icon.isBlank() && it.name.isNotBlank()) {
                    activity.icon = PresetIcons.toLetterKey(it.name)
                    activity.isCustomIcon = false
                }
                activity.updateIconPreview()
                val index = activity.presetNames.indexOf(it.name)
                // Position 5 is the custom-name entry, so a name equal to entry 5 or missing from
                // presetNames (index -1) goes into the custom name field.
                if (index >= 0 && index != 5) {
                    activity.binding.presetSpinner.setSelection(index)
                    activity.binding.customNameContainer.setVisibility(View.GONE)
                }
                else {
                    activity.binding.presetSpinner.setSelection(5)
                    activity.binding.customNameContainer.setVisibility(View.VISIBLE)
                    activity.binding.customNameInput.setText(it.name)
                }
            }
        } finally {
            activity.isLoading = false
        }
    }
}
