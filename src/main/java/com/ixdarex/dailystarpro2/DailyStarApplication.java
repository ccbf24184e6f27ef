package com.ixdarex.dailystarpro2;

import android.app.Application;

import androidx.work.Configuration;

/**
 * The process's application. The build merges no library manifests, so WorkManager is initialised
 * on demand from the configuration this class provides.
 */
public class DailyStarApplication extends Application implements Configuration.Provider {

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
