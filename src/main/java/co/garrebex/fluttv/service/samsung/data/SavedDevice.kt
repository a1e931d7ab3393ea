package co.garrebex.fluttv.service.samsung.data

/** A Samsung TV that allowed this phone, saved with its token and Wi-Fi MAC (for Wake-on-LAN). */
data class SavedDevice(
    val address: String,
    val token: String,
    val deviceName: String,
    val mac: String?,
    val networkType: String?
)
