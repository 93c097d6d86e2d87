/*
 * Lazily builds one shared holder that pairs a TLS SSLContext with the X509TrustManager it was
 * initialised with, so HTTPS clients can be given both from the same source. getInstance is
 * synchronized, so concurrent first calls build it only once. Until a build succeeds the field
 * stays null, and each later call tries again.
 */
package ssl;

import com.jaldario.log.LogWriter;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS context for the app's HTTPS connections, built once on the platform's trusted certificates.
 * getInstance() returns null when the trust store can't be loaded.
 */
public final class SslContextProvider {
    /**
     * Written only inside the synchronized getInstance.
     */
    private static SslContextProvider instance;

    private final SSLContext sslContext;
    private final X509TrustManager trustManager;

    private SslContextProvider(SSLContext sslContext, X509TrustManager trustManager) {
        this.sslContext = sslContext;
        this.trustManager = trustManager;
    }

    public static synchronized SslContextProvider getInstance() {
        if (instance == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null key store means the system's default trusted CAs.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        SSLContext context = SSLContext.getInstance("TLS");
                        // Null key managers and a null SecureRandom make the context fall back to
                        // the installed providers' defaults.
                        context.init(null, new TrustManager[]{manager}, null);
                        instance = new SslContextProvider(context, (X509TrustManager) manager);
                        // Keeps the first X509 manager found; if none is returned, the instance
                        // stays null.
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                // The failure is only logged, so getInstance returns null and ApiConfig.isValid
                // reports false.
                LogWriter.errorDefaultTagWithThrowable("can't load trust store", e);
            }
        }
        return instance;
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
