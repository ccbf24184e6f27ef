package app.briefing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.github.mikephil.charting.charts.BarLineChartBase
import android.graphics.Color
import android.graphics.Canvas
import android.media.AudioAttributes
import android.media.SoundPool
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.base.BaseActivity
import com.ixdarex.dailystarpro2.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection

/**
 * What follows a check-in (the success sound, the celebration overlay), the share card pipeline
 * (render, then share sheet or gallery) and the update check.
 */
class CheckInHelper {
    private var soundPool: SoundPool? = null

    /** Plays the check-in success sound; unless it is a preview, only when the setting is on. */
    fun playSound(context: Context, preview: Boolean) {
        if (!preview && !context.getSharedPreferences("dailystar_settings", 0).getBoolean("checkin_success_sound", false)) return
        val pool = soundPool ?: SoundPool.Builder().setMaxStreams(2)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
            .build().also {
                it.setOnLoadCompleteListener(SoundLoadListener())
                soundPool = it
                soundId = it.load(context.applicationContext, R.raw.checkin_success, 1)
            }
        if (soundLoaded) pool.play(soundId, 0.42f, 0.42f, 1, 0, 1.0f) else soundPending = true
    }

    /** Asks the update server for a release newer than this build. */
    suspend fun checkUpdate(context: Context): SyncResult {
        val response = withContext(Dispatchers.IO) { fetchServerResponse(context.applicationContext) }
            ?: return Failure.INSTANCE
        return parseUpdate(response.second)
    }

    companion object {
        private const val VERSION_CODE = 29

        /** The chart as it shows now, on white, at its laid-out size (at least 1×1). */
        @JvmStatic
        fun chartToBitmap(chart: BarLineChartBase<*>): Bitmap {
            val bitmap = Bitmap.createBitmap(chart.width.coerceAtLeast(1), chart.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            chart.draw(canvas)
            return bitmap
        }

        @JvmField var soundId = 0
        @JvmField var soundLoaded = false
        @JvmField var soundPending = false
        @JvmField val defaultInstance = CheckInHelper()

        /** The update check's address: the setting "update_base_url", empty when unset. */
        @JvmStatic
        fun getUpdateUrl(context: Context): String =
            context.getSharedPreferences("dailystar_settings", 0).getString("update_base_url", null).orEmpty()

        /** The reply's body; the error stream's for a status outside 2xx. */
        @JvmStatic
        fun readResponse(connection: HttpURLConnection): String {
            val stream = if (connection.responseCode in 200..299) connection.inputStream else connection.errorStream
            return stream?.bufferedReader()?.use { it.readText() }.orEmpty()
        }

        /**
         * {"code":1,"data":{"versionCode":..,"content":..,"downloadUrl":..,"enforce":..}}: a newer
         * versionCode with a download address is an offer; no data or no newer one is a success
         * without offer; another code or a body that is not JSON is a failure.
         */
        @JvmStatic
        fun parseUpdate(body: String): SyncResult = try {
            val json = JSONObject(body)
            val code = if (json.has("code")) json.optInt("code", -1) else json.optInt("errno", -1)
            val data = json.optJSONObject("data")
            val url = data?.optString("downloadUrl").orEmpty().trim()
            when {
                code != 1 && code != 200 -> Failure.INSTANCE
                data == null || data.optInt("versionCode") <= VERSION_CODE || url.isEmpty() -> Success(null)
                else -> HasUpdate(UpdateOffer(data.optString("content"), url, data.optBoolean("enforce")))
            }
        } catch (e: JSONException) {
            Failure.INSTANCE
        }

        /** Writes the card as a JPEG into the cache folder "share" and gives the file. */
        @JvmStatic
        fun saveBitmap(context: Context, bitmap: Bitmap): Any {
            val dir = File(context.cacheDir, "share").apply { mkdirs() }
            val file = File(dir, "card_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 92, it) }
            return file
        }

        @JvmStatic
        fun showShareDialog(activity: Activity, scope: LifecycleCoroutineScope, producer: suspend () -> ShareCardModel?) =
            showProgressDialog(activity, scope, producer, true)

        /**
         * Shows a progress dialog while the card is made and rendered, then opens the share sheet
         * (share) or copies the image into the gallery.
         */
        @JvmStatic
        fun showProgressDialog(activity: Activity, scope: LifecycleCoroutineScope, producer: suspend () -> ShareCardModel?, share: Boolean) {
            val dialog = AlertDialog.Builder(activity).setTitle(R.string.briefing_working)
                .setView(ProgressBar(activity)).setCancelable(false).show()
            scope.launch {
                try {
                    val model = producer() ?: return@launch
                    @Suppress("UNCHECKED_CAST")
                    val file = withContext(Dispatchers.IO, ShareCardBuilder(activity, model, null) as suspend CoroutineScope.() -> Any?) as File
                    if (share) {
                        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                        val send = Intent(Intent.ACTION_SEND).setType("image/*")
                            .putExtra(Intent.EXTRA_STREAM, uri).putExtra(Intent.EXTRA_TEXT, model.shareCaption)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        activity.startActivity(Intent.createChooser(send, null))
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val saved = withContext(Dispatchers.IO, GalleryImageSaver(activity, file, null) as suspend CoroutineScope.() -> Any?)
                        Toast.makeText(activity, if (saved == true) R.string.briefing_saved else R.string.briefing_save_failed, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(activity, R.string.briefing_save_failed, Toast.LENGTH_SHORT).show()
                } finally {
                    dialog.dismiss()
                }
            }
        }

        /** Lays the celebration (a star burst and falling stars) over the screen; it removes itself. */
        @JvmStatic
        fun celebrate(activity: BaseActivity) {
            val container = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val view = ParticleView(activity)
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.post {
                view.start()
                view.pendingCallback = RemoveViewAction(activity, container, view)
            }
        }
    }
}
