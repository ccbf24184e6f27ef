/*
 * Init listener for one candidate speech engine, named by pkg. On status 0 (success) it hands the
 * handler and service to initTts. On any other status it logs and posts a RetryTtsRunnable
 * carrying the same attempt number and arguments. That runnable calls tryTtsEngine with attempt
 * plus one, so each failure advances the count. Posting through the handler runs the retry on the
 * handler's thread rather than inside this callback.
 */
package app.alarm;

import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.ixdarex.dailystarpro2.alarm.AlarmRingService;

import java.util.List;

import org.json.JSONObject;

public final class TtsEngineListener implements TextToSpeech.OnInitListener {
    public final String pkg;
    public final Handler handler;
    public final AlarmRingService service;
    public final int attempt;
    public final Context context;
    public final JSONObject settings;
    public final AlarmRingService fallbackService;
    public final List candidates;

    public TtsEngineListener(String str, Handler handler, AlarmRingService alarmRingService, int attempt, Context context, JSONObject jSONObject, AlarmRingService fallbackService, List list) {
        this.pkg = str;
        this.handler = handler;
        this.service = alarmRingService;
        this.attempt = attempt;
        this.context = context;
        this.settings = jSONObject;
        this.fallbackService = fallbackService;
        this.candidates = list;
    }

    @Override
    public final void onInit(int status) {
        String currentSlotKey = AlarmRingService.currentSlotKey;
        String str = this.pkg;
        Handler handler = this.handler;
        AlarmRingService alarmRingService = this.service;
        int i2 = this.attempt;
        Context context = this.context;
        JSONObject jSONObject = this.settings;
        AlarmRingService alarmRingService2 = this.fallbackService;
        List list = this.candidates;
        if (status == 0) {
            Log.i("DailyStarAlarm", "TTS engine OK pkg=" + str);
            AlarmRingService.initTts(handler, alarmRingService);
            return;
        }
        Log.w("DailyStarAlarm", "TTS onInit failed pkg=" + str + " status=" + status + ", try next");
        // Mode 1 and the unchanged attempt are passed; the increment happens inside
        // RetryTtsRunnable.
        handler.post(new RetryTtsRunnable(i2, alarmRingService, context, jSONObject, alarmRingService2, list, handler, 1));
    }
}
