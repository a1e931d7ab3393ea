package co.garrebex.remote.samsungtv.data.global

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The Activity this context is or wraps.
 */
tailrec fun Context.asActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.asActivity()
    else -> error("No Activity in context $this")
}
