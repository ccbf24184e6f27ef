package app.briefing;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.AppUtils;

/**
 * Sends a crash report only when a Context is found, reporting is allowed and
 * "auto_crash_report_enabled" is not false, which is the default. It then hands off to
 * CrashReporter.previousHandler, or exits with status 2 when there is none.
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
            // A failed lookup is caught here instead of escaping, and the g2.f_2 check below then
            // treats it as having no context.
            applicationContext = T2.d_2.q(error);
        }
        Object outcome;
        try {
            Context context = (Context) (!(applicationContext instanceof g2.f_2) ? applicationContext : null);
            if (context != null && AppUtils.isReportingAllowed(context) && CrashReporter.getPreferences(context).getBoolean("auto_crash_report_enabled", true)) {
                CrashReporter.sendCrashReport(context, thread, throwable);
            }
            outcome = g2.l_2.a;
        } catch (Throwable error) {
            // A failure while reporting is caught too, so the original crash still reaches the
            // chained handler.
            outcome = T2.d_2.q(error);
        }
        g2.g_2.a(outcome);
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = CrashReporter.previousHandler;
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
