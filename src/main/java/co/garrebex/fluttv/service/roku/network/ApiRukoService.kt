/*
 * Wraps the Roku's External Control Protocol in a Retrofit interface held by one shared instance.
 * configService builds the client for a base URL, and callers then use rokuClient. Every call
 * suspends and returns the raw response body without conversion.
 */
package co.garrebex.fluttv.service.roku.network

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The Roku's External Control Protocol on port 8060. configService must run before rokuClient. */
class ApiRukoService private constructor() {
    companion object {
        val instance = ApiRukoService()
    }

    /**
     * Each path starts with a slash, so Retrofit resolves it against the host root whatever path
     * the base URL holds.
     */
    interface RokuClient {
        @GET("/query/device-info")
        suspend fun queryDeviceInfo(): Response<ResponseBody>

        @GET("/query/media-player")
        suspend fun queryMediaPlayer(): Response<ResponseBody>

        @GET("/query/apps")
        suspend fun queryActiveApps(): Response<ResponseBody>

        @POST("/launch/{id}")
        suspend fun launchApp(@Path("id") id: String): Response<ResponseBody>

        @POST("/install/{id}")
        suspend fun installApp(@Path("id") id: String): Response<ResponseBody>

        @POST("/input")
        suspend fun input(@QueryMap params: Map<String, String>): Response<ResponseBody>

        @POST("/keypress/{key}")
        suspend fun keyPress(@Path("key") key: String): Response<ResponseBody>

        /**
         * The flow is cold, so installApp runs only when the flow is collected, once per
         * collection.
         */
        fun install(id: String): Flow<Response<ResponseBody>> = flow { emit(installApp(id)) }
    }

    /**
     * Reading it before configService throws UninitializedPropertyAccessException; each
     * configService call replaces it.
     */
    lateinit var rokuClient: RokuClient
        private set

    fun configService(url: String, token: String?) {
        val httpClient = OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).build()
        rokuClient = Retrofit.Builder().baseUrl(url).client(httpClient).build().create(RokuClient::class.java)
    }
}
