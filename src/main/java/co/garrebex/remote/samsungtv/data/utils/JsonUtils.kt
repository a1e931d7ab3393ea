/*
 * Bundles two JSON libraries. The kotlinx.serialization instance jsonBuilder decodes typed
 * objects. parseJsonObjectToMap encodes a serializable value to text with the default Json, then
 * reparses that text with Gson into an untyped map. The gson field registers AnyTypeAdapter, which
 * turns JSON trees into plain Kotlin values, lists and maps.
 */
package co.garrebex.remote.samsungtv.data.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import com.google.gson.reflect.TypeToken
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.encodeToJsonElement

object JsonUtils {
    /**
     * ignoreUnknownKeys lets payloads with extra fields decode. With explicitNulls off, null
     * properties are left out when encoding, and missing nullable fields read as null when
     * decoding.
     */
    val jsonBuilder: Json = Json {
        configureJson(this)
    }

    private fun configureJson(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
        json.explicitNulls = false
    }

    // Method to parse JSON to a generic object using reified type and configured Json
    inline fun <reified N> parseJsonToObject(jsonString: String): N {
        // N must be serializable. Malformed text or a missing required field throws, but
        // {"a":1,"extra":2} still decodes into a class with only a.
        return jsonBuilder.decodeFromString(jsonString)
    }

    // Helper function to parse a JSON-compatible object to a map of strings to any objects
    inline fun <reified T> parseJsonObjectToMap(value: T): Map<String, Any> {
        // This uses the default Json, not jsonBuilder, so the settings above don't apply. A value
        // a=1 becomes {"a":1} and then a map holding a=1.0.
        val jsonElement = Json.encodeToJsonElement(value)
        return parseJsonToMap(jsonElement.toString())
    }


    val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Any::class.java, AnyTypeAdapter())
            .create()

    fun parseJsonToMap(jsonString: String): Map<String, Any> {
        val type = object : TypeToken<Map<String, Any>>() {}.type
        // Each call builds a plain Gson, so JSON numbers come back as Double and nested objects as
        // Gson's own map type.
        return Gson().fromJson(jsonString, type)
    }

    // Turns JSON primitives, arrays and objects into plain values, lists and maps
    class AnyTypeAdapter : JsonSerializer<Any>, JsonDeserializer<Any> {
        override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
        ): Any {
            // Recurses through the tree and keeps JSON null elements inside arrays and objects as
            // null. For example, {"x":[1,true]} becomes a map of x to a list holding 1 and true. A
            // null or JsonNull argument at the top throws.
            return when {
                json?.isJsonPrimitive == true -> {
                    val primitive = json.asJsonPrimitive
                    when {
                        primitive.isBoolean -> primitive.asBoolean
                        primitive.isNumber -> primitive.asNumber
                        else -> primitive.asString
                    }
                }
                json?.isJsonArray == true -> {
                    json.asJsonArray.map { if (it.isJsonNull) null else deserialize(it, it.javaClass, context) }
                }
                json?.isJsonObject == true -> {
                    json.asJsonObject.entrySet().associate { (k, v) -> k to if (v.isJsonNull) null else deserialize(v, v.javaClass, context) }
                }
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }

        override fun serialize(
                src: Any?,
                typeOfSrc: Type?,
                context: JsonSerializationContext?
        ): JsonElement {
            // Delegates to the context and writes JsonNull only when no context is supplied.
            return context?.let {
                it.serialize(src)
            } ?: JsonNull.INSTANCE
        }
    }
}
