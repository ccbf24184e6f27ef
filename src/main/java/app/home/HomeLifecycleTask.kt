package app.home

import androidx.lifecycle.W_2

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

suspend fun runHomeLifecycleTask(fragment: HomeFragment) {
    val styler = fragment.p()
    // HomeLoadCoroutine is built with this fragment, paired with p()'s result.
    W_2.i(styler, HomeLoadCoroutine(fragment))
}
