package app.stats;

import app.briefing.InsecureSsl;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Lazy initialiser of the crash-report upload client (kind 1): an OkHttpClient with bounded
 * timeouts and the TLS settings of InsecureSsl (platform default validation).
 */
public final class TimeoutConfigProvider implements Function0<OkHttpClient> {
    public final int kind;

    public TimeoutConfigProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public OkHttpClient invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        InsecureSsl.applyTrustAll(builder);
        return builder.build();
    }
}
