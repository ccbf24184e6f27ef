/*
 * TLS platform that uses the standard SSLParameters and SSLSocket application-protocol methods. A
 * static check sets HAS_ALPN once, when the class loads. d writes the protocol names into the
 * socket's parameters, leaving out HTTP_1_0. f reads the negotiated protocol back and returns null
 * when there is none.
 */
package T2;

import L2.s_2;

import tls.CrashReporter;

import u2.i;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class k_2 extends CrashReporter {
    /**
     * Set once at class load: true when the spec version parses to 9 or more (for example 11 gives
     * true and 8 gives false), otherwise decided by whether the method exists.
     */
    public static final boolean HAS_ALPN;

    static {
        boolean hasAlpn;
        Integer version = null;
        String property = System.getProperty("java.specification.version");
        if (property != null) {
            version = B2.m_2.D0(property);
        }
        // A null result from D0, or a missing property, skips the numeric test and falls through
        // to the method probe.
        if (version != null) {
            hasAlpn = version.intValue() >= 9;
        } else {
            // Without a parsable version, detect ALPN support by its API
            try {
                SSLSocket.class.getMethod("getApplicationProtocol", new Class[0]);
                hasAlpn = true;
            } catch (NoSuchMethodException e) {
                hasAlpn = false;
            }
        }
        HAS_ALPN = hasAlpn;
    }

    @Override
    public final void d(SSLSocket socket, String host, List list) {
        i.e("protocols", list);
        SSLParameters sslParameters = socket.getSSLParameters();
        ArrayList protocols = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // HTTP_1_0 entries are never offered as application protocols; all other entries keep
            // their order.
            if (((s_2) next) != s_2.HTTP_1_0) {
                protocols.add(next);
            }
        }
        ArrayList names = new ArrayList(h2.m_2.A(protocols));
        Iterator protocolIterator = protocols.iterator();
        while (protocolIterator.hasNext()) {
            // Each protocol contributes the string in its i field, and that string becomes the
            // advertised name.
            names.add(((s_2) protocolIterator.next()).i);
        }
        sslParameters.setApplicationProtocols((String[]) names.toArray(new String[0]));
        // getSSLParameters returns a copy, so the changes take effect only once they are written
        // back here.
        socket.setSSLParameters(sslParameters);
    }

    @Override
    public final String f(SSLSocket socket) {
        try {
            String applicationProtocol = socket.getApplicationProtocol();
            // An empty string means no protocol was negotiated and is turned into null; a null
            // result passes through unchanged.
            if (applicationProtocol == null || !applicationProtocol.equals("")) {
                return applicationProtocol;
            }
            return null;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }
}
