package config

import ssl.SslContextProvider
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * TLS settings for the Retrofit clients, taken from SslContextProvider. The getters may be called
 * only when isValid() is true.
 */
object ApiConfig {
    fun isValid(): Boolean = SslContextProvider.getInstance() != null

    fun getSslContext(): SSLContext = SslContextProvider.getInstance()!!.sslContext

    fun getTrustManager(): X509TrustManager = SslContextProvider.getInstance()!!.trustManager
}
