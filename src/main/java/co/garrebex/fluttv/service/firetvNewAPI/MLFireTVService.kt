/*
 * Builds one HTTP request per Fire TV action and runs it synchronously on a shared client. The
 * client has 5-second connect and read timeouts and accepts any certificate. The action supplies
 * the method, path pattern and optional JSON params, and the certificate supplies both auth
 * headers.
 */
package co.garrebex.fluttv.service.firetvNewAPI

import co.garrebex.fluttv.service.trustAllCertificates
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** Sends MLFTVAction requests to a Fire TV, signed with the API key and the paired client token. */
object MLFireTVService {
    private val client = OkHttpClient.Builder().trustAllCertificates()
        .connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build()

    fun execute(host: String, action: MLFTVAction, certificate: MLFireTVCertificate): Response {
        // GET goes without a body because OkHttp rejects one there; every other method carries
        // JSON, which is an empty string when params is null.
        val body = if (action.method == "GET") null
        else (action.params?.toString() ?: "").toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url(String.format(action.pathNotIP, host))
            .method(action.method, body)
            .header("x-api-key", certificate.apiKey)
            .header("x-client-token", certificate.clientToken)
            .build()
        // Blocks the calling thread; the caller owns the returned Response and must close it.
        return client.newCall(request).execute()
    }
}
