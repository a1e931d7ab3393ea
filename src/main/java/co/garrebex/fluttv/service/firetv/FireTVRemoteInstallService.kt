/*
 * Singleton that tracks remote install services found by discovery and sends install and
 * installed-version requests to them. initialize must run first, because startDiscovery and
 * stopDiscovery only log an error while the controller is null. startDiscovery hands
 * discoveryListener to InstallDiscovery and binds the discovery connection; the listener then adds
 * and removes entries in the devices list that discoveredDevices exposes. stopDiscovery reverses
 * this: it clears the listener, removes the registrar listener, shuts down the callback handler
 * and unbinds. installPackage submits a task and reports through notifyOnComplete, either at once
 * or later through a RemoteInstallSession attached to the future.
 */
package co.garrebex.fluttv.service.firetv

import android.content.Context
import android.util.Log
import api.DiscoveryListener
import api.InstallController
import api.RemoteInstallService
import app.fire.install.DiscoveredInstallService
import app.fire.install.InstallDiscovery
import app.fire.install.InstallServiceListener
import app.fire.install.RemoteInstallFuture
import binding.ServiceBinder
import callback.ListenerBase
import registrar.Registrar
import tasks.InstallByAsin
import tasks.InstalledVersionQuery
import tasks.ServiceTask
import timber.log.Timber
import util.DiscoveryTarget
import util.EndpointFormatter
import java.util.concurrent.Future

object FireTVRemoteInstallService {
    /**
     * Only discoveryListener changes this list, and its contains checks keep each service (by
     * equals) in the list at most once.
     */
    private val devices: MutableList<RemoteInstallService> = mutableListOf()
    /**
     * Stays null until initialize runs; startDiscovery and stopDiscovery check it before doing
     * anything.
     */
    private var controller: InstallController? = null

    /**
     * Set as InstallDiscovery.clientCallback in startDiscovery and cleared in stopDiscovery.
     */
    private val discoveryListener = object : DiscoveryListener {
        override fun discoveryFailure() {
            Timber.e("Failed to discover devices")
        }

        override fun installServiceDiscovered(remoteInstallService: RemoteInstallService) {
            // A repeated discovery report for a service already held is ignored.
            if (devices.contains(remoteInstallService)) return
            devices.add(remoteInstallService)
            Timber.tag("FireTVRemoteInstallService").d("Install service discovered: %s", remoteInstallService)
        }

        override fun installServiceLost(remoteInstallService: RemoteInstallService) {
            // A loss report for a service that was never added is ignored.
            if (!devices.contains(remoteInstallService)) return
            devices.remove(remoteInstallService)
            Timber.tag("FireTVRemoteInstallService").d("Install service lost: %s", remoteInstallService)
        }
    }

    /**
     * Returns the live list itself, not a copy, so callers see later additions and removals.
     */
    val discoveredDevices: List<RemoteInstallService>
        get() = devices

    /**
     * Idempotent: a second call keeps the first controller and ignores the new context. Only the
     * application context is stored.
     */
    fun initialize(context: Context) {
        if (controller == null) {
            controller = InstallController().apply {
                this.context = context.applicationContext
            }
            Timber.tag("FireTVRemoteInstallService").d("Controller initialized")
        } else {
            Timber.tag("FireTVRemoteInstallService").d("Controller already initialized")
        }
    }

    fun startDiscovery() {
        Timber.tag("FireTVRemoteInstallService").d("Starting discovery")
        // The local copy lets the mutable property be smart-cast to non-null.
        val controller = controller
        if (controller != null) {
            InstallDiscovery.clientCallback = discoveryListener
            InstallDiscovery.discoveryConfig = DiscoveryTarget("amzn.wp.install")
            ServiceBinder.bind(controller.context, InstallDiscovery.connectionCallback)
        } else {
            Timber.e("Controller not initialized. Call initialize() first.")
        }
    }

    fun stopDiscovery() {
        if (controller != null) {
            InstallDiscovery.clientCallback = null
            Log.i("h5.f", "shutdownAdapter - Init")
            // Unregister the registrar listener before the adapter is shut down
            if (InstallDiscovery.callbackHandler != null) {
                Log.i("h5.f", "shutdownAdapter - Enter")
                try {
                    Log.i("h5.f", "removeRegistrarListener - Enter")
                    // The connection is closed in finally even if listener removal throws. Any
                    // exception is only logged, so shutdown below still runs.
                    val connection = EndpointFormatter.openRegistrarConnection()
                    try {
                        val registrar = connection.getClient() as Registrar
                        if (InstallDiscovery.callbackHandler != null) {
                            synchronized(InstallDiscovery.lock) {
                                registrar.removeListener((InstallDiscovery.callbackHandler.getCallback(InstallServiceListener::class.java) as ListenerBase).description)
                                Log.i("h5.f", "removeRegistrarListener - Exit")
                            }
                        }
                    } finally {
                        connection.close()
                    }
                } catch (e: Exception) {
                    Log.e("h5.f", "Exception msg= ", e)
                }
                // The handler is shut down and cleared whether or not removing the registrar
                // listener succeeded.
                InstallDiscovery.callbackHandler.shutdown()
                InstallDiscovery.callbackHandler = null
                Log.i("h5.f", "shutdownAdapter - Exit")
            }
            // Unbinding happens even when no callback handler existed.
            ServiceBinder.unbind(InstallDiscovery.connectionCallback)
        } else {
            Timber.e("Controller not initialized. Call initialize() first.")
        }
    }

    /**
     * Blocks the calling thread in future.get(). Any exception, such as an ExecutionException or
     * an interruption, is passed to onComplete as (false, e); normal completion gives (true,
     * null).
     */
    @JvmStatic
    fun notifyOnComplete(onComplete: (Boolean, Exception?) -> Unit, future: Future<*>) {
        try {
            future.get()
            onComplete(true, null)
        } catch (e: Exception) {
            Timber.e("Error installing package: $e")
            onComplete(false, e)
        }
    }

    /**
     * Blocks until the remote query returns. It returns false only when the result is exactly
     * "PACKAGE_NOT_INSTALLED"; any other version string gives true.
     */
    fun checkInstalledPackageVersion(
        remoteInstallService: RemoteInstallService,
        packageName: String,
    ) : Boolean {
        // Throws ClassCastException if the target is not a DiscoveredInstallService.
        val client = remoteInstallService as DiscoveredInstallService
        val query = InstalledVersionQuery(client, packageName)
        val installedVersion = (client.listenerSet.submit(ServiceTask(2, client, query, "Cannot get installed package version from remote install service")) as RemoteInstallFuture).get()
        return installedVersion != "PACKAGE_NOT_INSTALLED"
    }

    fun installPackage(
        remoteInstallService: RemoteInstallService,
        asin: String,
        onComplete: (Boolean, Exception?) -> Unit,
    ) {
        val client = remoteInstallService as DiscoveredInstallService
        val request = InstallByAsin(asin, 1)
        val future = client.listenerSet.submit(ServiceTask(2, client, request, "Cannot install product from remote install service")) as RemoteInstallFuture
        // The session wraps onComplete and is attached to the future when the task has not
        // finished yet.
        val listener = RemoteInstallSession(onComplete)
        val task = future
        // Report right away when already finished, otherwise once the task completes
        synchronized(task) {
            if (task.isDone) {
                // The task is already done here, so the get() inside notifyOnComplete returns
                // without waiting.
                notifyOnComplete(onComplete, task)
            } else {
                task.session = listener
            }
        }
    }
}
