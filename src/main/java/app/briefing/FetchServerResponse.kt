/*
 * Builds a GET request for an update check and returns the status code and body only when the
 * server answers with a 2xx status. The base address is the configured setting if there is one,
 * otherwise the fallback default, and URL-encoded app and version query parameters are added to
 * it. Requests time out after 8 seconds, and any thrown error or non-2xx status gives null.
 */
package app.briefing

import android.content.Context
import com.ixdarex.dailystarpro2.R
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

internal suspend fun fetchServerResponse(context: Context): Pair<Int, String>? {
    var defaultUrl = "https://updates.example/api/dailystarpro".trim()
    if (defaultUrl.isEmpty()) {
        defaultUrl = context.getString(R.string.app_web_link).trim()
    }
    // The configured address (setting "update_base_url") wins; the default serves when it is unset.
    val baseUrl = CheckInHelper.getUpdateUrl(context).trim().ifEmpty { defaultUrl }.trimEnd('/')
    // Returns null without any network call when neither the setting nor the defaults give an
    // address.
    if (baseUrl.isEmpty()) return null
    var appType = "DailyStarProAndroid".trim()
    if (appType.isEmpty()) {
        appType = context.getString(R.string.service_name).trim()
    }
    // With appType "DailyStarProAndroid" this yields
    // "app=DailyStarProAndroid&version=2.9&versioncode=29&channel=", which is appended after "?".
    val params = listOf(
        "app" to appType,
        "version" to "2.9",
        "versioncode" to "29",
        "channel" to ""
    ).joinToString("&") { (key, value) ->
        "$key=${URLEncoder.encode(value, "UTF-8")}"
    }
    val url = "$baseUrl?$params"
    // runCatching plus getOrNull turns a malformed URL, a timeout or an I/O error into null, the
    // same result as a non-2xx status.
    return runCatching {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 8_000
        connection.readTimeout = 8_000
        connection.setRequestProperty("app", appType)
        connection.setRequestProperty("Accept-Language", LanguageResolver.resolveLanguage(context))
        try {
            connection.connect()
            val code = connection.responseCode
            val response = CheckInHelper.readResponse(connection)
            Pair(code, response)
        } finally {
            connection.disconnect()
        }
    }.getOrNull()?.takeIf { it.first in 200..299 }
}
