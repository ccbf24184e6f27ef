/*
 * Holds LiveData for an icon id, an icon category and an item list for the scene whose id is given
 * at construction. A SceneRepository is built from the application and the database returned by
 * AppDatabase.getInstance. reload starts loadSceneEntityCoroutine in the view model scope and
 * hands it this instance.
 */
package app.scene.work;

import android.app.Application;

import app.checkin.SceneRepository;
import com.ixdarex.dailystarpro2.DailyStarApplication;
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

public final class SceneViewModel2 extends androidx.lifecycle.AndroidViewModel {
    public final SceneRepository sceneRepository;
    public final long sceneId;

    public final androidx.lifecycle.MutableLiveData mutableIconId;
    public final androidx.lifecycle.MutableLiveData iconId;
    public final androidx.lifecycle.MutableLiveData mutableIconCategory;
    public final androidx.lifecycle.MutableLiveData iconCategory;
    public final androidx.lifecycle.MutableLiveData mutableItems;
    public final androidx.lifecycle.MutableLiveData items;

    public SceneViewModel2(Application application, long sceneId) {
        super(application);
        u2.i.e("application", application);
        this.sceneId = sceneId;

        // The cast means the Application must be a DailyStarApplication, otherwise construction
        // throws ClassCastException.
        DailyStarApplication app = (DailyStarApplication) application;
        AppDatabase db = AppDatabase.getInstance(app);
        this.sceneRepository = new SceneRepository(application, db);

        this.mutableIconId = new androidx.lifecycle.MutableLiveData(null);
        // Each exposed field is the same object as its mutable twin. iconId starts as null, and
        // items start from an empty list.
        this.iconId = mutableIconId;
        // Unlike the other holders, this one starts with no value set, so getValue returns null
        // and observers get no call until a value is posted.
        this.mutableIconCategory = new androidx.lifecycle.MutableLiveData();
        this.iconCategory = mutableIconCategory;

        java.util.List emptyList = kotlin.collections.CollectionsKt.emptyList();
        this.mutableItems = new androidx.lifecycle.MutableLiveData(emptyList);
        this.items = mutableItems;
    }

    public final void reload() {
        // Each call launches a separate coroutine, and earlier ones are not cancelled. All of them
        // end when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadSceneEntityCoroutineKt.loadSceneEntityCoroutine(this, continuation));
    }
}
