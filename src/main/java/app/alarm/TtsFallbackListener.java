/*
 * Init listener used when no candidate engine list is in play. On success it passes ringService,
 * not fallbackService, to initTts. On failure it logs and posts a TtsRestartRunnable that calls
 * tryTtsEngine with attempt 1. The constructor order matches TtsRestartRunnable's, so the
 * arguments pass straight through.
 */
package app.alarm;

import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.ixdarex.dailystarpro2.alarm.AlarmRingService;

import java.util.List;

import org.json.JSONObject;

public final class TtsFallbackListener implements TextToSpeech.OnInitListener {
    public final Context appContext;
    public final Handler handler;
    public final AlarmRingService ringService;
    public final JSONObject slotJson;
    public final AlarmRingService fallbackService;
    public final List candidates;

    public TtsFallbackListener(Context context, Handler handler, AlarmRingService alarmRingService, AlarmRingService fallbackService, List list, JSONObject jSONObject) {
        this.handler = handler;
        this.ringService = alarmRingService;
        this.appContext = context;
        this.slotJson = jSONObject;
        this.fallbackService = fallbackService;
        this.candidates = list;
    }

    @Override
    public final void onInit(int status) {
        Handler handler = this.handler;
        Context context = this.appContext;
        JSONObject jSONObject = this.slotJson;
        AlarmRingService alarmRingService = this.fallbackService;
        AlarmRingService alarmRingService2 = this.ringService;
        List list = this.candidates;
        if (status == 0) {
            AlarmRingService.initTts(handler, alarmRingService2);
        } else {
            String currentSlotKey = AlarmRingService.currentSlotKey;
            Log.w("DailyStarAlarm", "TTS onInit failed default/no-list status=" + status);
            handler.post(new TtsRestartRunnable(context, handler, alarmRingService2, alarmRingService, list, jSONObject));
        }
    }
}
