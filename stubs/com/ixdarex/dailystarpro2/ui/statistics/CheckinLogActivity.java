package com.ixdarex.dailystarpro2.ui.statistics;
public class CheckinLogActivity extends android.app.Activity { public boolean autoLoad; }
