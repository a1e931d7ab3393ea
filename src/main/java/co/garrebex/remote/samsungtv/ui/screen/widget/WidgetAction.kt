/*
 * Opens MainActivity from any context; FLAG_ACTIVITY_NEW_TASK is needed when that context is not
 * an activity.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import android.content.Intent
import co.garrebex.remote.samsungtv.activity.MainActivity

fun gotoApp(context: Context) = context.startActivity(Intent().apply {
    setClass(context, MainActivity::class.java)
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
})
