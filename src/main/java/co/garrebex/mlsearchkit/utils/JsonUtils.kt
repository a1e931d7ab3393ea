/*
 * Helpers that read nested values from kotlinx.serialization JSON trees and build trees from plain
 * Kotlin values. Path lookup recurses one key per call. The map conversion routes each value
 * through anyToJson.
 */
package co.garrebex.mlsearchkit.utils

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Walks paths one key at a time. In an array it follows the first element that holds the key.
 * Null on a missing key or on reaching a primitive before the path ends.
 */
fun getSpecificJsonByPath(each: JsonElement, paths: List<String>): JsonElement? {
    // The empty path both answers and ends the recursion. For example, ["a","b"] on {"a":{"b":1}}
    // takes two steps and returns 1.
    if (paths.isEmpty()) return each
    // Array elements that are not objects are skipped, and the first object holding the key wins.
    // For example, ["x"] on [1,{"y":2},{"x":3}] gives 3.
    val next = when (each) {
        is JsonObject -> each[paths.first()]
        is JsonArray -> each.firstNotNullOfOrNull { (it as? JsonObject)?.get(paths.first()) }
        else -> null
    } ?: return null
    return getSpecificJsonByPath(next, paths.drop(1))
}

/**
 * Without JvmName the extension would compile to the same JVM signature as the top-level function
 * and clash with it.
 */
@JvmName("getSpecificJsonByPathOf")
fun JsonElement.getSpecificJsonByPath(paths: List<String>): JsonElement? =
    getSpecificJsonByPath(each = this, paths = paths)

/**
 * A map becomes a JSON object (null becomes JSON null). Values that are already JSON are kept,
 * strings, numbers and booleans become primitives, anything else its toString().
 */
fun Map<String, Any?>?.toJsonElement(): JsonElement =
    this?.let { map -> JsonObject(map.mapValues { it.value.anyToJson() }) } ?: JsonNull

/**
 * The string becomes one JSON string primitive; it is never parsed as JSON text.
 */
fun String.toJsonElement(): JsonElement = JsonPrimitive(this)

/**
 * JsonElement is matched before the fallback, so existing JSON is kept as it is and never turned
 * into its text. Strings reach the else branch and stay strings.
 */
private fun Any?.anyToJson(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    else -> JsonPrimitive(toString())
}
