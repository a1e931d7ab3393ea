/*
 * Contract for an extra ad network: one-time setup, the current activity and lifecycle events.
 */
package co.garrebex.mladkit_core.model

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * A mediation network set up next to AdMob. It hears the same activity and process lifecycle
 * changes as the kit.
 */
interface MLAdMediation {
    fun init(context: Context)
    fun updateActivity(activity: Activity)
    /**
     * Takes the same arguments as an androidx LifecycleEventObserver callback.
     */
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}
