package app.drawer

import androidx.lifecycle.W_2
import com.ixdarex.dailystarpro2.MainActivity

/**
 * 定义场景观察者的启动器
 */
suspend fun MainActivity.SceneObserverLauncher() {
    // SceneSyncLauncher is started through W_2.i, bound to this activity.
    W_2.i(this) {
        SceneSyncLauncher()
    }
}
