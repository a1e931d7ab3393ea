package co.garrebex.mlsearchkit.mlyoutubemusic.models

/**
 * The API key and client identity the music site's page gives; every music API call sends them.
 */
data class AuthInfo(
    val key: String,
    val clientName: String,
    val clientVersion: String
)
