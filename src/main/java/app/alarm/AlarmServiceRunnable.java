/*
 * Task posted to the ring service's handler that calls tryStop. Both modes take the same path:
 * TtsProgressListener posts mode 0 after a speech error and mode 1 after speech completes.
 */
package app.alarm;

import com.ixdarex.dailystarpro2.alarm.AlarmRingService;

public final class AlarmServiceRunnable implements Runnable {
    public final int mode;
    public final AlarmRingService service;

    public AlarmServiceRunnable(AlarmRingService alarmRingService, int mode) {
        this.mode = mode;
        this.service = alarmRingService;
    }

    @Override
    public final void run() {
        AlarmRingService alarmRingService = this.service;
        switch (this.mode) {
            case 0: {
                String str = AlarmRingService.currentSlotKey;
                alarmRingService.tryStop();
                break;
            }
            default: {
                String str = AlarmRingService.currentSlotKey;
                alarmRingService.tryStop();
                break;
            }
        }
    }
}
