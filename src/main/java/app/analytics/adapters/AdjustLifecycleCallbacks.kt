/*
 * Forwards activity pause and resume to Adjust.onPause and Adjust.onResume so the SDK can tell
 * when the app is in the foreground; the other lifecycle callbacks do nothing, and none of this
 * runs until the instance is registered with the Application.
 */
package app.analytics.adapters

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
