/*
 * Walks the wrapper chain of a Context to find the Activity under it.
 */
package co.garrebex.remote.samsungtv.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity behind a (possibly wrapped) context, such as Compose's LocalContext.
 */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        // Each step unwraps one layer. A context that is not a ContextWrapper ends the loop and
        // leads to the throw.
        context = context.baseContext
    }
    throw IllegalStateException("No activity in the context chain")
}
