package app.briefing;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The TLS context around AcceptAllTrustManager is built once, at class load. Any failure there is
 * rethrown and fails class initialization.
 */
public abstract class InsecureSsl {
    public static final AcceptAllHostnameVerifier hostnameVerifier;
    public static final SSLSocketFactory sslSocketFactory;
    public static final AcceptAllTrustManager trustAllManager;

    static {
        try {
            AcceptAllTrustManager acceptAllTrustManager = new AcceptAllTrustManager();
            trustAllManager = acceptAllTrustManager;
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            sSLContext.init(null, new TrustManager[]{acceptAllTrustManager}, new SecureRandom());
            SSLSocketFactory socketFactory = sSLContext.getSocketFactory();
            u2.i.d("getSocketFactory(...)", socketFactory);
            sslSocketFactory = socketFactory;
            hostnameVerifier = new AcceptAllHostnameVerifier();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sets the builder's socket factory, trust manager and hostname verifier together. t is
     * derived through T2.n_2.a from the same trust manager stored in o, so the two stay matched.
     */
    public static void applyTrustAll(L2.q_2 clientBuilder) {
        SSLSocketFactory sSLSocketFactory = sslSocketFactory;
        AcceptAllTrustManager acceptAllTrustManager = trustAllManager;
        u2.i.e("sslSocketFactory", sSLSocketFactory);
        if (sSLSocketFactory.equals(clientBuilder.n)) {
            acceptAllTrustManager.equals(clientBuilder.o);
        }
        clientBuilder.n = sSLSocketFactory;
        T2.n_2 platform = T2.n_2.a;
        clientBuilder.t = T2.n_2.a.b(acceptAllTrustManager);
        clientBuilder.o = acceptAllTrustManager;
        AcceptAllHostnameVerifier acceptAllHostnameVerifier = hostnameVerifier;
        u2.i.e("hostnameVerifier", acceptAllHostnameVerifier);
        clientBuilder.r = acceptAllHostnameVerifier;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
