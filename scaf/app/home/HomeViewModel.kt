package app.home
class HomeViewModel(a: android.app.Application) : androidx.lifecycle.AndroidViewModel(a) { val sceneFeed = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null) }
