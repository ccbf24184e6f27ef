/*
 * Dispatches clicks on the item statistics screen by mode. The choices are: close the screen, set
 * the range to week, month, or "10" for any mode above 7, set the category to points, badges or
 * checkin, open the chart fullscreen, or open the check-in log. Both launches unbox the values of
 * lazyBadges and lazyPoints through Number and send them as long id extras. The fullscreen launch
 * also sends the activity's current category and range, and is skipped when the view model's state
 * has no chart points.
 */
package app.scene.work;

import android.content.Intent;
import android.view.View;

import com.ixdarex.dailystarpro2.ui.scene.ItemStatsActivity;
import com.ixdarex.dailystarpro2.ui.statistics.ChartFullscreenActivity;
import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;

import java.util.List;

public final class ItemStatsClickListener implements View.OnClickListener {
    public final int mode;
    public final ItemStatsActivity activity;

    public ItemStatsClickListener(ItemStatsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        ItemStatsActivity activity = this.activity;
        // One local carries the string key for every setRange and setCategory branch, category
        // names included.
        String range;
        switch (mode) {
            case 0: {
                int initialTab = ItemStatsActivity.INITIAL_TAB;
                // finish closes the screen directly rather than going through back handling.
                activity.finish();
                return;
            }
            case 1: {
                int initialTab = ItemStatsActivity.INITIAL_TAB;
                range = "week";
                // setRange takes the range as a string key: "week" and "month" here, "10" in the
                // default branch.
                activity.setRange(range);
                return;
            }
            case 2: {
                int initialTab = ItemStatsActivity.INITIAL_TAB;
                range = "month";
                activity.setRange(range);
                return;
            }
            case 3: {
                // Chart fullscreen click
                int initialTab = ItemStatsActivity.INITIAL_TAB;
                ItemStatsActivity a = this.activity;
                CheckinViewModel vm = a.getViewModel();
                // The cast value may be null; that case is folded into the empty-points check
                // below.
                ItemStatsUiState state = (ItemStatsUiState) vm.getState().getValue();
                List chartPoints = state != null ? state.chartPoints : null;
                // A missing state or point list falls back to an empty list, and nothing opens unless
                // there is at least one point.
                if (chartPoints == null) chartPoints = java.util.Collections.EMPTY_LIST;
                if (!chartPoints.isEmpty()) {
                    String type = a.category;
                    String rangeStr = a.range;
                    // Unboxing through Number accepts any numeric box type. These become the
                    // chart_scene_id and chart_task_id extras.
                    long sceneId = ((Number) a.lazyBadges.getValue()).longValue();
                    long taskId = ((Number) a.lazyPoints.getValue()).longValue();
                    u2.i.e("type", type);
                    u2.i.e("range", rangeStr);
                    // Category and range are sent as chart_type and chart_range, exactly as the
                    // activity's category and range fields hold them at click time.
                    Intent intent = new Intent(a, ChartFullscreenActivity.class)
                            .putExtra("chart_type", type)
                            .putExtra("chart_range", rangeStr)
                            .putExtra("chart_scene_id", sceneId)
                            .putExtra("chart_task_id", taskId);
                    u2.i.d("putExtra(...)", intent);
                    a.startActivity(intent);
                }
                return;
            }
            case 4: {
                // Opens the check-in log
                int initialTab = ItemStatsActivity.INITIAL_TAB;
                ItemStatsActivity a = this.activity;
                // Uses the same id sources as the fullscreen launch, but has no points check, so
                // the log always opens.
                long sceneId = ((Number) a.lazyBadges.getValue()).longValue();
                long taskId = ((Number) a.lazyPoints.getValue()).longValue();
                Intent intent = new Intent(a, CheckinLogActivity.class)
                        .putExtra("checkin_log_scene_id", sceneId)
                        .putExtra("checkin_log_task_id", taskId);
                u2.i.d("putExtra(...)", intent);
                a.startActivity(intent);
                return;
            }
            case 5: {
                int initialTab = ItemStatsActivity.INITIAL_TAB;
                range = "points";
                // Modes 5 to 7 each pass one fixed category key to setCategory.
                activity.setCategory(range);
                return;
            }
            case 6: {
                int initialTab = ItemStatsActivity.INITIAL_TAB;
                range = "badges";
                activity.setCategory(range);
                return;
            }
            case 7: {
                int initialTab = ItemStatsActivity.INITIAL_TAB;
                range = "checkin";
                activity.setCategory(range);
                return;
            }
            default: {
                int initialTab = ItemStatsActivity.INITIAL_TAB;
                // Any mode outside 0 to 7 selects the range key "10", which is passed as a string,
                // not a number.
                range = "10";
                activity.setRange(range);
                return;
            }
        }
    }
}
