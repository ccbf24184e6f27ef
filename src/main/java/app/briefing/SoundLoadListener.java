/*
 * Finishes a deferred play of CheckInHelper's sound: a successful load (status 0) of soundId sets
 * soundLoaded and plays the sound if a play was already requested.
 */
package app.briefing;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0 && sampleId == CheckInHelper.soundId) {
            CheckInHelper.soundLoaded = true;
            // Play a sound that was requested before loading finished
            if (CheckInHelper.soundPending) {
                // Cleared before play so the pending sound plays at most once; volume 0.42 on both
                // channels, priority 1, no loop, normal rate.
                CheckInHelper.soundPending = false;
                try {
                    soundPool.play(sampleId, 0.42f, 0.42f, 1, 0, 1.0f);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
