package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import android.content.Intent

/**
 * NEW_TASK is required because widgets pass a non-Activity context; without it startActivity
 * throws.
 */
fun gotoApp(context: Context) = context.startActivity(Intent().apply {
    setClassName(context, "co.garrebex.remote.samsungtv.activity.MainActivity") // by name until MainActivity compiles
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
})
