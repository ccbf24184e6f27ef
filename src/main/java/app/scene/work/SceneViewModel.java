/*
 * Holds the scene list and a loading flag as state flows for the UI, backed by a SceneRepository
 * built over the shared app database. Each mutable flow is exposed again as a read-only StateFlow
 * for observers. refresh launches its work in the view model's scope, which is cancelled when the
 * view model is cleared.
 */
package app.scene.work;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.checkin.SceneRepository;
import com.ixdarex.dailystarpro2.DailyStarApplication;
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SceneViewModel extends AndroidViewModel {
    public final MutableStateFlow _loadingState;
    public final MutableStateFlow _scenesState;
    public final StateFlow loading;
    public final SceneRepository repository;
    public final StateFlow scenes;

    public SceneViewModel(Application application) {
        super(application);
        Object companion = SceneRepository.Companion;
        // The Application must be the app's own subclass, since it is cast here before the
        // database is fetched. Any other Application fails with a ClassCastException.
        DailyStarApplication dailyStarApplication = (DailyStarApplication) application;
        AppDatabase database = AppDatabase.getInstance(dailyStarApplication);
        this.repository = new SceneRepository(application, database);
        java.util.List coroutineResults = kotlin.collections.CollectionsKt.emptyList();
        MutableStateFlow _scenesState = StateFlowKt.MutableStateFlow(coroutineResults);
        this._scenesState = _scenesState;
        this.scenes = FlowKt.asStateFlow(_scenesState);

        // Loading starts as true and the scene list starts empty, so observers see a loading state
        // before any data arrives.
        Boolean bool = Boolean.TRUE;
        MutableStateFlow _loadingState = StateFlowKt.MutableStateFlow(bool);
        this._loadingState = _loadingState;
        this.loading = FlowKt.asStateFlow(_loadingState);
    }

    public final void refresh() {
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SetLoadingFlagCoroutineKt.setLoadingFlagCoroutine(this, continuation));
    }
}
