package app.briefing;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.AppUtils;

/**
 * Sends a crash report only when a Context is found, reporting is allowed and
 * "auto_crash_report_enabled" is not false, which is the default. It then hands off to
 * CrashReporter.defaultHandler, or exits with status 2 when there is none.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        AtomicBoolean installed = CrashReporter.installed;
        u2.i.b(thread);
        u2.i.b(throwable);
        // No Context is handed to the handler, so the current Application is looked up through ActivityThread.
        Object applicationContext;
        try {
            Object currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class<?>[]) null).invoke(null, (Object[]) null);
            Context context = currentApplication instanceof Application ? (Application) currentApplication : null;
            applicationContext = context != null ? context.getApplicationContext() : null;
        } catch (Throwable error) {
            // A failed lookup is caught here instead of escaping, and the Result.Failure check below then
            // treats it as having no context.
            applicationContext = kotlin.ResultKt.createFailure(error);
        }
        Object outcome;
        try {
            Context context = (Context) (!(applicationContext instanceof kotlin.Result.Failure) ? applicationContext : null);
            if (context != null && AppUtils.isPrivacyTermsAccepted(context) && CrashReporter.getPrefs(context).getBoolean("auto_crash_report_enabled", true)) {
                CrashReporter.writeCrashReport(context, thread, throwable);
            }
            outcome = kotlin.Unit.INSTANCE;
        } catch (Throwable error) {
            // A failure while reporting is caught too, so the original crash still reaches the
            // chained handler.
            outcome = kotlin.ResultKt.createFailure(error);
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = CrashReporter.defaultHandler;
        // Chaining keeps the previous handler's crash behaviour. The process exits with status 2
        // only when no previous handler exists.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        } else {
            System.exit(2);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
