/*
 * Dispatches clicks on the reminder settings screen by the kind fixed at construction. Kinds 0 and
 * 1 lead to battery optimisation settings, and kind 2 finishes the activity. Kind 3 checks the
 * exact alarm permission and either confirms with a toast or shows a dialog whose positive button
 * goes to a DialogButtonClickListener built with code 3. Kind 4 handles notification permission,
 * and any other value opens the exact alarm request screen. Intent starts in kind 0 and the
 * default branch are wrapped, so a failed start falls back instead of crashing the click.
 */
package app.settings.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import app.drawer.DialogButtonClickListener;
import app.work.ToolbarUtils;

import com.ixdarex.dailystarpro2.ui.settings.ReminderSettingsActivity;

/**
 * 提醒设置页面中，按钮点击事件的统一监听器实现。
 * <p>
 * 通过 {@code kind} 参数区分：
 * 0 -- 请求忽略电池优化，失败时改为打开电池优化设置页；
 * 1 -- 打开电池优化设置页；
 * 2 -- 关闭当前页面；
 * 3 -- 检查权限并刷新状态，已具备时提示，否则弹出引导对话框；
 * 4 -- Android 13 及以上请求通知权限，否则打开通知设置；
 * 其他 -- Android 12 及以上打开精确闹钟设置页。
 */
public final class  ReminderClickListener implements View.OnClickListener {

    /**
     * 操作类型标识，见类说明
     */
    public final int kind;

    /** 提醒设置页面 Activity 引用 */
    public final ReminderSettingsActivity activity;

    public ReminderClickListener(ReminderSettingsActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    // 点击事件处理
    public final void onClick(View view) {
        int actionType = this.kind;
        ReminderSettingsActivity activity = this.activity;
        switch (actionType) {
            case 0: {
                int defaultFlag = ReminderSettingsActivity.DEFAULT_FLAG;
                // The toast is shown before the intent is tried, so it appears whether or not the
                // system screen opens; 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, activity.getString( 2131886944), 0).show();
                try {
                    // 请求忽略电池优化
                    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    // A "package:" Uri names this app, so the system request concerns this package
                    // only.
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // 无法启动时改为打开电池优化设置页
                    activity.openBatteryOptimizationSettings();
                }
                break;
            }
            case 1: {
                int defaultFlag = ReminderSettingsActivity.DEFAULT_FLAG;
                activity.openBatteryOptimizationSettings();
                break;
            }
            case 2: {
                int defaultFlag = ReminderSettingsActivity.DEFAULT_FLAG;
                activity.finish();
                break;
            }
            case 3: {
                int defaultFlag = ReminderSettingsActivity.DEFAULT_FLAG;
                // The permission is read before refreshStatus runs, so the toast-or-dialog choice
                // uses that earlier reading.
                boolean hasExactAlarmPermission = ToolbarUtils.hasExactAlarmPermission(activity);
                activity.refreshStatus();
                if (hasExactAlarmPermission) {
                    Toast toast = Toast.makeText(activity, activity.getString( 2131886958), 0);
                    toast.show();
                } else {
                    // 显示说明对话框，确定按钮交给 DialogButtonClickListener 处理
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                                        dialogBuilder.setTitle(activity.getString( 2131886956));
                    dialogBuilder.setMessage(activity.getString( 2131886957));
                    String goToSettingsText = activity.getString( 2131886923);
                    // Code 3 selects which handler DialogButtonClickListener runs for the settings
                    // button; the negative button with a null listener only dismisses.
                    DialogButtonClickListener listener = new DialogButtonClickListener( activity, 3);
                    dialogBuilder.setPositiveButton(goToSettingsText, listener);
                    dialogBuilder.setNegativeButton(activity.getString( 2131886216), null);
                    ToolbarUtils.showDialog(dialogBuilder);
                }
                break;
            }
            case 4: {
                // Runtime notification permission exists from API 33 (Android 13); older versions
                // only get the settings screen.
                if (Build.VERSION.SDK_INT >= 33) {
                    // 请求通知权限
                    ActivityResultLauncher<String> permissionLauncher = activity.notificationPermissionLauncher;
                    // The grant result goes to the callback registered with
                    // notificationPermissionLauncher, not back here.
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    int defaultFlag = ReminderSettingsActivity.DEFAULT_FLAG;
                    ToolbarUtils.openNotificationSettings(activity);
                }
                break;
            }

            default: {
                int defaultFlag = ReminderSettingsActivity.DEFAULT_FLAG;
                // This toast runs before the version check, so below API 31 it is the only visible
                // effect.
                Toast.makeText(activity, activity.getString( 2131886944), 0).show();
                if (Build.VERSION.SDK_INT >= 31) {
                    // 尝试启动系统精确闹钟设置页面
                    String packageName = activity.getPackageName();
                    try {
                        // The first attempt scopes the request to this package; if that throws,
                        // the same action is retried without data.
                        Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                        intent.setData(Uri.parse("package:" + packageName));
                        activity.startActivity(intent);
                    } catch (Exception primaryError) {
                        // 带包名的方式失败：尝试不带数据的 Intent
                        try {
                            activity.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
                        } catch (Exception fallbackError) {
                            // 备用方式也失败：显示 Toast 提示
                            String failMsg = activity.getString( 2131886942);
                            // Duration 1 is Toast.LENGTH_LONG, keeping the failure message up
                            // longer than the short hint above.
                            Toast failToast = Toast.makeText(activity, failMsg, 1);
                            failToast.show();
                        }
                    }
                }
            }
        }
    }
}
