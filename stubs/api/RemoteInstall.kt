/*
 * Stand-in for Amazon's Fire TV remote-install SDK (WhisperPlay/Fling, not served by any registry
 * here), package `api`: only the members FireTVRemoteInstallService and app/fire/install use.
 */
package api

import android.content.Context

/** A Fire TV that offers the remote-install service. */
interface RemoteInstallService

interface DiscoveryListener {
    fun discoveryFailure()
    fun installServiceDiscovered(remoteInstallService: RemoteInstallService)
    fun installServiceLost(remoteInstallService: RemoteInstallService)
}

/** A remote-install call whose end can be waited for. */
interface Completable

/** Holds the context the SDK binds its platform service with. */
class InstallController {
    var context: Context? = null
}
