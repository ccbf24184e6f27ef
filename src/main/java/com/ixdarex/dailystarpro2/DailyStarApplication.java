package com.ixdarex.dailystarpro2;

import android.app.Application;

import androidx.work.Configuration;

import app.briefing.CrashReporter;
import app.stats.AppStatistics;
import app.util.AppUtils;

/**
 * The process's application. The build merges no library manifests, so WorkManager is initialised
 * on demand from the configuration this class provides.
 */
public class DailyStarApplication extends Application implements Configuration.Provider {

    /** Crash reports and usage statistics start only after the user's consent. */
    @Override
    public void onCreate() {
        super.onCreate();
        if (AppUtils.isPrivacyTermsAccepted(this)) {
            CrashReporter.install(this);
        }
        if (AppStatistics.isCollectionEnabled(this)) {
            AppStatistics.instance.start(this);
        }
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
