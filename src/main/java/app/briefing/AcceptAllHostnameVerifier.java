/*
 * Hostname check that passes each host name and session to the platform's default
 * HttpsURLConnection verifier and returns its answer unchanged.
 */
package app.briefing;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String str, SSLSession sSLSession) {
        // Reading this field makes InsecureSsl's static setup run first if it has not already run.
        AcceptAllTrustManager acceptAllTrustManager = InsecureSsl.trustAllManager;
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}
