/*
 * After boot completes, hands alarm rescheduling to a background coroutine. It first checks for
 * BOOT_COMPLETED, then CharUtils.shouldRescheduleOnBoot, then that the application is a
 * DailyStarApplication. Only after all three checks pass does it keep the broadcast open and
 * launch BootRescheduleLambda on the IO dispatcher.
 */
package com.ixdarex.dailystarpro2.alarm;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import app.alarm.BootRescheduleLambda;

import tls.CharUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdarex.dailystarpro2.DailyStarApplication;

/**
 * Runs the alarm rescheduling in the background after the device boots.
 */
public final class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (!"android.intent.action.BOOT_COMPLETED".equals(action)) {
            return;
        }

        if (!CharUtils.shouldRescheduleOnBoot(context)) {
            return;
        }

        Context applicationContext = context.getApplicationContext();
        DailyStarApplication app =
                applicationContext instanceof DailyStarApplication ? (DailyStarApplication) applicationContext : null;
        if (app == null) return;

        // goAsync keeps the broadcast active after onReceive returns, and its PendingResult is
        // handed to the coroutine body.
        BroadcastReceiver.PendingResult pendingResult = goAsync();
        BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new BootRescheduleLambda(context, app, pendingResult));
    }
}
