/*
 * Runs the alarm as a foreground service. For one slot at a time it posts a notification with a
 * full-screen screen, then either speaks a text through TextToSpeech or loops a ringtone, with
 * optional vibration. onStartCommand dispatches on the intent action: start a ring, silence but
 * keep the notification, finish the final ring, remove a slot, or dismiss all. Slot data are JSON
 * objects loaded and saved through ToolbarUtils. The static currentSlotKey names the ringing slot,
 * and tryStop checks it to decide whether to speak again or shut down. Teardown goes through
 * stopPlayback, stopVibration and releaseWakeLock, which reset the player, engine, handler, audio
 * focus and wake lock.
 */
package com.ixdarex.dailystarpro2.alarm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Icon
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.util.Log
import app.alarm.AudioFocusListener
import app.alarm.ReminderUtil
import app.alarm.SlotJsonReader
import app.alarm.TtsProgressListener
import app.work.ToolbarUtils
import com.ixdarex.dailystarpro2.R
import tls.CharUtils
import java.io.File
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject

/**
 * Holds one set of playback resources at a time: starting a ring or TTS first tears down the
 * previous player, engine and handler, so the fields below describe only the latest slot.
 */
class AlarmRingService : Service() {
    /**
     * Set only after a ringtone has been prepared and started; stopPlayback releases and clears
     * it.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Kept only so stopVibration can cancel the repeating waveform; it stays null when vibration
     * is off or fails.
     */
    private var vibrator: Vibrator? = null
    /**
     * Engine being tried or in use; tryTtsEngine shuts down the previous instance before it
     * creates the next.
     */
    private var tts: TextToSpeech? = null
    /**
     * Main-looper handler shared by engine retries and the utterance progress listener;
     * stopPlayback removes all of its pending callbacks.
     */
    private var handler: Handler? = null
    /**
     * Becomes true only in onTtsInitialized; speakTts returns early while it is false, so calls
     * made during engine setup are dropped.
     */
    private var ttsReady = false

    /**
     * Partial wake lock held while an alarm sounds; acquireWakeLock replaces any existing one.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * The request given to requestAudioFocus on API 26+, kept so the same object can later be
     * abandoned.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Releases any earlier lock first, then takes a new partial lock with a 15-minute timeout (15
     * * 60 * 1000 = 900000 ms). The CPU stays awake during the ring, and the lock still expires by
     * itself if no stop path runs.
     */
    private fun acquireWakeLock() {
        try {
            releaseWakeLock()
            val pm = getSystemService(Context.POWER_SERVICE) as? PowerManager
                ?: return
            val wl = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "DailyStarPro:AlarmRing"
            )
            // Without reference counting, a single release drops the lock however many acquire
            // calls came before.
            wl.setReferenceCounted(false)
            wl.acquire(15 * 60 * 1000L)
            wakeLock = wl
        } catch (_: Exception) {}
    }

    /**
     * Releases only while the lock is still held, because the timeout may already have dropped it;
     * the field is cleared even if release throws.
     */
    private fun releaseWakeLock() {
        try {
            wakeLock?.let { if (it.isHeld) it.release() }
        } catch (_: Exception) {}
        wakeLock = null
    }

    /** 読み上げテキスト（{{TTS_NOW_TIME}} を含みうる） */
    private var ttsText: String = ""
    /** 現在時刻読み上げのロケール */
    private var ttsLocale: String = "zh"

    // ── 停止・後始末 ─────────────────────────────────────────────────────

    private fun abandonAudioFocus() {
        // Returns focus that speakTts requested. API 26+ abandons the stored request; older
        // releases use the legacy call with a null listener, which matches the null listener of
        // the legacy request.
        val am = getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let { am.abandonAudioFocusRequest(it) }
            audioFocusRequest = null
        } else {
            @Suppress("DEPRECATION")
            am.abandonAudioFocus(null)
        }
    }

    private fun stopPlayback() {
        // Stops the looping player only if it is playing, but always releases it.
        try { mediaPlayer?.let { if (it.isPlaying) it.stop(); it.release() } } catch (_: Exception) {}
        mediaPlayer = null
        try {
            // Removing every handler callback cancels pending engine retries and any posted
            // utterance work before the engine is shut down.
            handler?.removeCallbacksAndMessages(null)
            tts?.stop()
            tts?.shutdown()
        } catch (_: Exception) {}
        abandonAudioFocus()
        // TTS fields go back to their initial values, so the next startTts begins with no engine,
        // empty text, locale zh and ttsReady false.
        tts = null
        handler = null
        ttsReady = false
        ttsText = ""
        ttsLocale = "zh"
    }

    private fun stopVibration() {
        // Cancels the repeating waveform from startVibration; a null vibrator means there is
        // nothing to cancel.
        try { vibrator?.cancel() } catch (_: Exception) {}
        vibrator = null
    }

    override fun onDestroy() {
        // Clearing the shared key first means tryStop, if it still runs, takes its stop branch
        // instead of speaking again.
        currentSlotKey = null
        stopPlayback()
        stopVibration()
        releaseWakeLock()
        super.onDestroy()
    }

    // ── サービスステータス ──────────────────────────────────────────────

    private fun stopAlarmService() {
        // Drops the wake lock, leaves foreground state and removes the notification, then stops
        // the service. API 24+ uses the flag form and older releases the boolean form.
        releaseWakeLock()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
        } catch (_: Throwable) {}
        stopSelf()
    }

    /**
     * Every branch returns START_NOT_STICKY, so the system does not restart the service after
     * killing it. A null intent is still handled by stopping at once.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val ctx = applicationContext
        if (intent == null) {
            stopAlarmService()
            return START_NOT_STICKY
        }

        // The channel must exist before any startForeground below posts to it on API 26+; the
        // helper returns early when the channel already exists.
        createNotificationChannel(ctx)

        // Dismiss all: clears the ringing slot and tears down sound, vibration, wake lock and
        // foreground state without touching stored slot data.
        if (intent.action == "com.ixdarex.dailystarpro2.ALARM_DISMISS_ALL_RINGING") {
            currentSlotKey = null
            stopPlayback()
            stopVibration()
            releaseWakeLock()
            stopAlarmService()
            return START_NOT_STICKY
        }

        // Silence: stops sound, vibration and wake lock but keeps the notification in the
        // foreground, flagged with playbackSilenced so buildNotification adds the continue
        // subtext.
        if (intent.action == "com.ixdarex.dailystarpro2.ALARM_SILENCE_KEEP_NOTIF") {
            stopPlayback()
            stopVibration()
            releaseWakeLock()
            // The target is the slot this service is ringing, else the first slot ToolbarUtils
            // reports as ringing; with neither, or with no stored data, the notification is
            // removed and the service stops.
            val targetKey = currentSlotKey ?: ToolbarUtils.getRingingSlots(ctx).firstOrNull()
            if (targetKey == null || targetKey.isBlank()) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        stopForeground(STOP_FOREGROUND_REMOVE)
                    } else {
                        @Suppress("DEPRECATION")
                        stopForeground(true)
                    }
                } catch (_: Throwable) {}
                stopSelf()
                return START_NOT_STICKY
            }
            currentSlotKey = targetKey
            val slotJson = ToolbarUtils.loadSlot(ctx, targetKey)
            if (slotJson == null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        stopForeground(STOP_FOREGROUND_REMOVE)
                    } else {
                        @Suppress("DEPRECATION")
                        stopForeground(true)
                    }
                } catch (_: Throwable) {}
                stopSelf()
                return START_NOT_STICKY
            }
            try {
                // The flag is persisted so any later rebuild of this notification from the stored
                // slot shows the silenced state; a save failure is ignored.
                slotJson.put("playbackSilenced", true)
                ToolbarUtils.saveSlot(ctx, targetKey, slotJson)
            } catch (_: Exception) {}
            // The fallback id keeps the low 15 bits of the key hash and adds 10000, giving
            // 10000..42767. A hash of 0x12345 masks to 0x2345 = 9029, so the id is 19029. Every
            // branch and buildNotification use the same formula, so one key always maps to one id.
            val notifId = slotJson.optInt("notificationId", targetKey.hashCode().and(0x7FFF) + 10000)
            try {
                // Posting again under the same id replaces the ringing notification in place with
                // the silenced version; a failure is only logged.
                startForeground(notifId, buildNotification(ctx, slotJson))
            } catch (e: Exception) {
                Log.w("DailyStarAlarm", "handleSilencePlaybackKeepNotification: startForeground failed", e)
            }
            return START_NOT_STICKY
        }

        // Final ring done: stops sound and vibration, removes the slot, and leaves its
        // notification posted after the service stops.
        if (intent.action == "com.ixdarex.dailystarpro2.ALARM_FINAL_RING_KEEP_NOTIF") {
            // The key comes from the intent extra when it is non-blank after trimming, else from
            // the current slot, else from the first ringing slot.
            val slotKey = intent.getStringExtra("slotKey")
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?: currentSlotKey
                ?: ToolbarUtils.getRingingSlots(ctx).firstOrNull()

            if (slotKey == null || slotKey.isBlank()) {
                stopAlarmService()
                return START_NOT_STICKY
            }

            createNotificationChannel(ctx)
            stopPlayback()
            stopVibration()
            releaseWakeLock()
            ToolbarUtils.removeSlot(ctx, slotKey)
            // The shared key is cleared only when it names this slot, so a different ringing slot
            // keeps its claim.
            if (currentSlotKey == slotKey) currentSlotKey = null

            val slotJson = ToolbarUtils.loadSlot(ctx, slotKey)
            if (slotJson == null) {
                stopAlarmService()
                return START_NOT_STICKY
            }

            val notifId = slotJson.optInt("notificationId", slotKey.hashCode().and(0x7FFF) + 10000)
            val notification = buildNotification(ctx, slotJson)
            val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                // On API 26+ the notification is first put in the foreground under this id and
                // then detached, so it stays posted after the service stops; notify then posts it
                // again under the same id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForeground(notifId, notification)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(STOP_FOREGROUND_DETACH)
                } else {
                    @Suppress("DEPRECATION")
                    stopForeground(false)
                }
                nm.notify(notifId, notification)
            } catch (e: Exception) {
                Log.e("DailyStarAlarm", "handleFinalRingDoneKeepNotification", e)
                try { nm.notify(notifId, notification) } catch (_: Exception) {}
            }
            stopSelf()
            return START_NOT_STICKY
        }

        // Remove slot: cancels that slot's notification and deletes the slot, then stops if
        // nothing else rings, or switches to the last remaining slot.
        if (intent.action == "com.ixdarex.dailystarpro2.ALARM_REMOVE_SLOT") {
            val removeKey = intent.getStringExtra("slotKey")
            if (!removeKey.isNullOrBlank()) {
                val sj = ToolbarUtils.loadSlot(ctx, removeKey)
                if (sj != null) {
                    // The id uses the same fallback formula as when it was posted, so the cancel
                    // targets that same notification.
                    val notifId = sj.optInt("notificationId", removeKey.hashCode().and(0x7FFF) + 10000)
                    (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(notifId)
                }
                ToolbarUtils.removeSlot(ctx, removeKey)
            }
            val remaining = ToolbarUtils.getRingingSlots(ctx)
            if (remaining.isEmpty()) {
                currentSlotKey = null
                stopPlayback()
                stopVibration()
                releaseWakeLock()
                stopAlarmService()
                return START_NOT_STICKY
            }
            // last() picks the final entry of the list ToolbarUtils returns; for [a, b, c], c
            // becomes the ringing slot.
            val nextKey = remaining.last()
            // If that slot cannot be loaded, the service returns and leaves the current key and
            // playback as they are.
            val nextJson = ToolbarUtils.loadSlot(ctx, nextKey) ?: return START_NOT_STICKY
            // 次のアラートを鳴らす前にサイレント再生フラグをクリア
            nextJson.remove("playbackSilenced")
            ToolbarUtils.saveSlot(ctx, nextKey, nextJson)
            currentSlotKey = nextKey
            // The previous slot's player, engine and vibration stop before the next slot's
            // notification and sound start.
            stopPlayback()
            stopVibration()
            val notifId = nextJson.optInt("notificationId", nextKey.hashCode().and(0x7FFF) + 10000)
            startForeground(notifId, buildNotification(ctx, nextJson))
            acquireWakeLock()
            val am = ctx.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // In silent ringer mode, sound and vibration are both skipped and the new wake lock is
            // released; a missing AudioManager counts as not silent.
            if (am == null || am.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                startTts(ctx, nextJson)
                startVibration(ctx, nextJson)
                return START_NOT_STICKY
            }
            Log.i("DailyStarAlarm", "refreshToSlot: RINGER_MODE_SILENT, skip ring/vibrate")
            releaseWakeLock()
            return START_NOT_STICKY
        }

        // Normal ring start: it needs a non-blank slotKey extra, otherwise the service stops.
        val slotKey = intent.getStringExtra("slotKey")
        if (slotKey.isNullOrBlank()) {
            stopAlarmService()
            return START_NOT_STICKY
        }

        // 渡されたスナップショット JSON を優先し、使えなければ保存済みスロットを読む
        val snapshotRaw = intent.getStringExtra("slotSnapshotJson")?.trim()
        var slotJson: JSONObject? = null
        // A snapshot whose slotKey is present and differs from the extra is ignored. One with no
        // slotKey is accepted as it is, and unparsable JSON is logged and ignored.
        if (!snapshotRaw.isNullOrEmpty()) {
            try {
                val snap = JSONObject(snapshotRaw)
                val snapSlot = snap.optString("slotKey", "")
                if (snapSlot.isNotEmpty() && snapSlot != slotKey) {
                    Log.w("DailyStarAlarm", "snapshot slotKey mismatch snap=$snapSlot intent=$slotKey, falling back to storage")
                } else {
                    slotJson = snap
                }
            } catch (e: Exception) { Log.w("DailyStarAlarm", "invalid EXTRA_SLOT_SNAPSHOT", e) }
        }

        if (slotJson == null) {
            // The fallback reads the raw JSON directly from the dailystar_alarm_slots preferences
            // under alarm_slot_ plus the key; a parse failure yields null and the service stops.
            val stored = ctx.getSharedPreferences("dailystar_alarm_slots", Context.MODE_PRIVATE)
                .getString("alarm_slot_$slotKey", null)
            slotJson = stored?.let { try { JSONObject(it) } catch (_: Throwable) { null } }
        }
        if (slotJson == null) {
            Log.e("DailyStarAlarm", "RING: no slot data for $slotKey")
            stopAlarmService()
            return START_NOT_STICKY
        }

        // A fresh ring always clears the silenced flag and saves the slot, so an earlier silence
        // does not carry over.
        slotJson.remove("playbackSilenced")
        ToolbarUtils.saveSlot(ctx, slotKey, slotJson)

        // Set before any playback starts, so tryStop sees this slot as ringing and repeats the
        // speech.
        currentSlotKey = slotKey

        val notifId = slotJson.optInt("notificationId", slotKey.hashCode().and(0x7FFF) + 10000)
        // The service enters the foreground with the alarm notification before any sound is set
        // up.
        startForeground(notifId, buildNotification(ctx, slotJson))

        // On API 34+, only a warning is logged when full-screen intents are not permitted; the
        // notification is posted anyway.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                ?.let { nm ->
                    if (!nm.canUseFullScreenIntent()) Log.w(
                        "DailyStarAlarm",
                        "Full-screen alarm UI may be blocked until allowed in app notification settings"
                    )
                }
        }

        // Taken after the notification and before TTS or ringtone setup, which can wait on
        // asynchronous engine initialisation.
        acquireWakeLock()

        // 他に鳴動中のスロットの通知を再表示
        (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.let { nm ->
            for (otherKey in ToolbarUtils.getRingingSlots(ctx)) {
                if (otherKey == slotKey) continue
                val otherRaw = ctx.getSharedPreferences("dailystar_alarm_slots", Context.MODE_PRIVATE)
                    .getString("alarm_slot_$otherKey", null)
                val otherJson = otherRaw?.let { try { JSONObject(it) } catch (_: Throwable) { null } } ?: continue
                val otherId = otherJson.optInt("notificationId", otherKey.hashCode().and(0x7FFF) + 10000)
                nm.notify(otherId, buildNotification(ctx, otherJson))
            }
        }

        // Same silent-mode rule as the remove branch: speech or ringtone and vibration run only
        // when the ringer is not silent.
        val am = ctx.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (am == null || am.ringerMode != AudioManager.RINGER_MODE_SILENT) {
            startTts(ctx, slotJson)
            startVibration(ctx, slotJson)
        } else {
            Log.i("DailyStarAlarm", "RINGER_MODE_SILENT: skip ringtone, TTS and vibration")
            releaseWakeLock()
        }

        return START_NOT_STICKY
    }

    /**
     * Called a while after each utterance: says the text again while the slot still rings, else
     * ends the service.
     */
    fun tryStop() {
        if (currentSlotKey != null) {
            speakTts()
        } else {
            // stopPlayback also shuts down the engine and drops audio focus before the service
            // stops.
            stopPlayback()
            stopAlarmService()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Runs from the engine's init callback on success. It tries the device locale, falls back to
     * Chinese when data or support is missing, marks the engine ready, attaches a progress
     * listener bound to this handler and service, and speaks once.
     */
    private fun onTtsInitialized(h: Handler) {
        val lang = Locale.getDefault()
        val res = tts?.setLanguage(lang)
        if (res == TextToSpeech.LANG_MISSING_DATA || res == TextToSpeech.LANG_NOT_SUPPORTED)
            tts?.setLanguage(Locale.CHINESE)
        tts?.setSpeechRate(1.0f)
        ttsReady = true
        tts?.setOnUtteranceProgressListener(TtsProgressListener(h, this))
        speakTts()
        Log.i("DailyStarAlarm", "TTS initialized and speaking")
    }

    /**
     * Chooses speech or ringtone. The slot's sound mode, or else the stored alarm_sound_mode
     * setting (default tts), is normalised by CharUtils, and any result other than tts goes to
     * startRingtone.
     */
    fun startTts(ctx: Context, slot: JSONObject) {
        // Tears down any earlier player or engine first, which also clears ttsText and ttsLocale.
        stopPlayback()
        // スロット JSON のキーを優先し、無ければ SharedPreferences にフォールバック
        val slotMode = SlotJsonReader.readFirstString(slot, SlotJsonReader.soundModeKeys).trim()
        val rawMode = slotMode.ifEmpty {
            ctx.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
                .getString("alarm_sound_mode", "tts")
                ?: "tts"
        }
        val soundMode = CharUtils.normalizeSoundMode(rawMode)
        Log.i("DailyStarAlarm", "soundMode: raw=$rawMode normalized=$soundMode (fromSlot=${slotMode.isNotEmpty()})")
        Log.i("DailyStarAlarm", "startRingtone: soundMode=$soundMode")

        if (soundMode != "tts") {
            startRingtone(ctx, slot)
            return
        }

        // 読み上げテキスト: スロット JSON のキー、無ければ taskName / contentText から生成
        val ttsTextRaw = SlotJsonReader.readFirstString(slot, SlotJsonReader.ttsTextKeys).trim()
        val text = if (ttsTextRaw.isNotEmpty()) ttsTextRaw
        else {
            val rawName = slot.optString("taskName", "").trim()
            val taskName = rawName.ifEmpty {
                val ctText = slot.optString("contentText", "").trim()
                val bracketIdx = ctText.indexOf(" (")
                (if (bracketIdx != -1) ctText.substring(0, bracketIdx) else ctText).trim()
            }
            if (taskName.isNotEmpty()) ctx.getString(R.string.alarm_tts_task_prompt, taskName) else ""
        }
        if (text.isEmpty()) {
            Log.w("DailyStarAlarm", "startTts: ttsText is empty, falling back to ringtone")
            startRingtone(ctx, slot)
            return
        }
        ttsText   = text
        // The locale is used only to fill the {{TTS_NOW_TIME}} placeholder; a blank or missing
        // value becomes zh.
        ttsLocale = slot.optString("ttsTimeLocale", "zh").trim().ifEmpty { "zh" }
        ttsReady  = false
        Log.i("DailyStarAlarm", "startTts: Initializing TTS for text='$text'")
        val h = Handler(Looper.getMainLooper())
        handler = h
        // tts_default_synth is the secure setting that holds the default engine package; a blank
        // value counts as absent.
        val savedPkg = Settings.Secure.getString(
            applicationContext.contentResolver, "tts_default_synth"
        )?.trim()?.takeIf { it.isNotEmpty() }
        val pkgs = run {
            val raw = (packageManager.queryIntentServices(
                Intent("android.intent.action.TTS_SERVICE"),
                PackageManager.GET_META_DATA
            ) ?: emptyList())
                .mapNotNull { it.serviceInfo?.packageName }
                .distinct()
            // 既定エンジンを先頭にし、一覧が取れなければ Secure の既定エンジンのみ試す
            val ordered = when {
                // When the default is among the queried engines it goes first, followed by the
                // rest in query order, so [a, b, c] with default b gives [b, a, c]. With no
                // queried engines only the default is tried; with neither, the list is empty.
                raw.isNotEmpty() && savedPkg != null && raw.any { it == savedPkg } ->
                    listOf(savedPkg) + raw.filter { it != savedPkg }
                raw.isNotEmpty() -> raw
                savedPkg != null -> {
                    Log.w("DailyStarAlarm", "TTS queryIntentServices returned 0 packages (add manifest <queries> TTS_SERVICE); trying Secure default only: $savedPkg")
                    listOf(savedPkg)
                }
                else -> emptyList()
            }
            ordered
        }
        Log.i("DailyStarAlarm", "TTS engines try-order (${pkgs.size}): ${pkgs.joinToString()}")
        // Index 0 starts the chain; each failure posts the next index to the main handler.
        tryTtsEngine(ctx, slot, this, pkgs, h, 0)
    }

    /**
     * Tries the engine at idx in pkgs. An empty list means the system default engine, built
     * without a package name.
     */
    private fun tryTtsEngine(
        ctx: Context, slot: JSONObject,
        service: AlarmRingService, pkgs: List<String>,
        h: Handler, idx: Int
    ) {
        // 前のエンジンのインスタンスが残っていれば閉じてから次を試す
        try { tts?.shutdown() } catch (_: Exception) {}
        tts = null
        ttsReady = false
        abandonAudioFocus()
        // With an empty list, the first call (idx 0) builds the default engine; if its init fails,
        // the retry comes with idx 1 and goes to the ringtone.
        if (pkgs.isEmpty()) {
            if (idx > 0) {
                Log.e("DailyStarAlarm", "TTS default engine failed and PM returned no engines, ringtone fallback")
                startRingtone(ctx, slot)
                return
            }
            tts = TextToSpeech(service) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    onTtsInitialized(h)
                } else {
                    h.post { tryTtsEngine(ctx, slot, service, pkgs, h, idx + 1) }
                }
            }
            return
        }
        // Past the end of the list every engine has failed, so the ringtone plays instead.
        if (idx >= pkgs.size) {
            Log.e("DailyStarAlarm", "TTS all ${pkgs.size} engine(s) failed, ringtone fallback")
            startRingtone(ctx, slot)
            return
        }
        val pkg = pkgs[idx]
        try {
            // The init status arrives asynchronously. Success hands over to onTtsInitialized;
            // failure posts the next index rather than recursing inside the callback.
            tts = TextToSpeech(service, { status ->
                if (status == TextToSpeech.SUCCESS) {
                    onTtsInitialized(h)
                } else {
                    h.post { tryTtsEngine(ctx, slot, service, pkgs, h, idx + 1) }
                }
            }, pkg)
        } catch (e: Exception) {
            Log.e("DailyStarAlarm", "TTS construct failed pkg=$pkg", e)
            // A constructor that throws is treated the same as a failed init.
            h.post { tryTtsEngine(ctx, slot, service, pkgs, h, idx + 1) }
        }
    }

    /**
     * Does nothing until an engine is ready with non-empty text. It requests transient audio focus
     * (exclusive on API 28+), replacing any earlier request, and speaks even when focus is
     * refused.
     */
    fun speakTts() {
        val t = tts ?: return
        if (!ttsReady || ttsText.isEmpty()) return
        val am = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (am != null) {
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val dur = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
                else
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                val afReq = AudioFocusRequest.Builder(dur)
                    .setAudioAttributes(attrs)
                    .setOnAudioFocusChangeListener(AudioFocusListener())
                    .build()
                // The previous request is abandoned before the new one is stored, so only one
                // request is held at a time.
                audioFocusRequest?.let { am.abandonAudioFocusRequest(it) }
                audioFocusRequest = afReq
                am.requestAudioFocus(afReq) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            } else {
                @Suppress("DEPRECATION")
                val res = am.requestAudioFocus(
                    null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
                res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            }
            if (!granted) Log.w("DailyStarAlarm", "TTS audio focus not granted, trying speak anyway")
        }
        try {
            // The placeholder is filled at speak time, so each repeat says the time at that
            // moment.
            val textToSpeak = if (ttsText.contains("{{TTS_NOW_TIME}}"))
                ttsText.replace("{{TTS_NOW_TIME}}", buildCurrentTimeText(ttsLocale))
            else ttsText
            val params = Bundle().apply { putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC) }
            // QUEUE_FLUSH drops anything still queued, so a repeat replaces the earlier utterance
            // instead of stacking. Every utterance uses id alarm_tts on the music stream.
            t.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params, "alarm_tts")
        } catch (e: Exception) {
            Log.e("DailyStarAlarm", "speakTts failed", e)
        }
    }

    fun startRingtone(ctx: Context, slot: JSONObject) {
        // スロット JSON の着信音 URI
        val slotRingtone = SlotJsonReader.readFirstString(slot, SlotJsonReader.ringtoneKeys).trim()
        val uri = slotRingtone
        if (uri == "__silent__") return
        val mp = MediaPlayer()
        try {
            // Teardown runs after the new MediaPlayer is created but before it is configured,
            // clearing any earlier player, engine and TTS text.
            stopPlayback()
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            val hasSource: Boolean = if (uri.isNotEmpty()) {
                try {
                    mp.setAudioAttributes(attrs)
                    if (uri.startsWith("content://")) {
                        // use closes the descriptor after setDataSource; a null descriptor yields
                        // false and leads to the default alarm fallback.
                        ctx.contentResolver.openAssetFileDescriptor(Uri.parse(uri), "r")
                            ?.use { afd -> mp.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length) }
                            ?.let { true }
                            ?: false
                    } else {
                        val f = File(uri)
                        if (f.exists()) { mp.setDataSource(uri); true } else false
                    }
                } catch (_: Exception) { false }
            } else false

            // Evaluated only when the slot source failed. A null default alarm URI leaves no
            // source, and the player is then released.
            val dataSourceOk = hasSource || run {
                mp.setAudioAttributes(attrs)
                val defUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                if (defUri != null) { mp.setDataSource(ctx, defUri); true } else false
            }

            if (!dataSourceOk) {
                Log.w("DailyStarAlarm", "startRingtonePlayer: no dataSource uriLen=${uri.length}")
                mp.release()
                return
            }
            mp.isLooping = true
            mp.setVolume(1f, 1f)
            try {
                mp.setWakeMode(ctx.applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
            } catch (_: Exception) {}
            // prepare runs synchronously before start; any exception releases the player without
            // setting mediaPlayer.
            mp.prepare()
            mp.start()
            mediaPlayer = mp
            Log.i("DailyStarAlarm", "startRingtonePlayer: started uriLen=${uri.length}")
        } catch (e: Exception) { mp.release(); Log.e("DailyStarAlarm", "startRingtone failed", e) }
    }

    /**
     * Runs only when the slot's enableVibration is true. The pattern is a 0 ms wait, 1000 ms on,
     * 500 ms off and 1000 ms on, repeated from index 0 until cancelled.
     */
    fun startVibration(ctx: Context, slot: JSONObject) {
        if (!slot.optBoolean("enableVibration", false)) return
        try {
            // API 31+ takes the default vibrator from VibratorManager; older releases use the
            // Vibrator service directly.
            val v: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vm = ctx.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                vm?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                ctx.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }
            if (v == null) {
                Log.w("DailyStarAlarm", "startVibration: no Vibrator service")
                return
            }
            if (!v.hasVibrator()) {
                Log.w("DailyStarAlarm", "startVibration: device reports no vibrator")
                return
            }
            val pattern = longArrayOf(0L, 1_000L, 500L, 1_000L)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val effect = VibrationEffect.createWaveform(pattern, 0)
                // The vibration is tagged as alarm usage: through VibrationAttributes on API 33+,
                // through AudioAttributes on 26 to 32.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val vibrationAttrs = VibrationAttributes.Builder()
                        .setUsage(VibrationAttributes.USAGE_ALARM)
                        .build()
                    v.vibrate(effect, vibrationAttrs)
                } else {
                    @Suppress("DEPRECATION")
                    v.vibrate(
                        effect,
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    )
                }
            } else {
                @Suppress("DEPRECATION")
                v.vibrate(pattern, 0)
            }
            // Stored only after vibrate returns, so stopVibration cancels only a pattern that
            // actually started.
            vibrator = v
        } catch (e: Exception) {
            Log.w("DailyStarAlarm", "startVibration failed", e)
        }
    }

    companion object {
        private const val ALARM_CHANNEL_ID = "dailystar_alarm"

        @JvmField var currentSlotKey: String? = null

        /**
         * Builds a slot's alarm notification. Tap, snooze, stop and delete intents broadcast to
         * AlarmReceiver, and a full-screen intent opens AlarmFullScreenActivity. Each uses its own
         * request code, notifId through notifId + 4, which keeps the five PendingIntents apart.
         */
        fun buildNotification(ctx: Context, slot: JSONObject): Notification {
            val slotKey         = slot.optString("slotKey", "")
            val taskId          = slot.optString("taskId", "")
            val sceneId         = slot.optString("sceneId", "")
            val title           = slot.optString("title", ctx.getString(R.string.task_default_name))
            val body            = slot.optString("contentText", "")
            val round           = slot.optInt("round", 1)
            // round defaults to 1, and maxRounds to the snooze limit from ReminderUtil.
            val maxRounds       = slot.optInt("maxRounds", ReminderUtil.getSnoozeMaxRounds(ctx))
            val notifId         = slot.optInt("notificationId", slotKey.hashCode().and(0x7FFF) + 10_000)
            val snoozeLabel     = slot.optString("snoozeLabel", ctx.getString(R.string.alarm_snooze))
            val closeLabel      = slot.optString("closeLabel", ctx.getString(R.string.alarm_close))

            // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent; API
            // 31+ requires a mutability flag.
            val intentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

            val tapIntent = Intent(ctx, AlarmReceiver::class.java).apply {
                action = "com.ixdarex.dailystarpro2.ALARM_CLICK"
                putExtra("taskId", taskId)
                putExtra("sceneId", sceneId)
                putExtra("slotKey", slotKey)
            }
            val tapPi = PendingIntent.getBroadcast(ctx, notifId, tapIntent, intentFlags)

            val snoozeIntent = Intent(ctx, AlarmReceiver::class.java).apply {
                action = "com.ixdarex.dailystarpro2.ALARM_SNOOZE"
                putExtra("slotKey", slotKey)
            }
            val snoozePi = PendingIntent.getBroadcast(ctx, notifId + 1, snoozeIntent, intentFlags)

            val stopIntent = Intent(ctx, AlarmReceiver::class.java).apply {
                action = "com.ixdarex.dailystarpro2.ALARM_STOP"
                putExtra("slotKey", slotKey)
            }
            val stopPi = PendingIntent.getBroadcast(ctx, notifId + 2, stopIntent, intentFlags)

            val deleteIntent = Intent(ctx, AlarmReceiver::class.java).apply {
                action = "com.ixdarex.dailystarpro2.ALARM_DELETED"
                putExtra("slotKey", slotKey)
            }
            val deletePi = PendingIntent.getBroadcast(ctx, notifId + 3, deleteIntent, intentFlags)

            // フルスクリーン intent — AlarmFullScreenActivity を起動
            val taskName = slot.optString("contentText", "").ifEmpty {
                // The full-screen title prefers contentText; it falls back to taskName, then the
                // default name, only when contentText is empty.
                slot.optString("taskName", ctx.getString(R.string.task_default_name))
            }
            val taskDesc = slot.optString("taskDescription", "")
            // The activity gets that name as both title and taskName, the description as
            // contentText and taskDescription, labels with string-resource defaults, and ids and
            // counters, several of them as strings.
            val fullScreenIntent = Intent(ctx, AlarmFullScreenActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                            Intent.FLAG_ACTIVITY_NO_USER_ACTION
                )
                putExtra("title", taskName)
                putExtra("contentText", taskDesc)
                putExtra("taskName", taskName)
                putExtra("taskDescription", taskDesc)
                putExtra("checkInLabel", slot.optString("checkInLabel", ctx.getString(R.string.alarm_check_in)))
                putExtra("snoozeLabel", snoozeLabel)
                putExtra("closeLabel", closeLabel)
                putExtra("sectionLabel", slot.optString("sectionLabel", ctx.getString(R.string.alarm_section)))
                putExtra("taskNameLabel", slot.optString("taskNameLabel", ctx.getString(R.string.alarm_task_name)))
                putExtra("taskDescLabel", slot.optString("taskDescLabel", ctx.getString(R.string.alarm_task_desc)))
                putExtra("round", round)
                putExtra("maxRounds", maxRounds)
                putExtra("slotKey", slotKey)
                putExtra("taskId", taskId)
                putExtra("sceneId", sceneId)
                putExtra("notificationId", notifId.toString())
                putExtra("alarmRound", round.toString())
                putExtra("currentParam", slot.optInt("currentParam", 1).toString())
                putExtra("totalParam", slot.optInt("totalParam", 1).toString())
                putExtra("executeTimeParam", slot.optString("executeTimeParam", ""))
            }
            val fullScreenPi = run {
                val pi = PendingIntent.getActivity(
                    ctx,
                    notifId + 4,
                    fullScreenIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                pi
            }

            val ctxPkg = ctx.packageName
            val ctxRes = ctx.resources
            // The small icon tries drawable ic_notification, then mipmap ic_launcher, then a
            // platform info icon; each lookup returns ID_NULL when the resource is absent.
            val smallIconRes = ctxRes.getIdentifier("ic_notification", "drawable", ctxPkg)
                .takeIf { it != Resources.ID_NULL }
                ?: ctxRes.getIdentifier("ic_launcher", "mipmap", ctxPkg)
                    .takeIf { it != Resources.ID_NULL }
                ?: android.R.drawable.ic_dialog_info

            // Auto-cancel and not ongoing, so the user can swipe it away, which fires deletePi;
            // the full-screen intent is marked high priority.
            val builder = Notification.Builder(ctx, ALARM_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .apply {
                    if (slot.optBoolean("playbackSilenced")) {
                        setSubText(ctx.getString(R.string.alarm_continue))
                    }
                }
                .setSmallIcon(smallIconRes)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setCategory(Notification.CATEGORY_ALARM)
                .setAutoCancel(true)
                .setContentIntent(tapPi)
                .setFullScreenIntent(fullScreenPi, true)
                .setDeleteIntent(deletePi)
                .setOngoing(false)

            val known = Icon.createWithResource(ctx, smallIconRes)

            // Snooze shows only while round < maxRounds, so round 3 with maxRounds 3 leaves only
            // the close action.
            if (round < maxRounds) {
                builder.addAction(Notification.Action.Builder(known, snoozeLabel, snoozePi).build())
            }

            builder.addAction(Notification.Action.Builder(known, closeLabel, stopPi).build())

            return builder.build()
        }

        /**
         * Creates the alarm channel only once, since it returns when the channel exists. Channel
         * sound and vibration are off because the service plays sound and vibration itself.
         */
        fun createNotificationChannel(ctx: Context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (nm.getNotificationChannel(ALARM_CHANNEL_ID) != null) return
            val chName = ctx.getString(R.string.channel_alarm_name)
            // IMPORTANCE_MAX on API 31+, IMPORTANCE_HIGH on older releases.
            val imp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                NotificationManager.IMPORTANCE_MAX
            else
                NotificationManager.IMPORTANCE_HIGH
            val ch = NotificationChannel(ALARM_CHANNEL_ID, chName, imp).apply {
                description = ctx.getString(R.string.channel_alarm_description)
                setSound(null, null)
                enableVibration(false)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setAllowBubbles(false)
            }
            nm.createNotificationChannel(ch)
        }

        /**
         * Formats the current local time in 12-hour form with two-digit minutes. Hour 0 becomes 12
         * and 13..23 become 1..11, so 00:05 gives 12 and 05, and 14:07 gives 2 and 07. zh-TW and
         * zh or zh-CN pick Chinese wording; any other locale gets English.
         */
        fun buildCurrentTimeText(locale: String): String {
            val c   = Calendar.getInstance()
            val h   = c.get(Calendar.HOUR_OF_DAY)
            val m   = c.get(Calendar.MINUTE)
            val h12 = if (h == 0) 12 else if (h > 12) h - 12 else h
            val mStr = m.toString().padStart(2, '0')
            return when (locale) {
                "zh-TW" -> "現在時間 ${h12}點${mStr}分"
                "zh", "zh-CN" -> "现在时间 ${h12}点${mStr}分"
                else -> "Current time ${h12}:${mStr}"
            }
        }
    }
}
