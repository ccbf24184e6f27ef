package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

suspend fun runHomeLifecycleTask(fragment: HomeFragment) {
    val styler = fragment.viewLifecycleOwner
    // The collectors of HomeLoadCoroutine run in collectHomeFlows, once per STARTED period.
    styler.repeatOnLifecycle(Lifecycle.State.STARTED) { collectHomeFlows(fragment, this) }
}
