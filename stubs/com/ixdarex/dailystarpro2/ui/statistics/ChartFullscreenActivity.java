package com.ixdarex.dailystarpro2.ui.statistics;
public class ChartFullscreenActivity extends android.app.Activity { }
