package app.settings.handlers;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.dump.SqlDumpHelper;

import com.ixdarex.dailystarpro2.DailyStarApplication;
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;
import com.ixdarex.dailystarpro2.ui.settings.BackupRestoreActivity;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

/**
 * 备份/导入页面中，执行数据导出操作的协程任务。
 * <p>
 * 在 {@link #invokeSuspend} 中执行以下步骤：
 * 1. 通过 Activity 的 ContentResolver 以 "w" 模式打开目标 URI 的输出流
 * 2. 包装 BufferedOutputStream
 * 3. 获取数据库实例，调用 {@link SqlDumpHelper#exportToPlainSql} 写入输出流
 * 4. 刷新并关闭输出流
 * <p>
 * 成功返回 true；无法打开输出流或发生异常时返回 false。
 */
public final class  ExportBackupJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /** 备份/恢复页面 Activity 引用 */
    public final BackupRestoreActivity activity;

    /** 目标导出文件的 URI */
    public final Uri uri;

    /** Application 上下文，用于获取数据库实例 */
    public final DailyStarApplication application;

    public ExportBackupJob(BackupRestoreActivity activity, Uri uri, DailyStarApplication application, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.uri = uri;
        this.application = application;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke builds a fresh job through create and runs its body at once.
        return ((ExportBackupJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Uri uri = this.uri;
        DailyStarApplication application = this.application;
        // Each run gets its own copy of activity, uri and application.
        return new ExportBackupJob( activity,  uri,  application, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean success = false;
        try {
            // 通过 ContentResolver 打开输出文件流
            OutputStream rawOutputStream = this.activity.getContentResolver().openOutputStream(this.uri, "w");
            if (rawOutputStream != null) {
                // 包装为缓冲流，两个流在结束后都会关闭
                try (OutputStream outputStream = rawOutputStream;
                     BufferedOutputStream bufferedStream = new BufferedOutputStream(outputStream)) {
                    // 获取数据库实例并导出到输出流
                    SqlDumpHelper.exportToPlainSql(AppDatabase.lock.getDatabase(this.application), bufferedStream);
                    bufferedStream.flush(); // 刷新缓冲区
                }
                // success is set only after both streams close without an exception. A failure
                // during export, flush or close therefore yields false.
                success = true;
            }
        } catch (Exception e) {
            // 导出失败时返回 false
        }
        return success;
    }
}
