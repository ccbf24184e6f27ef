/*
 * Shows one statistics chart full screen. onCreate reads the type, range, scene and task from the
 * intent, configures the line and bar charts, and wires eight buttons to
 * ChartFullscreenClickListener by array position. Every change of type or range goes through
 * reload. reload restyles the tab and period buttons, shows the progress bar and launches a
 * ChartRefresher in the lifecycle scope, so the load is cancelled with the activity.
 */
package com.ixdarex.dailystarpro2.ui.statistics;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.checkin.CheckinStatsRepository;
import app.checkin.SceneRepository;
import app.statistics.ChartFullscreenClickListener;
import app.statistics.ChartRefresher;
import app.statistics.ChartUtils;
import app.ui.base.BaseActivity;
import app.ui.binding.ChartFullscreenBinding;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import tls.CharUtils;

/**
 * The statistics chart on the whole screen. Extras: chart_type ("points", "badges", "checkin"),
 * chart_range ("10", "week", "month"), and optionally chart_scene_id with chart_task_id for one
 * task's chart; without them it shows the open scene's trend. Type and range switch in place.
 */
public final class ChartFullscreenActivity extends BaseActivity {
    public static final int DEFAULT_ZERO = 0;

    public ChartFullscreenBinding binding;
    /**
     * These are the defaults for a missing extra; onCreate sets both fields again from the intent.
     */
    public String chartType = "points";
    public String chartRange = "10";
    public long sceneId;
    public long taskId;
    /** Counts reloads; a load whose number is no longer the latest is dropped. */
    public int reloadCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("chart_type");
        String range = getIntent().getStringExtra("chart_range");
        chartType = type != null ? type : "points";
        chartRange = range != null ? range : "10";
        // Both ids are 0 when their extras are absent.
        sceneId = getIntent().getLongExtra("chart_scene_id", 0L);
        taskId = getIntent().getLongExtra("chart_task_id", 0L);
        binding = ChartFullscreenBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The library's description label is switched off on both charts before the shared
        // configuration is applied.
        binding.lineChart.getDescription().setEnabled(false);
        binding.barChart.getDescription().setEnabled(false);
        ChartUtils.configureChart(binding.lineChart);
        ChartUtils.configureChart(binding.barChart);
        // Position in this array is the listener's index: 0 close, 1 share, 2 to 4 the ranges, 5
        // to 7 the types; reordering changes what each button does.
        View[] clickables = {binding.closeButton, binding.shareButton, binding.range10, binding.rangeWeek,
                binding.rangeMonth, binding.typePoints, binding.typeBadges, binding.typeCheckin};
        for (int i = 0; i < clickables.length; i++) {
            clickables[i].setOnClickListener(new ChartFullscreenClickListener(this, i));
        }
        reload();
    }

    public void setChartType(String type) {
        // Choosing the type already shown does nothing, so a repeated tap starts no new load.
        if (!type.equals(chartType)) {
            chartType = type;
            reload();
        }
    }

    public void setChartRange(String range) {
        if (!range.equals(chartRange)) {
            chartRange = range;
            reload();
        }
    }

    private void reload() {
        CharUtils.setupTabs(chartType, binding.typePoints, binding.typeBadges, binding.typeCheckin, this);
        CharUtils.setupPeriods(chartRange, binding.range10, binding.rangeWeek, binding.rangeMonth, this);
        // Incremented before the refresher is built, so the refresher captures this reload's
        // number; an earlier load that finishes late holds a smaller number than the field.
        reloadCount++;
        binding.progressBar.setVisibility(View.VISIBLE);
        AppDatabase db = AppDatabase.getDatabase(this);
        // A fresh pair of repositories over the shared database is built for each reload.
        ChartRefresher refresher = new ChartRefresher(reloadCount, this, new CheckinStatsRepository(db), new SceneRepository(this, db));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> refresher.refresh(continuation));
    }
}
