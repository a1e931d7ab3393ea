/*
 * Fixed header values; each constant's userAgent is sent exactly as written.
 */
package co.garrebex.mlsearchkit.mlsearch.models

/**
 * User-Agent headers a search page is requested with. NORMAL is a desktop browser, which gets the
 * full result page the search scripts read.
 */
enum class MLCustomUserAgent(val userAgent: String) {
    NORMAL("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")
}
