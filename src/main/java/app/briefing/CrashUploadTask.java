/*
 * Runnable with two modes that together upload a pending crash report. Mode 0, posted on the main
 * looper by CrashReporter.install, only checks the pending marker and starts a named background
 * thread running mode 1. Any other mode does the network work: it rechecks consent, the
 * auto-report setting and the marker, reads crash_summary.txt, extracts a subject and a detail,
 * and POSTs them as a multipart form with the file attached. Only a 2xx reply whose JSON code or
 * errno is 1 or 200 clears the marker and deletes the crash_reports directory; any other outcome
 * leaves both in place for a later attempt.
 */
package app.briefing;

import android.app.Application;
import android.content.Context;

import app.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class CrashUploadTask implements Runnable {
    /**
     * 0 only schedules the upload thread; every other value performs the upload.
     */
    public final int mode;

    public final Application application;

    public CrashUploadTask(Application application, int mode) {
        this.mode = mode;
        this.application = application;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.mode) {
                case 0: {
                    final Application context = this.application;
                    if (CrashReporter.hasPendingReport(context)) {
                        // The blocking HTTP call runs on a new thread because mode 0 runs on the
                        // main looper.
                        new Thread(new CrashUploadTask(context, 1), "CrashReporter-Upload").start();
                        return;
                    }
                    return;
                }
                default: {
                    AtomicBoolean atomicBoolean = CrashReporter.installed;
                    Context applicationContext = this.application.getApplicationContext();
                    u2.i.d("getApplicationContext(...)", applicationContext);

                    // Each guard is checked again here because consent or the setting can change
                    // after posting, and an earlier upload may already have cleared the marker.
                    if (!AppUtils.isPrivacyTermsAccepted(applicationContext)) return;
                    if (!CrashReporter.getPrefs(applicationContext).getBoolean("auto_crash_report_enabled", true)) return;
                    if (!CrashReporter.hasPendingReport(applicationContext)) return;

                    File filesDir = new File(applicationContext.getFilesDir(), "crash_reports");
                    File file = new File(filesDir, "crash_summary.txt");
                    // A marker without a file can never be uploaded, so it is cleared to stop
                    // further attempts; apply saves the change asynchronously.
                    if (!file.isFile()) {
                        CrashReporter.getPrefs(applicationContext).edit().remove("crash_upload.pending").apply();
                        break;
                    }

                    Charset charset = kotlin.text.Charsets.UTF_8;
                    u2.i.e("charset", charset);
                    // The reader is closed after a full read. On failure it goes to closeFinally with
                    // the error, which is then rethrown.
                    InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);
                    String report;
                    try {
                        report = kotlin.io.TextStreamsKt.readText(reader);
                    } catch (Throwable e) {
                        kotlin.io.CloseableKt.closeFinally(reader, e);
                        throw e;
                    }
                    reader.close();

                    // First line of the report that starts with "subject:"
                    kotlin.sequences.Sequence lines = kotlin.text.StringsKt.lineSequence(report);
                    Iterator iterator = lines.iterator();
                    String subjectLine;
                    // Scans the report line by line; a report with no "subject:" line leaves
                    // subjectLine null.
                    do {
                        if (!iterator.hasNext()) {
                            subjectLine = null;
                            break;
                        }
                        subjectLine = (String) iterator.next();
                    } while (!kotlin.text.StringsKt.startsWith(subjectLine, "subject:", false));

                    String crashSubject = null;
                    if (subjectLine != null) {
                        // For example "subject:  Foo  " becomes "Foo"; an empty remainder falls
                        // back to the default subject below.
                        crashSubject = kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.removePrefix(subjectLine, "subject:")).toString();
                        if (crashSubject.length() == 0) {
                            crashSubject = null;
                        }
                    }
                    if (crashSubject == null) {
                        crashSubject = "DailyStarPro Android crash pending";
                    }

                    String crashDetail;
                    // The detail starts after the "\ndetail:\n" marker that writeCrashReport
                    // writes, which is 9 characters long, hence index + 9. Without the marker the
                    // whole report is used.
                    int indexOf$default = report.indexOf("\ndetail:\n");
                    if (indexOf$default >= 0) {
                        String substring = report.substring(indexOf$default + 9);
                        u2.i.d("substring(...)", substring);
                        crashDetail = B2.f_2.j1(substring).toString();
                    } else {
                        crashDetail = B2.f_2.j1(report).toString();
                    }
                    // 20000 is the same bound writeCrashReport passes to take for the detail.
                    crashDetail = kotlin.text.StringsKt.take(crashDetail, 20000);

                    // A base URL from the settings store is used first; a blank value falls back
                    // to a string resource.
                    String baseUrl = kotlin.text.StringsKt.trim((CharSequence) applicationContext.getSharedPreferences("dailystar_settings", 0).getString("crash_base_url", "https://crash-reports.example")).toString();
                    if (baseUrl.length() == 0) {
                        String string = applicationContext.getString(2131886134);
                        u2.i.d("getString(...)", string);
                        baseUrl = B2.f_2.j1(string).toString();
                    }
                    // Trailing slashes are stripped before the path is appended, so "host/" and
                    // "host" both give host/api/app/crashreporter. An empty base stops the upload
                    // and leaves the marker set.
                    String trimEnd = kotlin.text.StringsKt.trimEnd(baseUrl, new char[]{'/'});
                    String uploadUrl = trimEnd.length() == 0 ? "" : trimEnd.concat("/api/app/crashreporter");
                    if (uploadUrl.length() == 0) break;

                    // The literal is passed through B2.f_2.j1; if that gives an empty string, a
                    // string resource and then the literal itself are used instead.
                    String remoteServiceName = B2.f_2.j1("DailyStarProAndroid").toString();
                    if (remoteServiceName.length() == 0) {
                        String string = applicationContext.getString(2131887040);
                        u2.i.d("getString(...)", string);
                        remoteServiceName = B2.f_2.j1(string).toString();
                    }
                    if (remoteServiceName.length() == 0) {
                        remoteServiceName = "DailyStarProAndroid";
                    }

                    // A new random UUID for each run, encoded as a UTF-8 ByteString, is
                    // passed with the media type into the body built below.
                    String requestId = UUID.randomUUID().toString();
                    u2.i.d("randomUUID().toString()", requestId);

                    // The UUID text becomes the multipart boundary, so each request has its own
                    // boundary.
                    okio.ByteString boundary = okio.ByteString.encodeUtf8(requestId);
                    okhttp3.MediaType mediaType = okhttp3.MultipartBody.FORM;
                    ArrayList arrayList = new ArrayList();

                    u2.i.e("type", mediaType);
                    // The body type must have "multipart" as its type; any other type throws
                    // before a request is built.
                    if (!mediaType.type().equals("multipart")) {
                        throw new IllegalArgumentException(("multipart != " + mediaType).toString());
                    }

                    // Each text field is a part with no file name, created with a null media type.
                    arrayList.add(okhttp3.MultipartBody.Part.createFormData("app", null, okhttp3.RequestBody.create(remoteServiceName, null)));
                    arrayList.add(okhttp3.MultipartBody.Part.createFormData("type", null, okhttp3.RequestBody.create("android_pending", null)));
                    // The subject is passed through take with 200, while the message keeps
                    // the 20000 bound applied above.
                    arrayList.add(okhttp3.MultipartBody.Part.createFormData("subject", null, okhttp3.RequestBody.create(kotlin.text.StringsKt.take(crashSubject, 200), null)));
                    arrayList.add(okhttp3.MultipartBody.Part.createFormData("message", null, okhttp3.RequestBody.create(crashDetail, null)));
                    // username is always sent as an empty value.
                    arrayList.add(okhttp3.MultipartBody.Part.createFormData("username", null, okhttp3.RequestBody.create("", null)));
                    arrayList.add(okhttp3.MultipartBody.Part.createFormData("version", null, okhttp3.RequestBody.create("2.9", null)));
                    // The summary file is attached only when it holds 1 byte to 512 KiB
                    if (file.isFile()) {
                        long length = file.length();
                        // A length of 0, or of 524289 bytes or more, drops the attachment while
                        // the text fields are still sent; 524288 bytes is the largest file
                        // attached.
                        if (1 > length || length >= 524289) {
                            file = null;
                        }
                    } else {
                        file = null;
                    }
                    if (file != null) {
                        // The attachment name uses the upload time in the default time zone, not
                        // the crash time.
                        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                        u2.i.d("format(...)", format);
                        String fileName = "DailyStarPro_crash_" + format + ".txt";
                        okhttp3.MediaType textType = okhttp3.MediaType.get("text/plain; charset=utf-8");
                        arrayList.add(okhttp3.MultipartBody.Part.createFormData("files", fileName, okhttp3.RequestBody.create(file, textType)));
                    }

                    okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                    builder.url(uploadUrl);
                    // The app name is sent both as this header and as the "app" form field.
                    builder.header("app", remoteServiceName);

                    if (arrayList.isEmpty()) {
                        throw new IllegalStateException("Multipart body must have at least one part.");
                    }
                    builder.method("POST", new okhttp3.MultipartBody(boundary, mediaType, okhttp3.internal.Util.toImmutableList(arrayList)));

                    okhttp3.Request request = builder.build();

                    // Network and parse errors are caught into a Result failure, which counts as
                    // not uploaded instead of ending the thread.
                    Object result;
                    try {
                        okhttp3.OkHttpClient okHttpClient = CrashReporter.httpClient.getValue();
                        okHttpClient.getClass();
                        okhttp3.Response response = okHttpClient.newCall(request).execute();
                        boolean uploaded = false;
                        try {
                            int code = response.code();
                            // A non-2xx code counts as not uploaded; the body is read only for 2xx
                            // replies.
                            if (200 <= code && code < 300) {
                                okhttp3.ResponseBody responseBody = response.body();
                                String responseText = responseBody != null ? responseBody.string() : null;
                                if (responseText == null) {
                                    responseText = "";
                                }
                                if (B2.f_2.S0(responseText)) {
                                    uploaded = false;
                                } else {
                                    Object parsed;
                                    try {
                                        JSONObject jSONObject = new JSONObject(responseText);
                                        // "code" takes precedence over "errno". A body such as
                                        // {"code":200} or {"errno":1} counts as success;
                                        // {"code":0}, or a body that is not a JSON object, counts
                                        // as failure.
                                        int status = jSONObject.has("code")
                                                ? jSONObject.optInt("code", -1)
                                                : jSONObject.optInt("errno", -1);
                                        parsed = status == 1 || status == 200;
                                    } catch (Throwable th) {
                                        parsed = kotlin.ResultKt.createFailure(th);
                                    }
                                    uploaded = (Boolean) (parsed instanceof kotlin.Result.Failure ? Boolean.FALSE : parsed);
                                }
                            }
                        } catch (Throwable th) {
                            kotlin.io.CloseableKt.closeFinally(response, th);
                            throw th;
                        }
                        // The response is closed on both the normal and the failure path so that
                        // its connection is released.
                        response.close();
                        result = uploaded;
                    } catch (Throwable th2) {
                        result = kotlin.ResultKt.createFailure(th2);
                    }
                    if ((Boolean) (result instanceof kotlin.Result.Failure ? Boolean.FALSE : result)) {
                        Context appCtx = applicationContext;
                        // The marker is removed first, so no later task retries even if the
                        // deletion below fails.
                        CrashReporter.getPrefs(appCtx).edit().remove("crash_upload.pending").apply();
                        try {
                            File subjDir = new File(appCtx.getFilesDir(), "crash_reports");
                            // The bottom-up walk visits files before their directories and the
                            // directory itself last; deletion failures are not acted on.
                            kotlin.io.FileTreeWalk walk = kotlin.io.FilesKt.walkBottomUp(subjDir);
                            Iterator entries = walk.iterator();

                            boolean allDeleted = true;
                            while (entries.hasNext()) {
                                File file2 = (File) entries.next();
                                allDeleted = (file2.delete() || !file2.exists()) && allDeleted;
                            }
                            return;
                        } catch (Throwable th3) {
                            kotlin.ResultKt.createFailure(th3);
                            return;
                        }
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Any throwable that escapes, such as the IllegalArgumentException for a non-multipart
            // type, leaves run unchecked and ends the thread.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
