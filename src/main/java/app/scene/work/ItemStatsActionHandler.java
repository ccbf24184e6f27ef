/*
 * Handles the stats screen's pull-to-refresh and its toolbar menu. A refresh sets the activity's
 * isRefreshing flag and launches SceneSyncStateCoroutine on the view model's scope.
 * ItemStatsStateObserver clears that flag once a state arrives that is no longer loading. Sharing
 * reads the view model's current ItemStatsUiState and goes ahead only when that state is ready.
 */
package app.scene.work;

import android.view.MenuItem;
import android.widget.Toast;

import app.briefing.CheckInHelper;
import app.rewards.SceneDataLoader;

import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.ui.scene.ItemStatsActivity;

public final class ItemStatsActionHandler implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {

    public final ItemStatsActivity activity;

    public ItemStatsActionHandler(ItemStatsActivity activity) {
        this.activity = activity;
    }

    // Refresh request: mark the activity as refreshing and reload in the view model's scope
    @Override
    public void onRefresh() {
        // Set before the launch so the observer, seeing loading end, knows the refresh spinner has
        // to be stopped.
        activity.isRefreshing = true;
        CheckinViewModel viewModel = activity.getViewModel();
        kotlinx.coroutines.CoroutineScope viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
        kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SceneSyncStateCoroutine(viewModel, null));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int i = ItemStatsActivity.INITIAL_TAB;

        if (item.getItemId() == R.id.action_share) {
            ItemStatsActivity activity2 = activity;
            ItemStatsUiState state = (ItemStatsUiState) activity2.getViewModel().getState().getValue();
            // A null state, or one not yet marked ready, shows the share_failed toast instead of
            // opening the dialog.
            if (state == null || !state.ready) {
                Toast.makeText(activity2, R.string.share_failed, Toast.LENGTH_SHORT).show();
            } else {
                CheckInHelper.showShareDialog(activity2, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity2), (kotlin.jvm.functions.Function1) new SceneDataLoader(activity2, state, null, 1));
            }
            // true marks the share item as handled; every other item returns false, so the click
            // counts as unhandled.
            return true;
        }
        return false;
    }
}
