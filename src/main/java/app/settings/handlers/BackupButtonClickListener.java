/*
 * Routes a click on the backup and restore screen by the action code fixed at construction. Code 0
 * finishes the activity. Code 1 shows a confirmation dialog whose positive button is handled by a
 * DialogButtonClickListener built with code 2. Every other value launches the activity's
 * backupLauncher. The dialog and launcher branches do nothing while the activity's
 * suppressListener flag is true, and this listener only reads that flag, never sets or clears it.
 */
package app.settings.handlers;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.drawer.DialogButtonClickListener;
import app.work.ToolbarUtils;

import com.ixdarex.dailystarpro2.ui.settings.BackupRestoreActivity;

/**
 * 备份/导入页面中按钮的点击事件监听器实现。
 * <p>
 * 通过 {@code action} 区分三种点击：
 * 0 -- 关闭当前页面；
 * 1 -- 没有进行中的操作时弹出确认对话框，确认按钮交给 {@link DialogButtonClickListener} 处理；
 * 其他 -- 没有进行中的操作时以字符串资源为参数启动文件选择器。
 * <p>
 * 各操作路径均使用 {@code suppressListener} 标志防抖，
 * 防止用户在操作进行中重复点击触发多次操作。
 */
public final class  BackupButtonClickListener implements View.OnClickListener {

    /**
     * 操作类型标识：
     * 0 -- 关闭页面
     * 1 -- 弹出确认对话框
     * 其他 -- 启动文件选择器
     */
    public final int action;

    /** 备份/恢复页面 Activity 引用 */
    public final BackupRestoreActivity activity;

    public BackupButtonClickListener(BackupRestoreActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    // 点击事件处理
    public final void onClick(View view) {
        int actionType = this.action;
        BackupRestoreActivity activity = this.activity;
        // The action is read on each click, so an unrecognised code falls into the launcher branch
        // rather than being ignored.
        switch (actionType) {
            case 0: {
                int defaultFlag = BackupRestoreActivity.DEFAULT_STATE;
                // 关闭当前页面
                activity.finish();
                break;
            }
            case 1: {
                // 先检查是否正在执行其他操作
                if (!activity.suppressListener) {
                    // 构建确认对话框
                    MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(activity);
                    alertBuilder.setTitle( 2131886927);
                    alertBuilder.setMessage( 2131886926);
                    alertBuilder.setNegativeButton( 2131886216, null);
                    // The negative button gets a null listener, so it only dismisses the dialog;
                    // all confirm work goes through the code-2 listener.
                    DialogButtonClickListener confirmListener = new DialogButtonClickListener( activity, 2);
                    alertBuilder.setPositiveButton( 2131886712, confirmListener);
                    ToolbarUtils.showDialog(alertBuilder);
                }
                break;
            }

            default: {
                // 先检查是否正在执行其他操作
                if (!activity.suppressListener) {
                    // 启动文件选择器
                    ActivityResultLauncher<String> launcher = activity.backupLauncher;
                    // The resolved string is the launcher's input; the picked result reaches
                    // whatever callback was registered with backupLauncher, not this class.
                    String input = activity.getString( 2131886920);
                    launcher.launch(input);
                }
                break;
            }
        }
    }
}
