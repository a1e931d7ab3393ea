/*
 * Serializable model of a player reply in which only playabilityStatus is required, so a reply
 * without it fails to decode, while every other part falls back to null, an empty list or an empty
 * string.
 */
package co.garrebex.innertube.models.response

import co.garrebex.innertube.models.Thumbnails
import kotlinx.serialization.Serializable

/**
 * The parts of the InnerTube player reply the app reads. Formats come without url when the
 * stream is ciphered.
 */
@Serializable
data class PlayerResponse(
    val responseContext: ResponseContext? = null,
    val playabilityStatus: PlayabilityStatus,
    val streamingData: StreamingData? = null,
    val videoDetails: VideoDetails? = null,
) {
    @Serializable
    data class ResponseContext(
        val visitorData: String? = null,
    )

    /**
     * status must be present; reason stays null when the reply gives none.
     */
    @Serializable
    data class PlayabilityStatus(
        val status: String,
        val reason: String? = null,
    )

    @Serializable
    data class StreamingData(
        val adaptiveFormats: List<Format> = emptyList(),
    ) {
        /**
         * itag, mimeType and bitrate have no defaults, so one format lacking any of them fails the
         * whole decode.
         */
        @Serializable
        data class Format(
            val itag: Int,
            val url: String? = null,
            val mimeType: String,
            val bitrate: Int,
            val width: Int? = null,
            val height: Int? = null,
            val quality: String = "",
            val qualityLabel: String? = null,
            val approxDurationMs: String? = null,
        ) {
            /**
             * Decided by the mimeType prefix alone: audio/mp4 counts as audio, and any video type
             * gives false.
             */
            val isAudio: Boolean
                get() = mimeType.startsWith("audio")
        }
    }

    /**
     * lengthSeconds and viewCount stay unparsed strings; a missing thumbnail gives an empty
     * Thumbnails.
     */
    @Serializable
    data class VideoDetails(
        val videoId: String,
        val title: String? = null,
        val author: String? = null,
        val channelId: String? = null,
        val lengthSeconds: String? = null,
        val viewCount: String? = null,
        val thumbnail: Thumbnails = Thumbnails(),
    )
}
