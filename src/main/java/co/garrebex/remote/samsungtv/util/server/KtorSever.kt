/*
 * Runs an embedded Ktor HTTP server on Netty that serves device files to other hosts on the local
 * network, such as a TV. createService picks a free port and starts the server, so it must run
 * before the URL builders, which otherwise write port 0 into the link. Each builder resolves a Uri
 * to a path, records it in sharedPaths and returns a link that carries the encoded path in the
 * file query parameter. The image, thumbnail and video routes read that value back and serve only
 * paths found in sharedPaths, answering 404 for any other path.
 */
package co.garrebex.remote.samsungtv.util.server

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaMetadataRetriever
import android.net.Uri
import co.garrebex.remote.samsungtv.util.Network
import co.garrebex.remote.samsungtv.util.file.FileUtil
import io.ktor.http.ContentDisposition
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.Application
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.plugins.autohead.AutoHeadResponse
import io.ktor.server.plugins.callloging.CallLogging
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.plugins.cors.CORSConfig
import io.ktor.server.plugins.cors.routing.CORS
import io.ktor.server.plugins.defaultheaders.DefaultHeaders
import io.ktor.server.plugins.defaultheaders.DefaultHeadersConfig
import io.ktor.server.plugins.partialcontent.PartialContent
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondFile
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.net.ServerSocket
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap

object KtorSever {
    const val TAG = "KtorSever"
    /**
     * Stays 0 until createService assigns the port the server was started on.
     */
    var port = 0
    const val File = "file"
    const val Image = "image"
    const val Video = "video"
    const val Thumbnail = "thumbnail"

    /**
     * The set is concurrent because URL builders add entries from app code while Netty handler
     * threads read them.
     */
    private val sharedPaths: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Kept as the plain path: Ktor has already decoded the request's query value the routes compare
     * with it.
     */
    private fun registerSharedPath(path: String) {
        sharedPaths.add(path)
    }

    fun createService() {
        port = getFreePort()
        embeddedServer(Netty, port = port, host = "0.0.0.0") {
            configureModule()
        }.start(wait = false)
    }

    /**
     * Binding to port 0 makes the OS choose an unused ephemeral port; the socket is closed right
     * away so Netty can bind that number.
     */
    fun getFreePort(): Int {
        val socket = ServerSocket(0)
        val port = socket.localPort
        socket.close()
        return port
    }


    fun getUrlImageFromUri(context: Context, uri: Uri): String {
        val file = FileUtil.pathFromUri(context, uri)
        registerSharedPath("/$file")
        // URLEncoder form-encodes the slashes as %2F, so the whole path travels as one query
        // value.
        val encodedFilePath = URLEncoder.encode("/$file", "UTF-8")
        val ipAddress = Network.getIpAddress(context)
        return buildString {
            append("http://")
            append(ipAddress)
            append(":")
            append(port)
            append("/image?$File=")
            append(encodedFilePath)
        }
    }

    /**
     * Builds the same kind of link as getUrlImageFromUri, but against /thumbnail, whose route
     * returns a PNG of the file's embedded picture.
     */
    fun getUrlThumbAudioFormUri(context: Context, uri: Uri): String {
        val file = FileUtil.pathFromUri(context, uri)
        registerSharedPath("/$file")
        val encodedFileUri = URLEncoder.encode("/$file", "UTF-8")
        val ipAddress = Network.getIpAddress(context)
        return buildString {
            append("http://")
            append(ipAddress)
            append(":")
            append(port)
            append("/thumbnail?$File=")
            append(encodedFileUri)
        }
    }

    /**
     * Builds the same kind of link against /video; the let block only scopes the IP lookup.
     */
    fun getUrlVideoFromUri(context: Context, uri: Uri): String {
        val file = FileUtil.pathFromUri(context, uri)
        registerSharedPath("/$file")
        val encodedFileUri = URLEncoder.encode("/$file", "UTF-8")
        file.let {
            val ipAddress = Network.getIpAddress(context)
            return buildString {
                append("http://")
                append(ipAddress)
                append(":")
                append(port)
                append("/video?$File=")
                append(encodedFileUri)
            }
        }
    }


    /**
     * Plugins are installed before routing, so each route's responses pass through default
     * headers, CORS, HEAD handling and range support.
     */
    private fun Application.configureModule() {
        install(DefaultHeaders) {
            configureDefaultHeaders()
        }
        install(CallLogging)
        install(ContentNegotiation)
        install(AutoHeadResponse)
        install(CORS) {
            configureCors()
        }
        // PartialContent answers Range requests against respondFile output, which lets players
        // seek or resume inside large videos.
        install(PartialContent)

        routing {
            configureRouting()
        }
    }

    /**
     * These headers are added to every response, including 404 and error replies.
     */
    private fun DefaultHeadersConfig.configureDefaultHeaders() {
        header("Accept-Ranges", "bytes")
        header(
            "transferMode.dlna.org",
            "Streaming"
        )
        // Sends the same fixed DLNA profile and flags whatever type of media is served.
        header(
            "contentFeatures.dlna.org",
            "DLNA.ORG_PN=MPEG_PS_PAL;DLNA.ORG_OP=01;DLNA.ORG_FLAGS=01700000000000000000000000000000"
        )
        header("Connection", "Keep-Alive")
    }

    private fun CORSConfig.configureCors() {
        // Allows requests from any origin.
        anyHost()
    }

    /**
     * Each route path is built from the constants above, so /image, /thumbnail and /video must
     * match the segments the URL builders append.
     */
    private fun Routing.configureRouting() {
        route("/$Image") {
            configureImageRoute()
        }
        route("/$Thumbnail") {
            configureThumbnailRoute()
        }
        route("/$Video") {
            configureVideoRoute()
        }
    }

    private fun Route.configureImageRoute() {
        get("{$File...}") {
            try {
                Timber.tag(TAG).d(call.parameters.toString())
                // call.parameters merges path and query values; the links built above supply file
                // through the query, already decoded by Ktor.
                val stringUri = call.parameters["file"] ?: run {
                    Timber.tag(TAG).d("Missing file URL")
                    call.respondText("Missing file URL", status = HttpStatusCode.BadRequest)
                    return@get
                }

                // The existence check and file streaming block on disk I/O, so they run on the IO
                // dispatcher rather than a server event-loop thread.
                withContext(Dispatchers.IO) {
                    val url = stringUri

                    val file = java.io.File(url)
                    // The && short-circuits, so a path that was never registered reaches no
                    // filesystem check; it gets the same 404 as a missing file.
                    if (sharedPaths.contains(url) && file.exists()) {
                        Timber.tag(TAG).d("Responding with file: $url")
                        call.respondFile(file)
                    } else {
                        call.respondText("File not found", status = HttpStatusCode.NotFound)
                    }
                }
            } catch (e: Exception) {
                // Only logs; the handler sends nothing further after a failure.
                Timber.tag(TAG).e(e.message.toString())
            }
        }
    }

    private fun Route.configureThumbnailRoute() {
        get("{$File...}") {
            try {
                Timber.tag(TAG).d(call.parameters.toString())
                val stringUri = call.parameters["file"] ?: run {
                    Timber.tag(TAG).d("Missing file URL")
                    call.respondText("Missing file URL", status = HttpStatusCode.BadRequest)
                    return@get
                }

                withContext(Dispatchers.IO) {
                    try {
                        val decodedPath = stringUri
                        // Unregistered paths are refused before MediaMetadataRetriever opens
                        // anything.
                        if (!sharedPaths.contains(decodedPath)) {
                            call.respondText("File not found", status = HttpStatusCode.NotFound)
                            return@withContext
                        }

                        // Use MediaMetadataRetriever to access embedded thumbnails
                        val mmr = MediaMetadataRetriever()
                        // Throws for a file it cannot open, and the inner catch below then sends
                        // 500.
                        mmr.setDataSource(decodedPath) // Set file path as the data source

                        val embeddedArt = mmr.embeddedPicture
                        val bitmap = if (embeddedArt != null) {
                            // Embedded thumbnail exists
                            BitmapFactory.decodeByteArray(embeddedArt, 0, embeddedArt.size)
                        } else {
                            // Fallback: Create a simple placeholder bitmap
                            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply {
                                val canvas = Canvas(this)
                                canvas.drawColor(Color.LTGRAY) // Light gray background
                                val paint = Paint().apply {
                                    color = Color.DKGRAY // Dark gray text
                                    textSize = 40f
                                    textAlign = Paint.Align.CENTER
                                }
                                canvas.drawText("No Thumbnail", canvas.width / 2f, canvas.height / 2f, paint)
                            }
                        }

                        // Convert the bitmap to PNG and send as a response
                        val outputStream = ByteArrayOutputStream()
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        val imageBytes = outputStream.toByteArray()

                        call.respondBytes(imageBytes, ContentType.Image.PNG)
                    } catch (e: Exception) {
                        Timber.tag(TAG).e(e)
                        // This catch covers decoding, drawing and compression, so those failures
                        // still send a reply instead of only a log line.
                        call.respond(HttpStatusCode.InternalServerError, "Failed to generate thumbnail")
                    }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e.message.toString())
            }
        }
    }


    private fun Route.configureVideoRoute() {
        get("{$File...}") {
            try {
                Timber.tag(TAG).d(call.parameters.toString())
                val stringUri = call.parameters["file"] ?: run {
                    Timber.tag(TAG).d("Missing file URL")
                    call.respondText("Missing file URL", status = HttpStatusCode.BadRequest)
                    return@get
                }

                withContext(Dispatchers.IO) {
                    val url = stringUri

                    val file = java.io.File(url)
                    if (sharedPaths.contains(url) && file.exists()) {
                        // The header reads attachment; filename=video, so clients that honor it
                        // save the stream under that fixed name whatever the source file is
                        // called.
                        call.response.header(
                            HttpHeaders.ContentDisposition,
                            ContentDisposition.Attachment.withParameter(
                                ContentDisposition.Parameters.FileName,
                                "video"
                            )
                                .toString()
                        )
                        call.respondFile(file)
                    } else {
                        call.respondText("File not found", status = HttpStatusCode.NotFound)
                    }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e.message.toString())
            }
        }
    }

}
