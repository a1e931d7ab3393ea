package co.garrebex.mlsearchkit.mlsearch.models

import kotlinx.serialization.json.JsonElement

/**
 * Where the next page of a search comes from: requestURL + joinParams, fetched with GET, or POSTed
 * with jsonParams as its JSON body when jsonParams is not empty. token is the page token the
 * script found.
 */
data class MLGoogleSearchContinuationRequest(
    val type: MLGoogleSearchType,
    val requestURL: String,
    var joinParams: String,
    val jsonParams: HashMap<String, JsonElement>?,
    val token: String?
)
