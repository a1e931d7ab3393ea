/*
 * Adds a TLS setup to an OkHttp builder that skips certificate checks. The trust manager's check
 * methods return without throwing, so every chain passes, and the hostname verifier accepts every
 * host.
 */
package co.garrebex.fluttv.service

import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/** TVs serve HTTPS with self-signed certificates, so their clients accept any certificate. */
fun OkHttpClient.Builder.trustAllCertificates(): OkHttpClient.Builder {
    val trustAll = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }
    // The context has no key managers and only this trust manager, and the same manager is also
    // passed to sslSocketFactory.
    val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), SecureRandom()) }
    return sslSocketFactory(ssl.socketFactory, trustAll).hostnameVerifier { _, _ -> true }
}
