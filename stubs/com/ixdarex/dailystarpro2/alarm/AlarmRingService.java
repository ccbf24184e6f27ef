/*
 * Stand-in, for now: the first-commit src/main/java/com/ixdarex/dailystarpro2/alarm/AlarmRingService.kt
 * joins the build with the alarm issue. The main screen's resume step reads the slot that is
 * ringing, which stays null here since nothing rings before that issue lands. Delete this file
 * when that one joins.
 */
package com.ixdarex.dailystarpro2.alarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class AlarmRingService extends Service {
    public static String currentSlotKey;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
