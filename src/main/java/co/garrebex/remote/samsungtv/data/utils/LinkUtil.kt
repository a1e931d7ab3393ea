/*
 * Opens a URL through whichever app handles ACTION_VIEW, using a companion object that also
 * implements the interface.
 */
package co.garrebex.remote.samsungtv.data.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

interface LinkUtil {
    fun launchUrl(
        context: Context,
        url: String
    )

    companion object : LinkUtil {
        override fun launchUrl(context: Context, url: String) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            // NEW_TASK allows launching from a context that is not an Activity.
            intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )

            ContextCompat.startActivity(context, intent, null)
        }
    }
}
