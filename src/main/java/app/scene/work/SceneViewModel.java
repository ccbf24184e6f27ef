package app.scene.work;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.checkin.SceneRepository;
import com.ixdarex.dailystarpro2.DailyStarApplication;
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

import collections.CoroutineResults;
import coroutinecore.Coroutines;
import flow.LoadingState;
import flow.ReadOnlyState;
import flow.StateFactory;

/**
 * Scenes start empty and loading starts true, so observers see a loading state until refresh has
 * run.
 */
public final class SceneViewModel extends AndroidViewModel {
    public final LoadingState _loadingState;
    public final LoadingState _scenesState;
    public final ReadOnlyState loading;
    public final SceneRepository repository;
    public final ReadOnlyState scenes;

    public SceneViewModel(Application application) {
        super(application);
        Object companion = SceneRepository.Companion;
        // The cast requires the app's Application class to be DailyStarApplication. Any other
        // class throws ClassCastException here.
        DailyStarApplication dailyStarApplication = (DailyStarApplication) application;
        AppDatabase database = AppDatabase.Companion.getInstance(dailyStarApplication);
        this.repository = new SceneRepository(application, database);
        CoroutineResults coroutineResults = CoroutineResults.EMPTY;
        LoadingState _scenesState = StateFactory.create(coroutineResults);
        this._scenesState = _scenesState;
        // Only read-only wrappers are handed out, so only this view model writes the two states.
        this.scenes = new ReadOnlyState(_scenesState);

        Boolean bool = Boolean.TRUE;
        LoadingState _loadingState = StateFactory.create(bool);
        this._loadingState = _loadingState;
        this.loading = new ReadOnlyState(_loadingState);
    }

    public final void refresh() {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
        Coroutines.launch$default(ViewModelKt.getViewModelScope(this), null, new SetLoadingFlagCoroutine(this, null), 3);
    }
}
