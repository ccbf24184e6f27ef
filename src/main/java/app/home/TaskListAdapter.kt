package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdarex.dailystarpro2.DailyStarApplication

/**
 * Builds the Home tab's HomeViewModel (the factory ProviderFactory kind 1 hands to the fragment's
 * view-model lazy; ViewModelFactory mode 0 in the first commit).
 */
class TaskListAdapter(private val application: DailyStarApplication) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(HomeViewModel::class.java)) { "Unknown ViewModel class: " + modelClass.name }
        @Suppress("UNCHECKED_CAST")
        return HomeViewModel(application) as T
    }
}
