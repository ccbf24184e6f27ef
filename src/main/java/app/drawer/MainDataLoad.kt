/*
 * Fetches task scores for the activity's current user through the scene repository.
 */
package app.drawer

import com.ixdarex.dailystarpro2.MainActivity

suspend fun MainDataLoad(activity: MainActivity) =
    activity.sceneRepository.getTaskScores(activity.userId)
