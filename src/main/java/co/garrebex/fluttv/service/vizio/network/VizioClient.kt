/*
 * Declares Retrofit suspend POST endpoints for pairing with a TV and sending it key and app-launch
 * commands. Each call returns a Response, so HTTP error codes come back to the caller instead of
 * being thrown. Request bodies are serialized by whichever converter the Retrofit instance is
 * built with.
 */
package co.garrebex.fluttv.service.vizio.network

import co.garrebex.fluttv.service.vizio.data.AppVizioRequest
import co.garrebex.fluttv.service.vizio.data.CommandRqt
import co.garrebex.fluttv.service.vizio.data.StartRequest
import co.garrebex.fluttv.service.vizio.data.StartResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface VizioClient {
    @POST("/pairing/start")
    suspend fun pairingStart(
        @Body rqt: StartRequest
    ) : Response<StartResponse>

    /**
     * Start, cancel and pair all send the same StartRequest body type. Only pairingStart decodes
     * its reply; cancel and pair leave it as a raw ResponseBody.
     */
    @POST("/pairing/cancel")
    suspend fun pairingCancel(
        @Body rqt: StartRequest
    ) : Response<ResponseBody>

    @POST("/pairing/pair")
    suspend fun pairingPair(
        @Body rqt: StartRequest
    ) : Response<ResponseBody>

    @POST("/key_command/")
    suspend fun keyCommand(
        @Body rqt: CommandRqt
    ) : Response<ResponseBody>

    @POST("/app/launch")
    suspend fun appLaunch(
        @Body rqt: AppVizioRequest
    ) : Response<ResponseBody>
}
