/*
 * Restarts engine selection by calling tryTtsEngine with attempt 1 and the captured settings,
 * candidates and services. TtsFallbackListener posts it after default-engine init fails. The
 * constructor takes context first and the slot JSON last, unlike the field order.
 */
package app.alarm;

import android.content.Context;
import android.os.Handler;

import com.ixdarex.dailystarpro2.alarm.AlarmRingService;

import java.util.List;

import org.json.JSONObject;

public final class TtsRestartRunnable implements Runnable {
    public final AlarmRingService service;
    public final Context context;
    public final JSONObject settings;
    public final AlarmRingService fallbackService;
    public final List candidates;
    public final Handler handler;

    public TtsRestartRunnable(Context context, Handler handler, AlarmRingService alarmRingService, AlarmRingService fallbackService, List list, JSONObject jSONObject) {
        this.service = alarmRingService;
        this.context = context;
        this.settings = jSONObject;
        this.fallbackService = fallbackService;
        this.candidates = list;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Handler handler = this.handler;
        AlarmRingService.tryTtsEngine(this.service, this.context, this.settings, this.fallbackService, this.candidates, handler, 1);
    }
}
