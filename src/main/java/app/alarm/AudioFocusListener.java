/*
 * Receives audio focus changes during a ring; the handler only reads currentSlotKey and changes
 * nothing.
 */
package app.alarm;

import android.media.AudioManager;

import com.ixdarex.dailystarpro2.alarm.AlarmRingService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focusChange) {
        String str = AlarmRingService.currentSlotKey;
    }
}
