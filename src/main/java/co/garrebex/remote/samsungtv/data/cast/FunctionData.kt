package co.garrebex.remote.samsungtv.data.cast

/**
 * One tile of the cast grid: resourceName is a string id, icon a drawable id; a VIP tile wears a
 * crown.
 */
data class FunctionData(
    val type: CastType,
    val resourceName: Int,
    val icon: Int,
    val isVip: Boolean = false
)
