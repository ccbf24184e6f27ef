/*
 * Posted retry that calls tryTtsEngine again with every captured argument unchanged except the
 * attempt number, which rises by one. Both modes take the same path; TtsEngineListener posts mode
 * 1 after an engine fails to initialise. The constructor takes attempt first and mode last, the
 * reverse of the field order, so arguments must be passed in that order.
 */
package app.alarm;

import android.content.Context;
import android.os.Handler;

import com.ixdarex.dailystarpro2.alarm.AlarmRingService;

import java.util.List;

import org.json.JSONObject;

public final class RetryTtsRunnable implements Runnable {
    public final int mode;
    public final int attempt;
    public final AlarmRingService service;
    public final Context context;
    public final JSONObject settings;
    public final AlarmRingService fallbackService;
    public final List candidates;
    public final Handler handler;

    public RetryTtsRunnable(int attempt, AlarmRingService alarmRingService, Context context, JSONObject jSONObject, AlarmRingService fallbackService, List list, Handler handler, int mode) {
        this.mode = mode;
        this.attempt = attempt;
        this.service = alarmRingService;
        this.context = context;
        this.settings = jSONObject;
        this.fallbackService = fallbackService;
        this.candidates = list;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // One more than the failed attempt, so attempt 2 retries as attempt 3.
                int nextAttempt = this.attempt + 1;
                AlarmRingService.tryTtsEngine(this.service, this.context, this.settings, this.fallbackService, this.candidates, this.handler, nextAttempt);
                break;
            }
            default: {
                int nextAttempt = this.attempt + 1;
                AlarmRingService.tryTtsEngine(this.service, this.context, this.settings, this.fallbackService, this.candidates, this.handler, nextAttempt);
                break;
            }
        }
    }
}
