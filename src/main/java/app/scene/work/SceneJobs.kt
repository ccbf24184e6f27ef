/*
 * Adapts the scene screens' suspend functions to objects that Java can create and launch. Each
 * class stores its arguments when it is constructed, ignores the continuation and the launch
 * scope, and forwards to its suspend function when invoked. SceneLoadFlowCoroutine returns its
 * result as Any so it can be kept as a plain suspend () -> Any. The two import-flow classes take
 * such a block, cast what it returns to String and pass it on with their Uri.
 */
package app.scene.work

import android.net.Uri
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The scene screens' Java code starts these suspend functions as `new X(args, null)` and launches
 * them in a scope (kotlinx.coroutines.BuildersKt.launch), or keeps one as the pending job of a
 * document pick. Each class hands on to the suspend fun of the same name.
 */

class SceneExportCoroutine(private val activity: SceneDetailActivity, private val sceneId: Long, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sceneExportCoroutine(activity, sceneId)
}

/** Pending job of a task export: builds the text that is then written to the chosen document. */
class SceneLoadFlowCoroutine(private val activity: SceneDetailActivity, private val sceneId: Long, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend () -> Any {
    override suspend fun invoke(): Any = sceneLoadFlowCoroutine(activity, sceneId)
}

class SceneImportFlowCoroutine(private val activity: SceneDetailActivity, private val onDone: (() -> Any?)?, private val task: suspend () -> Any, private val uri: Uri, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * onDone, typed () -> Any? for Java callers, is wrapped to return Unit, and a null onDone
     * stays null. The cast runs only when the block is called; if the task yields anything but a
     * String, a ClassCastException surfaces inside this coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = sceneImportFlowCoroutine(activity, onDone?.let { done -> { done(); Unit } }, { task() as String }, uri)
}

class SceneImportCoroutine(private val activity: SceneDetailActivity, private val uri: Uri, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sceneImportCoroutine(activity, uri)
}

class ImportSceneFromUriCoroutine(private val activity: SceneListActivity, private val onDone: (() -> Any?)?, private val block: suspend () -> Any, private val uri: Uri, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The same adaptation as the scene detail's import flow, used by the scene list: block must
     * produce a String by the time it is called.
     */
    override suspend fun invoke(scope: CoroutineScope) = importSceneFromUriCoroutine(activity, onDone?.let { done -> { done(); Unit } }, { block() as String }, uri)
}

/**
 * Reinit and warm-up share one shape: a scene view model and a scene id, both forwarded unchanged.
 */
class ReinitDatabaseCoroutine(private val viewModel: SceneViewModel, private val sceneId: Long, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reinitDatabaseCoroutine(viewModel, sceneId)
}

class WarmUpDatabaseCoroutine(private val viewModel: SceneViewModel, private val sceneId: Long, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = warmUpDatabaseCoroutine(viewModel, sceneId)
}

class RemoveScenesCoroutine(private val ids: List<Long>, private val viewModel: SceneViewModel2, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = removeScenesCoroutine(ids, viewModel)
}

class RenameSceneCoroutine(private val activity: SceneDetailActivity, private val text: String, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = renameSceneCoroutine(activity, text)
}

/**
 * Takes an ArrayList rather than a List, so Java callers must pass that concrete type.
 */
class UpdateScenesCoroutine(private val viewModel: SceneViewModel2, private val ids: ArrayList<Long>, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateScenesCoroutine(viewModel, ids)
}
