/*
 * Runs the User Messaging Platform consent flow as one call that reports through a success
 * callback and an error callback.
 */
package co.garrebex.mladkit_core.utils

import android.app.Activity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

object UserMessageManager {

    /**
     * Updates the consent information and shows the consent form when one is required. onSuccess
     * runs once the form is dismissed or not needed; onError gets the form error as a map.
     */
    fun requestConsentForm(
        activity: Activity,
        testDeviceIds: List<String>,
        onSuccess: () -> Unit,
        onError: (Map<String, Any?>) -> Unit
    ) {
        val debugSettings = ConsentDebugSettings.Builder(activity).apply {
            // Each id is added as a hashed test device id; an empty list builds default debug
            // settings.
            testDeviceIds.forEach { addTestDeviceHashedId(it) }
        }.build()
        val params = ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(
            activity,
            params,
            {
                // Runs only after the consent info update succeeds; a null formError covers both a
                // dismissed form and a form that was not needed.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    if (formError == null) onSuccess() else onError(formError.toMap())
                }
            },
            { formError -> onError(formError.toMap()) }
        )
    }

    /**
     * errorCode and message are the keys onError receives, both for update failures and for form
     * failures.
     */
    private fun FormError.toMap(): Map<String, Any?> =
        mapOf("errorCode" to errorCode, "message" to message)
}
