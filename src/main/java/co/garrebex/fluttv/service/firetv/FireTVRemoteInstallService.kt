package co.garrebex.fluttv.service.firetv

import android.content.Context
import android.util.Log
import binding.ServiceBinder
import com.google.gson.internal.f_2
import com.google.gson.internal.g_2
import com.smaato.sdk.core.remoteconfig.global.e_2
import connection.ClientPool
import connection.ServiceFilter
import endpoint.ServiceEndpoint
import installclient.CompletionListener
import installclient.DiscoveryManager
import installclient.InstallRegistrarListener
import installclient.InstallTask
import installclient.RemoteInstallClient
import logging.LogHolder
import registrar.Registrar
import remoteinstall.DiscoveryListener
import remoteinstall.InstallController
import remoteinstall.InstallFuture
import remoteinstall.InstallTarget
import tasks.ServiceTask
import java.util.concurrent.Future

/**
 * Process-wide singleton: the device list and controller persist between calls. Call initialize
 * before discovery or install.
 */
object FireTVRemoteInstallService {
    private val devices: MutableList<InstallTarget> = mutableListOf()
    private var controller: InstallController? = null

    private val discoveryListener = object : DiscoveryListener {
        override fun discoveryFailure() {
            e_2.r("Failed to discover devices")
        }

        override fun installServiceDiscovered(remoteInstallService: InstallTarget) {
            // A repeat discovery of the same target is ignored, so each target is listed at most
            // once.
            if (devices.contains(remoteInstallService)) return
            devices.add(remoteInstallService)
            LogHolder.instance.J("FireTVRemoteInstallService")
            remoteInstallService.toString()
            e_2.j()
        }

        override fun installServiceLost(remoteInstallService: InstallTarget) {
            // Losing a target that was never recorded does nothing.
            if (!devices.contains(remoteInstallService)) return
            devices.remove(remoteInstallService)
            LogHolder.instance.J("FireTVRemoteInstallService")
            remoteInstallService.toString()
            e_2.j()
        }
    }

    /**
     * Returns the live backing list typed as read-only, so its contents change as discovery
     * callbacks arrive.
     */
    val discoveredDevices: List<InstallTarget>
        get() = devices

    /**
     * Later calls keep the first controller. Only the application context is stored, so a passed
     * Activity is not held.
     */
    fun initialize(context: Context) {
        if (controller == null) {
            controller = InstallController().apply {
                this.context = context.applicationContext
            }
            LogHolder.instance.J("FireTVRemoteInstallService")
            e_2.j()
        } else {
            LogHolder.instance.J("FireTVRemoteInstallService")
            e_2.j()
        }
    }

    fun startDiscovery() {
        LogHolder.instance.J("FireTVRemoteInstallService")
        e_2.j()
        // The local copy lets the null check smart-cast, since the property is a mutable var.
        val controller = controller
        if (controller != null) {
            DiscoveryManager.listener = discoveryListener
            // Only services advertising this id are passed to the listener.
            DiscoveryManager.filter = ServiceFilter("amzn.wp.install")
            ServiceBinder.bind(controller.context, DiscoveryManager.connectionCallback)
        } else {
            e_2.r("Controller not initialized. Call initialize() first.")
        }
    }

    fun stopDiscovery() {
        if (controller != null) {
            DiscoveryManager.listener = null
            Log.i("h5.f", "shutdownAdapter - Init")
            // Unregister the registrar listener before the adapter is shut down
            if (DiscoveryManager.adapter != null) {
                Log.i("h5.f", "shutdownAdapter - Enter")
                try {
                    Log.i("h5.f", "removeRegistrarListener - Enter")
                    val connection = ClientPool.acquire()
                    try {
                        val registrar = connection.getClient() as Registrar
                        if (DiscoveryManager.adapter != null) {
                            synchronized(DiscoveryManager.lock) {
                                registrar.removeListener((DiscoveryManager.adapter.find(InstallRegistrarListener::class.java) as ServiceEndpoint).descriptor)
                                Log.i("h5.f", "removeRegistrarListener - Exit")
                            }
                        }
                    } finally {
                        // The pooled connection is released even when removing the listener
                        // throws.
                        connection.release()
                    }
                } catch (e: Exception) {
                    Log.e("h5.f", "Exception msg= ", e)
                }
                // Shutdown and clearing still run if listener removal failed, because that
                // exception is caught and logged above.
                DiscoveryManager.adapter.shutdown()
                DiscoveryManager.adapter = null
                Log.i("h5.f", "shutdownAdapter - Exit")
            }
            // Unbind runs even when no adapter was ever set.
            ServiceBinder.unbind(DiscoveryManager.connectionCallback)
        } else {
            e_2.r("Controller not initialized. Call initialize() first.")
        }
    }

    /**
     * Blocks the calling thread until the future finishes. Any exception from get reports false
     * together with that exception.
     */
    private fun notifyOnComplete(onComplete: (Boolean, Exception?) -> Unit, future: Future<*>) {
        try {
            future.get()
            onComplete(true, null)
        } catch (e: Exception) {
            e_2.r("Error installing package: $e")
            onComplete(false, e)
        }
    }

    fun checkInstalledPackageVersion(
        remoteInstallService: InstallTarget,
        packageName: String,
    ) : Boolean {
        // Throws ClassCastException if the target is not a RemoteInstallClient.
        val client = remoteInstallService as RemoteInstallClient
        val query = f_2(client, packageName)
        // Blocks until the remote query returns.
        val installedVersion = (client.executor.submit(ServiceTask(2, client, query, "Cannot get installed package version from remote install service")) as InstallFuture).get()
        return installedVersion != "PACKAGE_NOT_INSTALLED"
    }

    fun installPackage(
        remoteInstallService: InstallTarget,
        asin: String,
        onComplete: (Boolean, Exception?) -> Unit,
    ) {
        val client = remoteInstallService as RemoteInstallClient
        val request = g_2(asin, 1)
        // Returns without waiting; the result arrives through onComplete.
        val future = client.executor.submit(ServiceTask(2, client, request, "Cannot install product from remote install service")) as InstallFuture
        val listener = CompletionListener { completed -> notifyOnComplete(onComplete, completed) }
        val task = future as InstallTask
        // Report right away when already finished, otherwise once the task completes
        synchronized(task) {
            if (task.isDone) {
                notifyOnComplete(onComplete, task)
            } else {
                task.completionListener = listener
            }
        }
    }
}
