/*
 * Receives the result of a file picker and ignores it when the result is null. Otherwise it starts
 * a coroutine job on the activity's lifecycleScope: kind 0 starts an ImportFromUriJob and any
 * other kind an ExportToUriJob, each built with the activity and the Uri. The activity's
 * suppressListener flag is set just before launch, so a second result arriving while the flag is
 * still true is dropped.
 */
package app.settings.handlers;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

import com.ixdarex.dailystarpro2.ui.settings.BackupRestoreActivity;

/**
 * 备份/导入页面中，文件选择器的结果回调实现。
 * <p>
 * 回调接收的结果为 Object 类型（实际为 {@link Uri}），
 * 通过 {@code kind} 参数区分两种处理路径。
 * <p>
 * 用户选择了文件且当前没有进行中的操作时，置位防抖标志，
 * 并在页面的生命周期协程作用域中启动对应的处理任务。
 */
public final class  BackupFilePickerCallback implements ActivityResultCallback {

    /**
     * 回调类型标识：
     * 0 -- 启动 {@link ImportFromUriJob}
     * 其他 -- 启动 {@link ExportToUriJob}
     */
    public final int kind;

    /** 备份/恢复页面 Activity 引用 */
    public final BackupRestoreActivity activity;

    public BackupFilePickerCallback(BackupRestoreActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    // 处理文件选择结果
    public final void onActivityResult(Object result) {
        int actionKind = this.kind;
        BackupRestoreActivity activity = this.activity;
        // A cancelled picker delivers null, which the cast passes through unchanged and the checks
        // below then skip.
        Uri uri = (Uri) result;
        switch (actionKind) {
            case 0: {
                if (uri == null) {
                    // 用户取消了选择，不做任何处理
                    int defaultFlag = BackupRestoreActivity.DEFAULT_STATE;
                } else if (!activity.suppressListener) {
                    // 置位防抖标志，防止重复操作
                    activity.suppressListener = true;
                    ImportFromUriJob job = new ImportFromUriJob( activity, uri, null);
                    // lifecycleScope ties the job to the activity, so it is cancelled when the
                    // activity is destroyed; EmptyCoroutineContext keeps the scope's own context
                    // and DEFAULT schedules the job at once.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
                }
                break;
            }
            default: {
                if (uri == null) {
                    // 用户取消了选择，不做任何处理
                    int defaultFlag = BackupRestoreActivity.DEFAULT_STATE;
                } else if (!activity.suppressListener) {
                    // 置位防抖标志，防止重复操作
                    activity.suppressListener = true;
                    ExportToUriJob job = new ExportToUriJob( activity, uri, null);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
                }
                break;
            }
        }
    }
}
