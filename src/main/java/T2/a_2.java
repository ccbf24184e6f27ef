/*
 * Android TLS platform for Dalvik at SDK 29 or later. It decides at construction which socket
 * adapters to use, and routes each socket call to the first adapter that accepts that socket.
 * Protocol setup in d and the protocol read in f both use that first-match search over the same
 * providers list, so the list order sets the priority. b builds a certificate cleaner from the
 * platform's X509TrustManagerExtensions when it can wrap the trust manager, and otherwise falls
 * back to a TrustRootIndexCleaner. h asks the platform network security policy whether cleartext
 * traffic to a host is allowed.
 */
package T2;

import K0.C_2;

import U2.n_2;

import app.dump.SqlDumpHelper;

import tls.CrashReporter;
import tls.cert.TrustRootIndexCleaner;
import tls.socket.Api29SocketAdapter;
import tls.socket.PlatformSocketAdapterFactory;
import tls.socket.ProviderSocketAdapterFactory;
import tls.socket.ReflectiveSocketAdapterFactory;
import tls.socket.TrustManagerExtensionsCleaner;
import tls.socket.WrappedSocketAdapter;

import u2.i;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class a_2 extends CrashReporter {
    /**
     * Holds only the adapters whose c() returned true at construction, kept in array order; d and
     * f use the first one that accepts a socket.
     */
    public final ArrayList providers;
    /**
     * True only when running on Dalvik at SDK 29 or later; the constructor repeats the same test
     * to decide whether to build the API 29 adapter.
     */
    public static final boolean SUPPORTED = SqlDumpHelper.isDalvikVm() && Build.VERSION.SDK_INT >= 29;

    public a_2() {
        Api29SocketAdapter api29SocketAdapter;
        if (SqlDumpHelper.isDalvikVm() && Build.VERSION.SDK_INT >= 29) {
            api29SocketAdapter = new Api29SocketAdapter();
        } else {
            // On older or non-Dalvik runtimes the API 29 slot in the candidate array is left null.
            api29SocketAdapter = null;
        }

        // Array order sets priority: the API 29 adapter first, then the reflective, provider and
        // platform wrappers.
        n_2[] socketAdapters = {api29SocketAdapter, new WrappedSocketAdapter(ReflectiveSocketAdapterFactory.INSTANCE), new WrappedSocketAdapter(ProviderSocketAdapterFactory.INSTANCE), new WrappedSocketAdapter(PlatformSocketAdapterFactory.INSTANCE)};
        List candidates = h2.h_2.E(socketAdapters);
        ArrayList list = new ArrayList();
        Iterator iterator = candidates.iterator();
        while (iterator.hasNext()) {
            n_2 socketAdapter = (n_2) iterator.next();
            // Candidates whose c() returns false are dropped here and are never consulted for any
            // socket.
            if (socketAdapter.c()) {
                list.add(socketAdapter);
            }
        }
        this.providers = list;
    }

    @Override
    public final C_2 b(X509TrustManager x509TrustManager) {
        X509TrustManagerExtensions extensions;
        TrustManagerExtensionsCleaner trustManagerExtensionsCleaner;
        // The X509TrustManagerExtensions constructor throws IllegalArgumentException for trust
        // managers it cannot wrap; catching it sends control to the index-based fallback.
        try {
            extensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException e) {
            extensions = null;
        }
        if (extensions != null) {
            trustManagerExtensionsCleaner = new TrustManagerExtensionsCleaner(x509TrustManager, extensions);
        } else {
            trustManagerExtensionsCleaner = null;
        }
        // The fallback builds its index from c(x509TrustManager), which is inherited from
        // CrashReporter.
        return trustManagerExtensionsCleaner != null ? trustManagerExtensionsCleaner : new TrustRootIndexCleaner(c(x509TrustManager));
    }

    @Override
    public final void d(SSLSocket socket, String host, List list) throws IOException, NoSuchMethodException {
        i.e("protocols", list);
        ArrayList adapters = this.providers;
        n_2 socketAdapter = null;
        // Stops at the first adapter whose a(socket) is true; later adapters are not asked.
        Iterator iterator = adapters.iterator();
        while (iterator.hasNext()) {
            n_2 candidate = (n_2) iterator.next();
            if (candidate.a(socket)) {
                socketAdapter = candidate;
                break;
            }
        }
        // When no adapter accepts the socket, it is left unchanged and no error is raised.
        if (socketAdapter != null) {
            socketAdapter.d(socket, host, list);
        }
    }

    @Override
    public final String f(SSLSocket socket) throws NoSuchMethodException {
        ArrayList adapters = this.providers;
        n_2 socketAdapter = null;
        Iterator iterator = adapters.iterator();
        while (iterator.hasNext()) {
            n_2 candidate = (n_2) iterator.next();
            if (candidate.a(socket)) {
                socketAdapter = candidate;
                break;
            }
        }
        if (socketAdapter != null) {
            return socketAdapter.b(socket);
        }
        // Null when no provider accepts the socket.
        return null;
    }

    @Override
    public final boolean h(String hostname) {
        i.e("hostname", hostname);
        // The answer comes entirely from the platform policy for that host name.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
