/*
 * Carries one event's name and parameters and converts them into an Android Bundle on demand.
 */
package app.analytics.model

import android.os.Bundle

/**
 * An analytics event: a name and its parameters. The parameters are copied into a map of the
 * event's own, which a handler may add to.
 */
class CustomEvent(val name: String, params: Map<String, Any?>?) {
    /**
     * A null argument leaves params null; otherwise toMutableMap copies it, so later edits never
     * touch the caller's map.
     */
    val params: MutableMap<String, Any?>? = params?.toMutableMap()

    /**
     * Strings, numbers and booleans keep their type; any other value goes in as its text.
     */
    fun toBundle(): Bundle = Bundle().apply {
        // Example: {n=3, tags=[a], x=null} gives putInt for n with 3 and putString for tags with
        // "[a]", and leaves x out of the Bundle.
        params?.forEach { (key, value) ->
            when (value) {
                null -> Unit
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Double -> putDouble(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }
    }

    override fun toString() = "CustomEvent(name=$name, params=$params)"
}
