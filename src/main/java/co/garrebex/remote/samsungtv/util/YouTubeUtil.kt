/*
 * Pulls a video id out of URL text with one precompiled regex and returns the captured group of
 * the first match.
 */
package co.garrebex.remote.samsungtv.util

private val youTubeIdRegex =
    Regex("""(?:[?&]v=|youtu\.be/|/shorts/|/embed/|/live/)([A-Za-z0-9_-]{11})""")

/**
 * The 11-character video id of a YouTube watch, short-link, shorts or embed URL; null otherwise.
 */
fun extractYouTubeVideoId(url: String): String? = youTubeIdRegex.find(url)?.groupValues?.get(1)
