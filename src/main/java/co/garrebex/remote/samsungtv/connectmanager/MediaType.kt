/*
 * Fixed MIME type strings for each kind of media, used as cast fallbacks.
 */
package co.garrebex.remote.samsungtv.connectmanager

enum class MediaType(val type: String) {
    VIDE0("video/mp4"), IMAGE("image/jpeg"), AUDIO("audio/mp3")
}
