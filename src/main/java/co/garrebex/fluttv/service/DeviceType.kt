/*
 * TVConnectionService keys its managers, probe ports and app ids by these values; isSupportBrowser
 * compares against type.
 */
package co.garrebex.fluttv.service

/** A TV brand (or ALL/NONE in filters); type is the name, so valueOf(type) gives it back. */
enum class DeviceType(val type: String) {
    NONE("NONE"),
    ALL("ALL"),
    SAMSUNG("SAMSUNG"),
    FIRETV("FIRETV"),
    LG("LG"),
    ROKU("ROKU"),
    VIZIO("VIZIO"),
    CHROMECAST("CHROMECAST"),
    SONY("SONY")
}
