package app.drawer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixdarex.dailystarpro2.MainActivity

/**
 * 定义场景观察者的启动器
 */
suspend fun MainActivity.SceneObserverLauncher() {
    // SceneSyncLauncher runs while this activity is at least started.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        SceneSyncLauncher()
    }
}
