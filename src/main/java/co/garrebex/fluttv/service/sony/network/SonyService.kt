/*
 * Talks to a Sony TV through one Retrofit client built by configService. JSON calls go through
 * Gson as SonyRequest bodies, while key presses are sent as a hand-built SOAP envelope. An
 * interceptor adds the pre-shared key to every request. Each public suspend method is a thin
 * wrapper that picks an endpoint and a method name.
 */
package co.garrebex.fluttv.service.sony.network

import co.garrebex.fluttv.service.sony.data.SonyCommand
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The Sony TV's REST API (/sony/system, /sony/appControl, /sony/IRCC), authenticated with the
 * pre-shared key the user set on the TV (X-Auth-PSK). configService must run before any call.
 */
class SonyService private constructor() {
    companion object {
        val instance = SonyService()
    }

    /**
     * Gson serializes this as the request body, so setPowerStatus(true) sends
     * {"method":"setPowerStatus","params":[{"status":true}],"id":1,"version":"1.0"}.
     */
    data class SonyRequest(val method: String, val params: List<Any>, val id: Int = 1, val version: String = "1.0")

    /**
     * Every level is nullable, so a reply that lacks result or holds null entries still decodes.
     */
    data class AppListResponse(val result: List<List<Map<String, Any?>?>>? = null)

    interface SonyClient {
        @POST("/sony/system")
        suspend fun system(@Body body: SonyRequest): Response<ResponseBody>

        @POST("/sony/appControl")
        suspend fun applicationList(@Body body: SonyRequest): Response<AppListResponse>

        /**
         * Uses the same endpoint as applicationList, but leaves the reply as a raw body.
         */
        @POST("/sony/appControl")
        suspend fun appControl(@Body body: SonyRequest): Response<ResponseBody>

        /**
         * A RequestBody parameter goes out unconverted, so the XML envelope is sent byte for byte
         * with this SOAP action header.
         */
        @Headers("SOAPACTION: \"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"")
        @POST("/sony/IRCC")
        suspend fun ircc(@Body body: RequestBody): Response<ResponseBody>
    }

    /**
     * Any call made before configService throws UninitializedPropertyAccessException.
     */
    private lateinit var client: SonyClient

    fun configService(url: String, psk: String?) {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // With no key the request has no X-Auth-PSK header; header() replaces any existing
                // value rather than adding a second one.
                if (psk != null) request.header("X-Auth-PSK", psk)
                chain.proceed(request.build())
            }
            .build()
        client = Retrofit.Builder().baseUrl(url).client(httpClient)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(SonyClient::class.java)
    }

    suspend fun setPowerStatus(status: Boolean) =
        client.system(SonyRequest("setPowerStatus", listOf(mapOf("status" to status))))

    suspend fun getSonyApp() = client.applicationList(SonyRequest("getApplicationList", emptyList()))

    suspend fun sendText(text: String) = client.appControl(SonyRequest("setTextForm", listOf(text)))

    suspend fun launchApp(uri: String) = client.appControl(SonyRequest("setActiveApp", listOf(mapOf("uri" to uri))))

    suspend fun keyCommand(command: SonyCommand): Response<ResponseBody> {
        val envelope = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
            "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" +
            "<u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"><IRCCCode>${command.code}</IRCCCode>" +
            "</u:X_SendIRCC></s:Body></s:Envelope>"
        return client.ircc(envelope.toRequestBody("text/xml; charset=UTF-8".toMediaType()))
    }
}
