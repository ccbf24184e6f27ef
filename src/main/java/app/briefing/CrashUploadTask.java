package app.briefing;

import android.app.Application;
import android.content.Context;

import app.dump.SqlDumpHelper;
import app.text.HashUtils;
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

/**
 * Runnable with two modes. Mode 0 only checks for a pending report and, if one exists, starts mode
 * 1 on a new thread named "CrashReporter-Upload". Any other mode runs the upload on the calling
 * thread.
 */
public final class CrashUploadTask implements Runnable {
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
                        // install posts mode 0 to the main looper, so the network upload is moved
                        // onto its own thread here.
                        new Thread(new CrashUploadTask(context, 1), "CrashReporter-Upload").start();
                        return;
                    }
                    return;
                }
                default: {
                    AtomicBoolean atomicBoolean = CrashReporter.installed;
                    Context applicationContext = this.application.getApplicationContext();
                    u2.i.d("getApplicationContext(...)", applicationContext);

                    // These gates return without touching the pending flag, so a later run can
                    // still upload once terms are accepted or reporting is re-enabled.
                    if (!AppUtils.isPrivacyTermsAccepted(applicationContext)) return;
                    if (!CrashReporter.getPrefs(applicationContext).getBoolean("auto_crash_report_enabled", true)) return;
                    // Checked again because install schedules three delayed runs. After one of
                    // them succeeds and clears the flag, the later runs stop here.
                    if (!CrashReporter.hasPendingReport(applicationContext)) return;

                    File filesDir = new File(applicationContext.getFilesDir(), "crash_reports");
                    File file = new File(filesDir, "crash_summary.txt");
                    // A flag with no summary file can never be sent, so the flag is dropped. The
                    // break leaves the switch and run returns.
                    if (!file.isFile()) {
                        CrashReporter.getPrefs(applicationContext).edit().remove("crash_upload.pending").apply();
                        break;
                    }

                    Charset charset = B2.a_2.a;
                    u2.i.e("charset", charset);
                    // The reader is closed after a full read. On failure it goes to h2.y_2.c with
                    // the error, which is then rethrown.
                    InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);
                    String report;
                    try {
                        report = h2.k_2.t(reader);
                    } catch (Throwable e) {
                        h2.y_2.c(reader, e);
                        throw e;
                    }
                    reader.close();

                    // First line of the report that starts with "subject:"
                    A2.q_2 lines = B2.f_2.U0(report);
                    Iterator iterator = lines.b.iterator();
                    String subjectLine;
                    do {
                        if (!iterator.hasNext()) {
                            subjectLine = null;
                            break;
                        }
                        subjectLine = (String) ((t2.l_2) lines.c).h(iterator.next());
                    } while (!B2.n_2.K0(subjectLine, "subject:", false));

                    // Text after "subject:" that comes out empty counts as missing, so the fixed
                    // fallback subject is used.
                    String crashSubject = null;
                    if (subjectLine != null) {
                        crashSubject = B2.f_2.j1(B2.f_2.Y0(subjectLine, "subject:")).toString();
                        if (crashSubject.length() == 0) {
                            crashSubject = null;
                        }
                    }
                    if (crashSubject == null) {
                        crashSubject = "DailyStarPro Android crash pending";
                    }

                    String crashDetail;
                    // "\ndetail:\n" is 9 characters long, hence the +9. Without the marker the
                    // whole report becomes the detail.
                    int indexOf$default = B2.f_2.Q0(report, "\ndetail:\n", 0, false, 6);
                    if (indexOf$default >= 0) {
                        String substring = report.substring(indexOf$default + 9);
                        u2.i.d("substring(...)", substring);
                        crashDetail = B2.f_2.j1(substring).toString();
                    } else {
                        crashDetail = B2.f_2.j1(report).toString();
                    }
                    // 20000 is the same bound writeCrashReport passes to B2.f_2.i1 for the detail.
                    crashDetail = B2.f_2.i1(crashDetail, 20000);

                    // An empty base falls back to a string resource. An empty result after the '/'
                    // handling ends the run with the flag kept.
                    String baseUrl = B2.f_2.j1("https://crash-reports.example").toString();
                    if (baseUrl.length() == 0) {
                        String string = applicationContext.getString(2131886134);
                        u2.i.d("getString(...)", string);
                        baseUrl = B2.f_2.j1(string).toString();
                    }
                    String trimEnd = B2.f_2.k1(baseUrl, '/');
                    String uploadUrl = trimEnd.length() == 0 ? "" : trimEnd.concat("/api/app/crashreporter");
                    if (uploadUrl.length() == 0) break;

                    // The literal, then a string resource, then the literal again, so the service
                    // name sent is never empty.
                    String remoteServiceName = B2.f_2.j1("DailyStarProAndroid").toString();
                    if (remoteServiceName.length() == 0) {
                        String string = applicationContext.getString(2131887040);
                        u2.i.d("getString(...)", string);
                        remoteServiceName = B2.f_2.j1(string).toString();
                    }
                    if (remoteServiceName.length() == 0) {
                        remoteServiceName = "DailyStarProAndroid";
                    }

                    // A new random UUID for each run, encoded by SqlDumpHelper.encodeUtf8, is
                    // passed with the media type into the body built below.
                    String requestId = UUID.randomUUID().toString();
                    u2.i.d("randomUUID().toString()", requestId);

                    Y2.i boundary = SqlDumpHelper.encodeUtf8(requestId);
                    L2.n_2 mediaType = L2.p_2.r;
                    ArrayList arrayList = new ArrayList();

                    u2.i.e("type", mediaType);
                    // The body type must have "multipart" in its b field; any other type throws
                    // before a request is built.
                    if (!mediaType.b.equals("multipart")) {
                        throw new IllegalArgumentException(("multipart != " + mediaType).toString());
                    }

                    arrayList.add(AppUtils.buildFormDataPart("app", null, T2.d_2.p(remoteServiceName, null)));
                    arrayList.add(AppUtils.buildFormDataPart("type", null, T2.d_2.p("android_pending", null)));
                    // The subject is passed through B2.f_2.i1 with 200, while the message keeps
                    // the 20000 bound applied above.
                    arrayList.add(AppUtils.buildFormDataPart("subject", null, T2.d_2.p(B2.f_2.i1(crashSubject, 200), null)));
                    arrayList.add(AppUtils.buildFormDataPart("message", null, T2.d_2.p(crashDetail, null)));
                    arrayList.add(AppUtils.buildFormDataPart("username", null, T2.d_2.p("", null)));
                    arrayList.add(AppUtils.buildFormDataPart("version", null, T2.d_2.p("2.9", null)));
                    // The summary file is attached only when it holds 1 byte to 512 KiB
                    if (file.isFile()) {
                        long length = file.length();
                        // The upper test is exclusive of 524289, so a file of exactly 524288 bytes
                        // is still attached.
                        if (1 > length || length >= 524289) {
                            file = null;
                        }
                    } else {
                        file = null;
                    }
                    if (file != null) {
                        // Locale.US keeps the digits in the file name ASCII whatever the device
                        // locale.
                        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                        u2.i.d("format(...)", format);
                        String fileName = HashUtils.concat("DailyStarPro_crash_", format, ".txt");
                        Pattern pattern = L2.n_2.d;
                        L2.n_2 textType = T2.d_2.B("text/plain; charset=utf-8");
                        arrayList.add(AppUtils.buildFormDataPart("files", fileName, new L2.v_2(textType, file)));
                    }

                    L2.t_2 builder = new L2.t_2();
                    builder.C(uploadUrl);
                    builder.z("app", remoteServiceName);

                    // Six parts are always added above, so this guard cannot fire on this path.
                    if (arrayList.isEmpty()) {
                        throw new IllegalStateException("Multipart body must have at least one part.");
                    }
                    builder.A("POST", new L2.p_2(boundary, mediaType, M2.b_2.w(arrayList)));

                    L2.u_2 request = builder.y();

                    Object result;
                    // Any failure while sending, reading or parsing becomes a result that is not
                    // true. Nothing is rethrown, so the flag stays and a later run retries.
                    try {
                        L2.r_2 okHttpClient = (L2.r_2) CrashReporter.httpClient.getValue();
                        okHttpClient.getClass();
                        L2.y_2 response = new P2.j_2(okHttpClient, request).f();
                        boolean uploaded = false;
                        try {
                            int code = response.l;
                            // Only a 2xx reply counts. Its body must be non-blank JSON whose
                            // "code", or "errno" when "code" is absent, equals 1 or 200. A blank
                            // or non-JSON body counts as not uploaded.
                            if (200 <= code && code < 300) {
                                L2.A_2 responseBody = response.o;
                                String responseText = responseBody != null ? responseBody.j() : null;
                                if (responseText == null) {
                                    responseText = "";
                                }
                                if (B2.f_2.S0(responseText)) {
                                    uploaded = false;
                                } else {
                                    Object parsed;
                                    try {
                                        JSONObject jSONObject = new JSONObject(responseText);
                                        int status = jSONObject.has("code")
                                                ? jSONObject.optInt("code", -1)
                                                : jSONObject.optInt("errno", -1);
                                        parsed = status == 1 || status == 200;
                                    } catch (Throwable th) {
                                        parsed = T2.d_2.q(th);
                                    }
                                    uploaded = (Boolean) (parsed instanceof g2.f_2 ? Boolean.FALSE : parsed);
                                }
                            }
                        } catch (Throwable th) {
                            h2.y_2.c(response, th);
                            throw th;
                        }
                        response.close();
                        result = uploaded;
                    } catch (Throwable th2) {
                        result = T2.d_2.q(th2);
                    }
                    // On success the flag is cleared before files are deleted. Failed deletes are
                    // ignored, and leftover files stay unsent because no flag points at them.
                    if ((Boolean) (g2.g_2.a(result) != null ? Boolean.FALSE : result)) {
                        Context appCtx = applicationContext;
                        CrashReporter.getPrefs(appCtx).edit().remove("crash_upload.pending").apply();
                        try {
                            File subjDir = new File(appCtx.getFilesDir(), "crash_reports");
                            A2.h_2 walk = new A2.h_2(subjDir);
                            A2.p_2 entries = new A2.p_2(walk);

                            boolean allDeleted = true;
                            while (entries.hasNext()) {
                                File file2 = (File) entries.next();
                                allDeleted = (file2.delete() || !file2.exists()) && allDeleted;
                            }
                            return;
                        } catch (Throwable th3) {
                            T2.d_2.q(th3);
                            return;
                        }
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Checked I/O exceptions escape run undeclared and surface on whichever thread runs
            // this task.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
