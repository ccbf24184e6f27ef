package app.home

import app.home2.HomeFlows
import app.home2.HomeTaskScrollRequest
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.ui.home.HomeFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The Home tab's coroutine bodies as objects Java can launch with BuildersKt.launch (the Java
 * callers were written against compiler-made continuation classes and pass a null completion,
 * which is ignored here).
 */

/** Collects the Home tab's flows while the view is at least STARTED (the twelve home jobs). */
class HomeLifecycleLauncher(private val fragment: HomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runHomeLifecycleTask(fragment)
}

/** Reload on resume: check the launch date, get or create the scene and reload its items. */
class HomeLifecycleTask(private val vm: HomeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.fetchAndSaveScene()
}

class FetchAndSaveSceneContinuation(private val vm: HomeViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.fetchAndSaveScene()
}

class FetchSceneContinuation(private val vm: HomeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.fetchScene()
}

class RefreshSceneContinuation(private val vm: HomeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.reloadCheckinItems()
}

class CheckSyncTask(private val vm: HomeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.checkSyncTask()
}

class ScrollToEntryTask(
    private val request: HomeTaskScrollRequest,
    private val fragment: HomeFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scrollToEntry(request, fragment)
}

class SaveCheckinLogContinuation(
    private val vm: HomeViewModel,
    private val log: CheckinLogEntity,
    private val note: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.saveCheckinLog(log, note)
}

/** Check-in of a row on today or a later date. */
class SceneCheckInTask(
    private val vm: HomeViewModel,
    private val item: TaskItemUi,
    private val scene: SceneEntity,
    private val taskId: Long,
    private val date: String,
    private val slot: Int?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checkInScene(vm, item, scene, taskId, date, slot)
}

/** Make-up check-in of a row on a past date. */
class CheckInTask(
    private val vm: HomeViewModel,
    private val item: TaskItemUi,
    private val scene: SceneEntity,
    private val taskId: Long,
    private val date: String,
    private val slot: Int?,
    private val note: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.checkInTask(scene, item, taskId, date, slot, note)
}

/** Runs the home collectors (codes 0 to 10) until the view stops. */
internal suspend fun collectHomeFlows(fragment: HomeFragment, scope: CoroutineScope) {
    val vm = fragment.viewModel
    scope.launch { vm.lastViewedDate.collect(HomeStateCollector(fragment, 0)) }
    scope.launch { vm.showReward.collect(HomeStateCollector(fragment, 1)) }
    scope.launch { fragment.sharedViewModel.sceneFlow.collect(HomeStateCollector(fragment, 2)) }
    scope.launch { collectHomeFlowCurrentScene(fragment) }
    scope.launch { collectHomeFlowCheckinSummary(fragment) }
    scope.launch { collectHomeFlowEvents(fragment) }
    scope.launch { HomeFlows.defaultFeed.collect(HomeStateCollector(fragment, 5)) }
    scope.launch { collectHomeFlowCheckinItems(fragment) }
    scope.launch { collectHomeFlowLoading(fragment) }
    scope.launch { collectHomeFlowBusy(fragment) }
    scope.launch { collectHomeFlowPendingNotice(fragment) }
    scope.launch { collectHomeFlowPendingAction(fragment) }
}
