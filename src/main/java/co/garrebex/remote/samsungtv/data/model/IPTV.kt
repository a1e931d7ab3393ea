package co.garrebex.remote.samsungtv.data.model

/**
 * One stream of an M3U playlist: its URL, the title after the #EXTINF comma and its tvg-logo.
 */
data class IPTV(
    val url: String?,
    val title: String?,
    val tvgLogo: String?
)

/**
 * A playlist the IPTV screen lists by name.
 */
data class IPChannel(
    val name: String,
    val url: String
)
