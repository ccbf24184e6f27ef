/*
 * Installs a process-wide uncaught-exception handler, writes crash details to a single summary
 * file under the app's files directory, and schedules upload attempts for a pending report.
 * writeCrashReport sets a pending marker in the "dailystar_crash" preferences only after the file
 * is written. install and CrashUploadTask read that marker through hasPendingReport to decide
 * whether to try an upload. The shared OkHttpClient is built lazily, on its first use.
 */
package app.briefing;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.stats.TimeoutConfigProvider;
import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CrashReporter {
    /**
     * Guards install so that the previous handler is captured and replaced at most once per
     * process, even if install runs again.
     */
    public static final AtomicBoolean installed = new AtomicBoolean(false);
    /**
     * The handler that was set before install replaced it; it stays null until install runs.
     */
    public static Thread.UncaughtExceptionHandler defaultHandler;
    public static final kotlin.Lazy<okhttp3.OkHttpClient> httpClient;

    static {
        TimeoutConfigProvider m = new TimeoutConfigProvider(1);
        // The provider builds the client only on the first getValue, which CrashUploadTask calls.
        httpClient = kotlin.LazyKt.lazy(m);
    }

    public static boolean hasPendingReport(Context context) {
        String string = getPrefs(context).getString("crash_upload.pending", null);
        // A missing value counts as no pending report; a stored value is further passed through
        // B2.f_2.S0 before it counts as pending.
        return (string == null || B2.f_2.S0(string)) ? false : true;
    }

    public static final void install(Application application) {
        // Nothing is installed or scheduled until the privacy terms are accepted, so a later call
        // after acceptance can still install.
        if (!AppUtils.isPrivacyTermsAccepted(application)) return;

        AtomicBoolean atomicBoolean = installed;
        if (atomicBoolean.compareAndSet(false, true)) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler());
        }

        if (getPrefs(application).getBoolean("auto_crash_report_enabled", true)
                && hasPendingReport(application)) {
            // Three mode-0 tasks run on the main thread at 3 s, 30 s and 120 s. Each rechecks the
            // marker, so once an upload has cleared it, the later tasks start no thread.
            long[] longData = {3000, 30000, 120000};
            Handler handler = new Handler(Looper.getMainLooper());
            for (int i = 0; i < 3; i++) {
                long j = longData[i];
                handler.postDelayed(new CrashUploadTask(application, 0), j);
            }

        }

    }

    public static String timestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String format = dateFormat.format(new Date());
        u2.i.d("format(...)", format);
        return format;
    }

    public static void writeCrashReport(Context context, Thread thread, Throwable th) throws IOException {
        File dir = new File(context.getFilesDir(), "crash_reports");
        // If the directory can neither be found nor created, the crash is not recorded and no
        // marker is set.
        if (dir.exists() || dir.mkdirs()) {
            String subject = "DailyStarPro crash " + timestamp();
            StringWriter writer = new StringWriter();
            th.printStackTrace(new PrintWriter(writer));
            String errorMessage = th.getMessage();
            StringBuilder sb = new StringBuilder();
            sb.append("thread=").append(thread.getName()).append('\n');
            sb.append("exception=").append(th.getClass().getName()).append('\n');
            sb.append("message=").append(errorMessage != null ? errorMessage : "").append('\n');
            sb.append("device_manufacturer=").append(Build.MANUFACTURER).append('\n');
            sb.append("device_model=").append(Build.MODEL).append('\n');
            sb.append("android_sdk=").append(Build.VERSION.SDK_INT).append('\n');
            sb.append("android_release=").append(Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "").append('\n');
            sb.append("app_version=").append("2.9").append('\n');
            sb.append("version_code=").append("29").append('\n');
            sb.append("dist_channel=").append("official").append('\n');
            sb.append("locale=").append(LanguageResolver.resolveLanguage(context)).append('\n');
            sb.append('\n');
            sb.append(writer.toString());
            // The detail is capped at 20000 characters. The summary with its header is then capped
            // again at 20000, so the header can push the tail of the detail off the end.
            String truncated = kotlin.text.StringsKt.take(sb.toString(), 20000);

            // Every crash overwrites this same file, so only the latest report is kept.
            File summaryFile = new File(dir, "crash_summary.txt");
            StringBuilder summary = new StringBuilder();
            summary.append("DailyStarPro Android crash report").append('\n');
            summary.append("subject: ").append(subject).append('\n');
            summary.append("version: ").append("2.9").append(" (").append("29").append(")").append('\n');
            summary.append("channel: ").append("official").append('\n');
            summary.append("time: ").append(timestamp()).append('\n');
            summary.append('\n');
            summary.append("detail:").append('\n');
            summary.append(truncated);
            String summaryStr = kotlin.text.StringsKt.take(summary.toString(), 20000);

            Charset charset = kotlin.text.Charsets.UTF_8;
            u2.i.e("charset", charset);
            FileOutputStream fileOutputStream = new FileOutputStream(summaryFile);
            try {
                fileOutputStream.write(summaryStr.getBytes(charset));
            } catch (Throwable e) {
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, e);
                // On a failed write the stream is closed with the error attached and the error is
                // rethrown, so the marker below is not set.
                throw e;
            }
            fileOutputStream.close();

            // Mark pending for remote upload.
            getPrefs(context).edit().putString("crash_upload.pending", timestamp()).commit();
        }
    }

    public static SharedPreferences getPrefs(Context context) {
        // Mode 0 is MODE_PRIVATE. Going through the application context gives the same store
        // whatever context is passed in.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("dailystar_crash", 0);
        u2.i.d("getSharedPreferences(...)", sharedPreferences);
        return sharedPreferences;
    }

}
