/*
 * Builds the Vizio Retrofit client on demand. configService sets the base URL, a 5-second connect
 * timeout, TLS that accepts any certificate, and Gson. Every later call reads vizioClient through
 * the single shared instance, and each configService call replaces it.
 */
package co.garrebex.fluttv.service.vizio.network

import co.garrebex.fluttv.service.trustAllCertificates
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Vizio TV's HTTPS API (self-signed certificate); the auth token from pairing goes in the AUTH
 * header. configService must run before vizioClient.
 */
class VizioService private constructor() {
    /**
     * Reading it before configService throws UninitializedPropertyAccessException.
     */
    lateinit var vizioClient: VizioClient
        private set

    fun configService(url: String, token: String?) {
        val httpClient = OkHttpClient.Builder()
            .trustAllCertificates()
            .connectTimeout(5, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // AUTH is set only when a token is known, so with a null token requests carry no
                // AUTH header.
                if (token != null) request.header("AUTH", token)
                chain.proceed(request.build())
            }
            .build()
        vizioClient = Retrofit.Builder().baseUrl(url).client(httpClient)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(VizioClient::class.java)
    }

    companion object {
        private val INSTANCE = VizioService()

        fun getInstance(): VizioService = INSTANCE
    }
}
