/*
 * Imports a backup chosen by Uri by first copying its content into a temporary file in the cache
 * directory. That file is then checked for gzip, read as UTF-8 text, checked for the dump header
 * on its first line, and advanced past blank and comment lines. The first remaining line, together
 * with the reader left positioned just after it, goes to AppDatabase.lock.importLogicalDump, whose
 * result becomes the job's result. Every failure path yields false, and the temporary file is
 * deleted on every path after it was created.
 */
package app.settings.handlers;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.dump.SqlDumpHelper;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;
import com.ixdarex.dailystarpro2.ui.settings.BackupRestoreActivity;

import h.G_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

/**
 * 备份/导入页面中，执行数据导入操作的协程任务。
 * <p>
 * 在 {@link #invokeSuspend} 中执行以下步骤：
 * 1. 在缓存目录创建临时文件，把源 URI 的内容复制进去
 * 2. 根据魔数判断临时文件是否为 gzip 压缩，按 UTF-8 逐行读取
 * 3. 校验首行（去掉开头的 BOM 与空白后）以 "-- dailystarpro-sql-dump v1" 开头
 * 4. 跳过空行和以 "--" 开头的注释行，把第一条语句和剩余内容交给
 *    {@link SqlDumpHelper#importLogicalDump} 导入
 * <p>
 * 返回导入结果；文件为空、格式无效或发生异常时返回 false。临时文件在结束时删除。
 */
public final class  ImportBackupJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /** 备份/恢复页面 Activity 引用 */
    public final BackupRestoreActivity activity;

    /** 备份文件的源 URI */
    public final Uri uri;

    public ImportBackupJob(BackupRestoreActivity activity, Uri uri, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invocation builds a new job through create and runs its body at once, so the
        // activity and Uri carry over but nothing from an earlier run does.
        return ((ImportBackupJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ImportBackupJob( activity,  uri, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean success;
        success = false;
        // If the coroutine was resumed with a failure, throwOnFailure rethrows it before any file
        // work begins.
        ResultKt.throwOnFailure(result);
        // 读取数据库伴生对象（未使用）
        SqlDumpHelper osp = AppDatabase.lock;
        Uri uri = this.uri;
        Context context = this.activity;
        // 在缓存路径创建临时文件暂存需要恢复的备份
        File tempFile;
        try {
            tempFile = File.createTempFile("dsp_import_", ".dat", context.getCacheDir());
        } catch (IOException e) {
            // A failure to create the temp file is logged and the job returns false.
            Log.e("AppDatabase", "importFromUri", e);
            return false;
        }
        // Every later return, including the early ones for a null stream or a bad header, sits
        // inside this try, so the finally block deletes the temp file in all those cases.
        try {
            // 打开源 URI 的输入流
            InputStream rawInputStream = context.getContentResolver().openInputStream(uri);
            if (rawInputStream == null) {
                return false;
            }
            // 将输入流的全部内容复制到临时文件，然后关闭两个流
            try (InputStream inputStream = rawInputStream) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                    G_2.b(inputStream, fileOutputStream);
                }
            }
            // An empty copy, for example from a zero-byte source, is rejected before any parsing.
            if (!tempFile.exists() || tempFile.length() == 0L) {
                return false;
            }
            // 打开临时文件流
            try (FileInputStream fileInput = new FileInputStream(tempFile);
                 PushbackInputStream pushbackStream = new PushbackInputStream(fileInput, 4)) {
                // 通过魔数 (1f 8b) 判断是否为 gzip，否则按纯文本读取
                int byte1 = pushbackStream.read();
                int byte2 = pushbackStream.read();
                if (byte1 == -1 || byte2 == -1) {
                    return false;
                }
                // For example, a file starting with bytes 31 and 139 is read as gzip, while one
                // starting with '-' (45) is read as plain text.
                boolean isGzip = byte1 == 31 && byte2 == 139;
                // 把读出的字节推回
                pushbackStream.unread(byte2);
                pushbackStream.unread(byte1);
                FilterInputStream decompressedStream = isGzip ? new GZIPInputStream(pushbackStream) : pushbackStream;
                Charset charset = kotlin.text.Charsets.UTF_8;
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(decompressedStream, charset));
                // 读取第一行验证文件格式
                String firstLine = bufferedReader.readLine();
                if (firstLine == null) {
                    return false;
                }
                // 去掉开头的 BOM 与空白字符
                char[] controlChars = new char[] {'\ufeff', ' ', '\n', '\r', '\t'};
                int length = firstLine.length();
                int startIdx = 0;
                CharSequence strippedFirstLine;
                while (true) {
                    if (startIdx >= length) {
                        strippedFirstLine = "";
                        break;
                    }
                    char currentChar = firstLine.charAt(startIdx);
                    int charIdx = 0;
                    while (true) {
                        if (charIdx >= 5) {
                            // -1 marks a character not found in the set, which ends the skipping
                            // at this index.
                            charIdx = -1;
                            break;
                        }
                        if (currentChar == controlChars[charIdx]) {
                            break;
                        }
                        charIdx++;
                    }

                    boolean isStartChar = charIdx >= 0;
                    if (!isStartChar) {
                        strippedFirstLine = firstLine.subSequence(startIdx, firstLine.length());
                        break;
                    }

                    startIdx++;
                }

                // The comparison is case-sensitive, so a header in another letter case is
                // rejected.
                if (!kotlin.text.StringsKt.startsWith(strippedFirstLine.toString(), "-- dailystarpro-sql-dump v1", false)) {
                    return false;
                }
                // 逐行跳过空行和注释行（以 -- 开头的行），找到第一个语句
                String trimmedLine;
                // Blank lines and lines starting with "--" after the header are skipped; reaching
                // the end of input before any other line returns false.
                do {
                    String dataLine = bufferedReader.readLine();
                    if (dataLine == null) {
                        // 到达文件末尾：没有可导入的语句
                        return false;
                    }
                    trimmedLine = B2.f_2.j1(dataLine).toString();
                } while (trimmedLine.length() == 0 || kotlin.text.StringsKt.startsWith(trimmedLine, "--", false));
                // 以已读到的第一条语句开始导入
                boolean importResult = AppDatabase.lock.importLogicalDump(context, bufferedReader, trimmedLine);
                return importResult;
            }
        } catch (Exception e) {
            // 捕获异常并记录日志
            Log.e("AppDatabase", "importFromUri", e);
        } finally {
            // 删除临时文件
            tempFile.delete();
        }
        // Reached only after an exception was caught and logged, so success is still false here.
        return success;
    }

    /** 不经声明地重新抛出受检异常 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
