/*
 * X.509 trust manager that forwards client and server chain checks and the accepted-issuer list to
 * the platform's default trust manager. Each instance builds that manager once, from the default
 * TrustManagerFactory and the system key store. A rejected chain surfaces as the platform's own
 * CertificateException, rethrown without being declared.
 */
package app.briefing;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class AcceptAllTrustManager implements X509TrustManager {
    /**
     * Resolved when the instance is constructed, so construction itself fails with
     * IllegalStateException if no default manager can be obtained.
     */
    private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust anchors.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory returns is used and any others are ignored.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) {
        try {
            platformTrustManager.checkClientTrusted(x509CertificateArr, str);
        } catch (CertificateException e) {
            // sneakyThrow throws the CertificateException itself, so callers still see the checked
            // type; the outer throw only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) {
        try {
            platformTrustManager.checkServerTrusted(x509CertificateArr, str);
        } catch (CertificateException e) {
            throw sneakyThrow(e);
        }
    }

    @Override // javax.net.ssl.X509TrustManager
    public final X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
