package onboardingflow

import android.widget.Toast
import app.checkin.SceneRepository
import app.retention.RetentionPrefs
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates user 1's first scene for the chosen goal, with its demo tasks and the reward shop, marks
 * onboarding done and opens the main screen; the task form opens too when the scene has no task.
 * On failure the cards are enabled again.
 */
suspend fun OnboardingRequest(activity: OnboardingActivity, goal: String) {
    val (nameRes, type) = when (goal) {
        "study" -> R.string.onboarding_goal_study to "study"
        "work" -> R.string.onboarding_goal_work to "focus"
        "life" -> R.string.onboarding_goal_life to "life"
        else -> R.string.onboarding_goal_health to "fitness"
    }
    try {
        val context = activity.applicationContext
        val repository = SceneRepository(context, AppDatabase.getDatabase(context))
        val (sceneId, taskCount) = withContext(Dispatchers.IO) {
            val scene = repository.getOrCreateScene(1L, activity.getString(nameRes), type)
            scene.id to repository.taskDao.countByScene(scene.id)
        }
        RetentionPrefs.markOnboardingDone(activity, goal)
        OnboardingActivity.finishOnboarding(activity, taskCount == 0, sceneId)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        activity.submitting = false
        activity.setLoading(false)
        Toast.makeText(activity, R.string.onboarding_failed, Toast.LENGTH_SHORT).show()
    }
}
