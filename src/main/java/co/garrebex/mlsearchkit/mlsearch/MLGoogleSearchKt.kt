/*
 * Copies a JsonObject's entries into a new mutable HashMap; null or any other kind of element
 * gives null.
 */
@file:JvmName("MLGoogleSearchKt")

package co.garrebex.mlsearchkit.mlsearch

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

fun parseJsonElementToHashMap(jsonElement: JsonElement?): HashMap<String, JsonElement>? {
    if (jsonElement !is JsonObject) return null
    val hashMap = hashMapOf<String, JsonElement>()
    jsonElement.entries.forEach {
        hashMap.put(it.key,it.value)
    }
    return hashMap
}
