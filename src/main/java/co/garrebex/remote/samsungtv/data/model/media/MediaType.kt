/*
 * Kinds of castable media; the ONLINE values come from the web, not the device.
 */
package co.garrebex.remote.samsungtv.data.model.media

enum class MediaType {
    AUDIO, IMAGE, IMAGE_ONLINE, IPTV, VIDEO, VIDEO_ONLINE
}
