/*
 * Turns speech progress into a delayed tryStop on the ring service: 2000 ms after an utterance
 * completes and 3000 ms after an error. Posting through the handler runs the stop on that
 * handler's thread; onStart does nothing.
 */
package app.alarm;

import android.os.Handler;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.ixdarex.dailystarpro2.alarm.AlarmRingService;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final Handler handler;
    public final AlarmRingService service;

    public TtsProgressListener(Handler handler, AlarmRingService alarmRingService) {
        this.handler = handler;
        this.service = alarmRingService;
    }

    @Override
    public final void onDone(String str) {
        AlarmServiceRunnable runnable = new AlarmServiceRunnable(this.service, 1);
        this.handler.postDelayed(runnable, 2000L);
    }

    @Override
    public final void onError(String str) {
        Log.e("DailyStarAlarm", "TTS onError for utteranceId=" + str);
        AlarmServiceRunnable runnable = new AlarmServiceRunnable(this.service, 0);
        this.handler.postDelayed(runnable, 3000L);
    }

    @Override
    public final void onStart(String str) {
    }
}
