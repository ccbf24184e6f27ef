package app.scene.work;

import android.app.Application;

import app.checkin.SceneRepository;
import com.ixdarex.dailystarpro2.DailyStarApplication;
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

/**
 * View model for a single scene, fixed by sceneId at construction.
 */
public final class SceneViewModel2 extends androidx.lifecycle.a_2 {
    public final SceneRepository sceneRepository;
    public final long sceneId;

    public final androidx.lifecycle.E_2 mutableIconId;
    public final androidx.lifecycle.E_2 iconId;
    public final androidx.lifecycle.E_2 mutableIconCategory;
    public final androidx.lifecycle.E_2 iconCategory;
    public final androidx.lifecycle.E_2 mutableItems;
    public final androidx.lifecycle.E_2 items;

    public SceneViewModel2(Application application, long sceneId) {
        super(application);
        u2.i.e("application", application);
        this.sceneId = sceneId;

        Object repoLock = SceneRepository.mutex;
        // application must be a DailyStarApplication, or this cast throws ClassCastException.
        DailyStarApplication app = (DailyStarApplication) application;
        AppDatabase db = AppDatabase.Companion.getInstance(app);
        this.sceneRepository = new SceneRepository(application, db);

        this.mutableIconId = new androidx.lifecycle.E_2(null);
        // Each exposed field is the same object as its mutable twin. iconId starts as null, and
        // items start from h2.s_2.i_2.
        this.iconId = mutableIconId;
        this.mutableIconCategory = new androidx.lifecycle.E_2();
        this.iconCategory = mutableIconCategory;

        h2.s_2 emptyList = h2.s_2.i_2;
        this.mutableItems = new androidx.lifecycle.E_2(emptyList);
        this.items = mutableItems;
    }

    public final void reload() {
        C2.w_2.k(androidx.lifecycle.W_2.h(this),
                null,
                new LoadSceneEntityCoroutine(this, null),
                3);
    }
}
