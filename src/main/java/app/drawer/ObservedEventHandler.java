/*
 * Serves as a one-argument callback, used for observers and item handlers, whose kind picks what
 * to do with the value it receives and with the stored target. Depending on the kind, it launches
 * a scene switch, opens a briefing, handles a task tap on the home screen, stores a picked image
 * or icon id, or updates views from an observed Boolean or List. Every branch returns Unit. The
 * target must be the class that the kind's branch casts it to.
 */
package app.drawer;

import app.calendar.CalendarDialogListener;
import app.checkin.SceneWithItemCount;
import app.home.TaskItemUi;
import app.statistics.CheckinLogAdapter;
import app.stats.AppStatistics;
import app.ui.binding.ChartFullscreenBinding;
import app.ui.binding.ChartStatsBinding;
import app.work.ToolbarUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ixdarex.dailystarpro2.MainActivity;
import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;
import com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingActivity;
import com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingListActivity;
import com.ixdarex.dailystarpro2.ui.home.HomeFragment;
import com.ixdarex.dailystarpro2.ui.rewards.RewardEditActivity;
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity;
import com.ixdarex.dailystarpro2.ui.statistics.ChartFullscreenActivity;
import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;
import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment;
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;

import java.util.List;

public final class ObservedEventHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Cases 0 to 6 each have their own branch, and any other value runs the branch that toggles
     * the statistics loading views.
     */
    public final int kind;
    public final Object target;

    public ObservedEventHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value 0 is View.VISIBLE; only case 5 changes it, to GONE, when the observed value is
        // false.
        int visibility = 0;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                SceneWithItemCount sw = (SceneWithItemCount) obj;
                int mainState = MainActivity.DEFAULT_STATE;
                u2.i.e("sw", sw);
                MainActivity mainActivity = (MainActivity) obj2;
                // The coroutine runs in the activity's lifecycleScope, so it is cancelled when the
                // activity is destroyed, and EmptyCoroutineContext leaves that scope's dispatcher
                // unchanged.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SceneSwitchHandlerKt.SceneSwitchHandler(mainActivity, sw, continuation));
                return unit;
            case 1:
                PeriodBriefingEntity row = (PeriodBriefingEntity) obj;
                int briefingState = PeriodBriefingListActivity.NO_VALUE;
                u2.i.e("row", row);
                PeriodBriefingListActivity periodBriefingListActivity = (PeriodBriefingListActivity) obj2;
                long briefingId = row.getId();
                Intent intent = new Intent(periodBriefingListActivity, (Class<?>) PeriodBriefingActivity.class);
                intent.putExtra("briefing_id", briefingId);
                // Briefings opened through this path always carry auto_prompt set to false.
                intent.putExtra("auto_prompt", false);
                periodBriefingListActivity.startActivity(intent);
                return unit;
            case 2:
                TaskItemUi item = (TaskItemUi) obj;
                u2.i.e("item", item);
                HomeFragment fragment = (HomeFragment) obj2;
                Context context = fragment.requireContext();
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("dailystar_retention", 0);
                u2.i.d("getSharedPreferences(...)", sharedPreferences);
                // The tip is shown once: the flag defaults to false, it is set to true before the
                // toast, and every later tap finds it true and skips the toast.
                if (!sharedPreferences.getBoolean("home_long_press_coach_shown_v1", false)) {
                    SharedPreferences sharedPreferences2 = context.getApplicationContext().getSharedPreferences("dailystar_retention", 0);
                    u2.i.d("getSharedPreferences(...)", sharedPreferences2);
                    sharedPreferences2.edit().putBoolean("home_long_press_coach_shown_v1", true).apply();
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(context, R.string.home_long_press_coach_tip, 1).show();
                }
                if (item.isCompleted) {
                    // Completed tasks open the remark editor instead of the task editor
                    AppStatistics.instance.trackEvent("checkin_remark_shown", "home", "retention");
                    EditText editText = new EditText(fragment.requireContext());
                    editText.setHint(fragment.getString(R.string.checkin_remark_hint));
                    String remark = null;
                    CheckinLogEntity checkinLogEntity = item.checkin;
                    if (checkinLogEntity != null) {
                        remark = checkinLogEntity.getRemark();
                    }
                    // With no check-in, or a check-in without a remark, the field starts empty
                    // instead of showing "null".
                    editText.setText(remark == null ? "" : remark);
                    // Padding and minimum height are given in raw pixels, not dp, so their size on
                    // screen depends on the display density.
                    editText.setPadding(48, 32, 48, 32);
                    editText.setMinHeight(80);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle(fragment.getString(R.string.checkin_remark_dialog_title));
                    builder.setMessage(fragment.getString(R.string.checkin_remark_dialog_message));
                    builder.setView(editText);
                    // The save listener is given the fragment, the item and the EditText, so it
                    // can read the text the user typed.
                    builder.setPositiveButton(fragment.getString(R.string.checkin_remark_save), new CalendarDialogListener(fragment, item, editText, 2));
                    // A null listener lets cancel close the dialog without saving anything.
                    builder.setNegativeButton(fragment.getString(R.string.checkin_remark_cancel), null);
                    ToolbarUtils.showDialog(builder);
                } else {
                    SceneEntity sceneEntity = (SceneEntity) fragment.getViewModel().currentScene.getValue();
                    // With no current scene, tapping an incomplete task opens nothing, and only
                    // the first-time toast above can appear.
                    if (sceneEntity != null) {
                        long id = sceneEntity.getId();
                        int createState = CreateTaskActivity.ZERO;
                        fragment.startActivity(ToolbarUtils.createTaskIntent(context, id, item.task.getId()));
                    }
                }
                return unit;
            case 3:
                String id2 = (String) obj;
                int rewardEditState = RewardEditActivity.DEFAULT_REWARD_ID;
                u2.i.e("id", id2);
                RewardEditActivity rewardEditActivity = (RewardEditActivity) obj2;
                // The id is stored before loadImage is called, so that call already finds the new
                // value in imageUrl.
                rewardEditActivity.imageUrl = id2;
                rewardEditActivity.loadImage();
                return unit;
            case 4:
                String id3 = (String) obj;
                int createSceneState = CreateSceneActivity.DEFAULT_INDEX;
                u2.i.e("id", id3);
                CreateSceneActivity createSceneActivity = (CreateSceneActivity) obj2;
                // Both fields are set before updateEmojiPreview, which runs last.
                createSceneActivity.setUsePresetKey(true);
                createSceneActivity.setSceneKey(id3);
                createSceneActivity.updateEmojiPreview();
                return unit;
            case 5:
                boolean visible = ((Boolean) obj).booleanValue();
                ChartFullscreenActivity chartFullscreenActivity = (ChartFullscreenActivity) obj2;
                ChartFullscreenBinding chartFullscreenBinding = chartFullscreenActivity.binding;
                if (chartFullscreenBinding == null) {
                    u2.i.h("binding");
                    throw null;
                }
                TextView textView = (TextView) chartFullscreenBinding.emptyText;
                // For example, false gives 8 (GONE) and true keeps 0 (VISIBLE).
                if (!visible) {
                    visibility = 8;
                }
                textView.setVisibility(visibility);
                return unit;
            case 6:
                List list = (List) obj;
                int checkinState = CheckinLogActivity.DEFAULT_INDEX;
                ((CheckinLogAdapter) obj2).submitList(list);
                return unit;
            default:
                boolean loading = ((Boolean) obj).booleanValue();
                StatisticsFragment statisticsFragment = (StatisticsFragment) obj2;
                ChartStatsBinding chartStatsBinding = statisticsFragment.binding;
                u2.i.b(chartStatsBinding);
                // The loading bar and the next button are always opposite: while loading, the bar
                // is VISIBLE and the button is GONE, and the reverse when loading ends.
                chartStatsBinding.loadingBar.setVisibility(loading ? 0 : 8);
                ChartStatsBinding chartStatsBinding2 = statisticsFragment.binding;
                u2.i.b(chartStatsBinding2);
                chartStatsBinding2.nextButton.setVisibility(loading ? 8 : 0);
                return unit;
        }
    }
}
