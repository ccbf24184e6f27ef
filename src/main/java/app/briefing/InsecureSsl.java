/*
 * Builds one TLS SSLContext at class load around an AcceptAllTrustManager, whose checks go to the
 * platform trust manager. The context's socket factory, that trust manager and an
 * AcceptAllHostnameVerifier are kept as shared constants. applyTrustAll installs all three on an
 * OkHttp client builder. If setup throws, the failure surfaces from class initialization and the
 * class cannot be used.
 */
package app.briefing;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public abstract class InsecureSsl {
    public static final AcceptAllHostnameVerifier hostnameVerifier;
    public static final SSLSocketFactory sslSocketFactory;
    public static final AcceptAllTrustManager trustAllManager;

    static {
        try {
            AcceptAllTrustManager acceptAllTrustManager = new AcceptAllTrustManager();
            trustAllManager = acceptAllTrustManager;
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            // Null key managers means no client certificate is offered; the single trust manager
            // decides the server checks.
            sSLContext.init(null, new TrustManager[]{acceptAllTrustManager}, new SecureRandom());
            SSLSocketFactory socketFactory = sSLContext.getSocketFactory();
            u2.i.d("getSocketFactory(...)", socketFactory);
            sslSocketFactory = socketFactory;
            // Created last; AcceptAllHostnameVerifier reads trustAllManager, which is already set
            // by this point.
            hostnameVerifier = new AcceptAllHostnameVerifier();
        } catch (Throwable throwable) {
            // The original throwable is rethrown as is; because this happens in a static
            // initializer, the JVM wraps any non-Error in ExceptionInInitializerError.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sets the builder's socket factory, trust manager and hostname verifier together; okhttp
     * derives the certificate chain cleaner from the same trust manager, so the two stay matched.
     */
    public static void applyTrustAll(okhttp3.OkHttpClient.Builder clientBuilder) {
        SSLSocketFactory sSLSocketFactory = sslSocketFactory;
        AcceptAllTrustManager acceptAllTrustManager = trustAllManager;
        u2.i.e("sslSocketFactory", sSLSocketFactory);
        clientBuilder.sslSocketFactory(sSLSocketFactory, acceptAllTrustManager);
        AcceptAllHostnameVerifier acceptAllHostnameVerifier = hostnameVerifier;
        u2.i.e("hostnameVerifier", acceptAllHostnameVerifier);
        clientBuilder.hostnameVerifier(acceptAllHostnameVerifier);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
