/*
 * Answers a challenge by appending the fixed key, hashing the UTF-8 bytes with SHA-1 and returning
 * the 20-byte digest as single-line Base64.
 */
package co.garrebex.fluttv.service.roku.data

import android.util.Base64
import java.security.MessageDigest

/** The answer to the ecp-session authenticate challenge: Base64(SHA-1(challenge + key)). */
object AuthenticationCode {
    private const val KEY = "F3A278B8-1C6F-44A9-9D89-F1979CA4C6F1"

    fun parseCode(challenge: String): String {
        val digest = MessageDigest.getInstance("SHA-1").digest((challenge + KEY).toByteArray())
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }
}
