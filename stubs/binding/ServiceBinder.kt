/*
 * Stand-in for Amazon's Fire TV remote-install SDK (WhisperPlay/Fling, not served by any registry
 * here), package `binding`: binds to the SDK's platform service. There is no platform service to
 * bind here, so binding reports the connection at once, on its own thread.
 */
package binding

import android.content.Context
import kotlin.concurrent.thread

fun interface ConnectionCallback {
    fun onConnected()
}

object ServiceBinder {
    fun bind(context: Context?, callback: ConnectionCallback) {
        thread(isDaemon = true, name = "remote-install-bind") { callback.onConnected() }
    }

    fun unbind(callback: ConnectionCallback) {}
}
