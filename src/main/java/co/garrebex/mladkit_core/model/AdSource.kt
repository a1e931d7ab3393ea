/*
 * Network tag on kit events; only Admob exists, named admob.
 */
package co.garrebex.mladkit_core.model

enum class AdSource(val source: String) {
    Admob("admob")
}
