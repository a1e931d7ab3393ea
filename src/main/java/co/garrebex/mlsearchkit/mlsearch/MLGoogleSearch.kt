/*
 * Fetches search pages over HTTP with OkHttp and turns them into MLGoogleSearchResult lists by
 * running a per-type JavaScript extractor in QuickJS. A first page starts from a key and runs
 * search → loadHTML → performDownload → searchHtmlCallback → parse. A later page starts from a
 * continuation request and runs performDownload → searchCallback → parse → searchResultCallback,
 * which carries the old request's settings into the next one. searchYoutubeWithContinuation is a
 * separate path: it posts a continuation body and walks YouTube's JSON reply directly, with no
 * script. Every download blocks the calling thread, and each outcome, success or failure, reaches
 * the caller through a single completed callback.
 */
package co.garrebex.mlsearchkit.mlsearch

import android.util.Log
import co.garrebex.mlsearchkit.mlsearch.models.MLCustomUserAgent
import co.garrebex.mlsearchkit.mlsearch.models.MLGoogleSearchContinuationRequest
import co.garrebex.mlsearchkit.mlsearch.models.MLGoogleSearchResult
import co.garrebex.mlsearchkit.mlsearch.models.MLGoogleSearchType
import co.garrebex.mlsearchkit.utils.getSpecificJsonByPath
import co.garrebex.mlsearchkit.utils.toJsonElement
import com.quickjs.JSArray
import com.quickjs.QuickJS
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.regex.Pattern

object MLGoogleSearch {
    private const val tag = "MLGoogleSearch"

    /**
     * One client serves every request made by this object, so all calls share its connection pool.
     */
    private val client = OkHttpClient()

    /**
     * The lenient settings let extractor output carry extra keys or loosely formatted JSON without
     * failing the decode.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = false
        isLenient = true
    }

    /**
     * The body calls no suspending function, so the blocking download runs on whatever thread or
     * dispatcher the caller uses.
     */
    suspend fun search(
        key: String? = null,
        continuation: MLGoogleSearchContinuationRequest? = null,
        type: MLGoogleSearchType = MLGoogleSearchType.IMAGE,
        userAgent: String? = null,
        completed: (results: List<MLGoogleSearchResult>, msg: String?, continuation: MLGoogleSearchContinuationRequest?, success: Boolean) -> Unit
    ) {
        // Exactly one of key or continuation chooses the path; if both or neither are given,
        // completed is never invoked.
        if (key != null && continuation == null) {
            if (type == MLGoogleSearchType.LINKS_YOUTUBE) {
                completed(emptyList(), "Don't support", null, false)
                return
            }
            this.loadHTML(key, type, userAgent) { html, msg ->
                this.searchHtmlCallback(type, completed, html, msg)
            }
        } else if (key == null && continuation != null) {
            // These continuation types are rejected before any network call is made.
            if (continuation.type == MLGoogleSearchType.YOUTUBE_TRENDING || continuation.type == MLGoogleSearchType.SOUND_CLOUD) {
                completed(emptyList(), "Don't support", null, false)
                return
            }
            // The two strings are joined with no separator, so joinParams must carry its own. For
            // example, "a/b" plus "?p=2" gives "a/b?p=2".
            val query = continuation.requestURL + continuation.joinParams
            val agent = userAgent ?: MLCustomUserAgent.NORMAL.userAgent
            // A null jsonParams becomes an empty map, which makes performDownload send a GET; a
            // non-empty map is sent as a POST body.
            this.performDownload(query, agent, postParams = continuation.jsonParams ?: emptyMap()) { html, msg ->
                this.searchCallback(completed, continuation.type, continuation, html, msg)
            }
        }
    }
    /**
     * Continuation-page handler: a null html ends the call as a failure carrying the download
     * message; otherwise the page is parsed and merged with the request that produced it.
     */
    private fun searchCallback(
        completed: (results: List<MLGoogleSearchResult>, msg: String?, continuation: MLGoogleSearchContinuationRequest?, success: Boolean) -> Unit,
        type: MLGoogleSearchType,
        oldContinuation: MLGoogleSearchContinuationRequest,
        html: String?,
        msg: String?
    ) {
        if (html == null) {
            completed(emptyList(), msg, null, false)
            return
        }
        this.parse(html, type) { r, m, c, s ->
            this.searchResultCallback(oldContinuation, type, completed, r, m, c, s)
        }
    }

    private fun searchResultCallback(
        oldContinuation: MLGoogleSearchContinuationRequest,
        type: MLGoogleSearchType,
        completed: (results: List<MLGoogleSearchResult>, msg: String?, continuation: MLGoogleSearchContinuationRequest?, success: Boolean) -> Unit,
        results: List<MLGoogleSearchResult>,
        msg: String?,
        continuation: MLGoogleSearchContinuationRequest?,
        success: Boolean
    ) {
        // parse fills joinParams from the script's output; this overwrites it with the previous
        // request's value, so the next page keeps the same query suffix.
        continuation?.joinParams = oldContinuation.joinParams

        val finalNextContinuation: MLGoogleSearchContinuationRequest?
        if (continuation?.token != null) {
            when (type) {
                MLGoogleSearchType.YOUTUBE,
                MLGoogleSearchType.YOUTUBE_TRENDING -> {
                    // YouTube pages are requested again with the token inside the JSON body
                    continuation.token?.let {
                        // This writes into the caller's own request object, which is then reused
                        // as the next request. If its jsonParams is null, the token is dropped.
                        oldContinuation.jsonParams?.put("continuation", it.toJsonElement())
                    }
                    finalNextContinuation = oldContinuation
                }
                else -> {
                    finalNextContinuation = continuation
                }
            }
        } else {
            finalNextContinuation = continuation
        }

        // A page with no results passes a null continuation, and that ends paging.
        completed(
            results,
            msg,
            if(results.isNotEmpty()) finalNextContinuation else null,
            success
        )
    }

    /**
     * First-page handler: the continuation from parse is passed on unchanged, with no merging.
     */
    private fun searchHtmlCallback(
        type: MLGoogleSearchType,
        completed: (results: List<MLGoogleSearchResult>, msg: String?, continuation: MLGoogleSearchContinuationRequest?, success: Boolean) -> Unit,
        html: String?,
        msg: String?
    ) {
        if (html == null) {
            completed(emptyList(), msg, null, false)
            return
        }
        this.parse(html, type, completed)
    }

    private fun loadHTML(
        key: String,
        type: MLGoogleSearchType,
        userAgent: String?,
        completed: (html: String?, msg: String?) -> Unit
    ) {
        val searchKey = key.trim()

        // A blank or whitespace-only key makes no request; the null html then makes
        // searchHtmlCallback report a failure with an empty message.
        if (searchKey.isEmpty()) {
            completed(null, "")
            return
        }

        // The type builds the full request URL from the trimmed key.
        val query = type.buildQuery(searchKey)

        val agent = userAgent ?: MLCustomUserAgent.NORMAL.userAgent

        this.performDownload(query, agent, completed = completed)
    }

    /**
     * Expects the script to return a JSON object with an optional "data" array of item objects and
     * an optional "continuation" object. Any thrown error is reported as a failure carrying the
     * exception's message.
     */
    private fun parse(
        html: String,
        type: MLGoogleSearchType,
        completed: (results: List<MLGoogleSearchResult>, msg: String?, continuation: MLGoogleSearchContinuationRequest?, success: Boolean) -> Unit
    ) {
        // The key path already rejects this type, so this check matters for continuation requests.
        if (type == MLGoogleSearchType.LINKS_YOUTUBE) {
            completed(emptyList(), "Don't support", null, false)
            return
        }
        val htmlTrimmed = html.trim()
        if (htmlTrimmed.isEmpty()) {
            completed(emptyList(), "", null, false)
            return
        }
        try {
            // The page text and the type's ordinal are the script's two arguments; both arrive as
            // strings. For example, ordinal 2 arrives as "2".
            val result = this.performJavaScript(
                type.funcName,
                type.funcCode,
                listOf(htmlTrimmed, type.ordinal)
            )

            val d = json.decodeFromString<JsonObject>(result)
            val listResult = arrayListOf<MLGoogleSearchResult>()
            if (d["data"] != null) {
                val jsonData = json.encodeToString(d["data"])
                // Round-tripping through text decodes the array as objects; a single non-object
                // element makes the whole parse fail.
                val data = json.decodeFromString<Array<JsonObject>>(jsonData)
                data.forEach { e ->
                    val id = e["id"]?.jsonPrimitive?.content ?: ""
                    val thumbnail = e["thumbnail"]?.jsonPrimitive?.content ?: ""
                    val url = e["url"]?.jsonPrimitive?.content ?: ""
                    val resolution = e["resolution"]?.jsonPrimitive?.content ?: ""
                    val resolutionThumb = e["resolutionThumb"]?.jsonPrimitive?.content ?: ""
                    val site = e["site"]?.jsonPrimitive?.content ?: ""
                    val title = e["title"]?.jsonPrimitive?.content ?: ""
                    val channel = e["channel"]?.jsonPrimitive?.content ?: ""
                    val duration = e["duration"]?.jsonPrimitive?.content ?: ""
                    // True only for the text "true" in any letter case; a missing field gives
                    // false.
                    val isLive = e["isLive"]?.jsonPrimitive?.content.toBoolean()

                    val item = MLGoogleSearchResult(
                        id,
                        thumbnail,
                        url,
                        resolution,
                        resolutionThumb,
                        site,
                        title,
                        channel,
                        duration,
                        isLive
                    )
                    listResult.add(item)
                }
            }

            // Missing keys in the continuation object become empty strings rather than nulls.
            val continuation: MLGoogleSearchContinuationRequest? = if (d["continuation"] != null) {
                val n = d["continuation"]!!

                val n0 = json.decodeFromJsonElement<JsonObject>(n)

                val requestURL = n0["requestURL"]?.jsonPrimitive?.content ?: ""
                val joinParams = n0["joinParams"]?.jsonPrimitive?.content ?: ""
                // jsonParams is null unless the script gave a JSON object.
                val jsonParams = parseJsonElementToHashMap(n0["jsonParams"])
                val token = n0["token"]?.jsonPrimitive?.content ?: ""

                MLGoogleSearchContinuationRequest(
                    type,
                    requestURL,
                    joinParams,
                    jsonParams,
                    token
                )
            } else {
                null
            }

            // Success is reported even when no items were found.
            completed(listResult, "", continuation, true)
        } catch (e: Throwable) {
            Log.e(tag, "parse()", e)
            completed.invoke(emptyList(), e.message, null, false)
        }
    }

    /**
     * Runs synchronously on the calling thread and does not check the HTTP status, so the body of
     * an error page is passed on as html.
     */
    private fun performDownload(
        url: String,
        userAgent: String,
        postParams: Map<String, Any?> = mapOf(),
        completed: (html: String?, msg: String?) -> Unit
    ) {
        try {
            val request = if (postParams.isEmpty()) {
                okhttp3.Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", userAgent)
                    .build()
            } else {
                // The map is sent as JSON text, and no media type is given for the body.
                val requestBody =
                    Json.encodeToString(JsonElement.serializer(), postParams.toJsonElement())
                        .toRequestBody()

                okhttp3.Request.Builder().url(url)
                    .post(requestBody)
                    .addHeader("User-Agent", userAgent)
                    .build()
            }

            val response = client.newCall(request).execute()

            val html = response.body?.string()

            if (html != null) {
                completed(html, null)
            } else {
                completed(null, "Content html is empty!")
            }
        } catch (e: Throwable) {
            Log.e(tag, "performDownload()", e)
            // Any exception becomes a null html with its message, or "" when the exception has no
            // message.
            completed(null, e.message ?: "")
        }
    }

    // Runs the type's extractor script in QuickJS and returns the function's string result
    private fun performJavaScript(
        funcName: String,
        jsCode: String,
        arguments: List<Any>
    ): String {
        // A fresh runtime is created on every call, so no script state carries over between
        // parses.
        val js = QuickJS.createRuntime()
        val context = js.createContext()
        // The script must define funcName; it is loaded before the function is called.
        context.executeVoidScript(jsCode, null)
        // use closes the runtime once the string result has been read.
        return js.use {
            val array = JSArray(context)
            arguments.forEach { array.push(it.toString()) }
            context.executeStringFunction(funcName, array)
        }
    }

    /**
     * Posts the request's jsonParams to its requestURL without a User-Agent header. Failures in
     * the request, the item walk or the token lookup are each handled on their own.
     */
    fun searchYoutubeWithContinuation(
        continuation: MLGoogleSearchContinuationRequest,
        completed: (results: List<MLGoogleSearchResult>, msg: String?, continuation: MLGoogleSearchContinuationRequest?, success: Boolean) -> Unit
    ) {
        val listResult = arrayListOf<MLGoogleSearchResult>()
        var response: JsonElement
        try {
            val url = continuation.requestURL
            val jsonObject = continuation.jsonParams.toJsonElement()
            val requestBody =
                Json.encodeToString(JsonElement.serializer(), jsonObject).toRequestBody()

            val request = okhttp3.Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

            val r = client.newCall(request).execute()
            // A non-2xx status ends the call with the response's status message.
            if (!r.isSuccessful) {
                Log.e(tag, "searchMusicWithContinuation() ${r.message}")
                completed(emptyList(), r.message, null, false)
                return
            }

            val body = r.body?.string()
            if (body == null) {
                Log.e(tag, "searchMusicWithContinuation() ${r.message}")
                completed(emptyList(), "Response success without body", null, false)
                return
            }

            response = Json.decodeFromString(JsonElement.serializer(), body)
        } catch (e: Throwable) {
            Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
            completed(emptyList(), e.message, null, false)
            return
        }

        try {
            val result = getSpecificJsonByPath(
                each = response,
                paths = listOf(
                    "onResponseReceivedCommands",
                    "appendContinuationItemsAction",
                    "continuationItems",
                    "itemSectionRenderer",
                    "contents"
                ))
            // If the path yields something that is not an array, jsonArray throws, and the outer
            // catch reports a failure.
            val items = result?.jsonArray ?: listOf()
            items.forEach { each ->
                try {
                    // The id is the first videoId found anywhere in the serialized item, including
                    // in nested objects.
                    val idPattern = Pattern.compile("\"videoId\":\"(.*?)\"");
                    val jsonString = Json.encodeToString(JsonElement.serializer(), each)
                    val idMatcher = idPattern.matcher(jsonString)
                    val idResult = if (idMatcher.find()) {
                        idMatcher.group(1)
                    } else null

                    val resultTemp = getSpecificJsonByPath(
                        each = each,
                        paths = listOf("videoWithContextRenderer")
                    )
                    // An item is kept only when both an id and a videoWithContextRenderer are
                    // found; an item that throws is logged and skipped.
                    if (resultTemp != null && idResult != null){
                        // URLs are built from the id; for example, id "abc" gives the thumbnail
                        // ".../vi/abc/hqdefault.jpg".
                        val element = MLGoogleSearchResult(
                            id = idResult,
                            thumbnail = "https://i.ytimg.com/vi/${idResult}/hqdefault.jpg".toString(),
                            url = "https://www.youtube.com/watch?v=${idResult}",
                            resolution = "",
                            resolutionThumb = "",
                            site = "https://www.youtube.com/watch?v=${idResult}",
                            title = getSpecificJsonByPath(
                                each = resultTemp.jsonObject,
                                paths = listOf("headline", "runs", "text")
                            )?.jsonPrimitive?.content ?: "",
                            channel = "",
                            duration = getSpecificJsonByPath(
                                each = resultTemp.jsonObject,
                                paths = listOf("lengthText", "runs", "text")
                            )?.jsonPrimitive?.content ?: "",
                            isLive = false
                        )
                        listResult.add(element)
                    }
                } catch (e: Throwable) {
                    Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
                }
            }
        } catch (e: Throwable) {
            Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
            completed(emptyList(), e.message, null, false)
            return
        }

        val nextContinuation: MLGoogleSearchContinuationRequest? = try {
            val tokenObject = getSpecificJsonByPath(
                each = response,
                paths = listOf(
                    "onResponseReceivedCommands",
                    "appendContinuationItemsAction",
                    "continuationItems",
                    "continuationItemRenderer",
                    "continuationEndpoint",
                    "continuationCommand",
                    "token"
                )
            )

            // copy keeps the type, URL and params; when no token is found, the next request has a
            // null token.
            val t = continuation.copy(token = tokenObject?.jsonPrimitive?.content)

            t
        } catch (e: Throwable) {
            Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
            null
        }

        try {
            // If completed itself throws, it is invoked a second time with a failure.
            completed(listResult, "", nextContinuation, true)
        } catch (e: Throwable) {
            Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
            completed(emptyList(), e.message, null, false)
        }
    }
}
