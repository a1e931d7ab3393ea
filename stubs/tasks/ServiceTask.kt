/*
 * Stand-in for Amazon's Fire TV remote-install SDK (WhisperPlay/Fling, not served by any registry
 * here), package `tasks`: the calls of the install service on a Fire TV, only those
 * FireTVRemoteInstallService makes. They go over HTTP to the install service beside the TV's DIAL
 * server (port 8009): GET /install/<package> answers the installed version or PACKAGE_NOT_INSTALLED,
 * POST /install/<ASIN> installs that product.
 */
package tasks

import app.fire.install.DiscoveredInstallService
import app.fire.install.RegistrarException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import registrar.DiscoveredDevice

fun interface InstallCall {
    fun run(device: DiscoveredDevice): Any
}

private fun installService(device: DiscoveredDevice, path: String, method: String): String {
    val connection = URL("http://${device.host}:8009/install/$path").openConnection() as HttpURLConnection
    connection.requestMethod = method
    connection.connectTimeout = 5000
    connection.readTimeout = 30000
    if (connection.responseCode != 200) throw IOException("install service answered ${connection.responseCode}")
    return connection.inputStream.bufferedReader().use { it.readText() }
}

/** The version of [packageName] installed on the TV, or PACKAGE_NOT_INSTALLED. */
class InstalledVersionQuery(client: DiscoveredInstallService, private val packageName: String) : InstallCall {
    override fun run(device: DiscoveredDevice) = installService(device, packageName, "GET")
}

/** Installs the product [asin] on the TV; [flags] has no meaning on the stand-in's service. */
class InstallByAsin(private val asin: String, flags: Int) : InstallCall {
    override fun run(device: DiscoveredDevice) = installService(device, asin, "POST")
}

/** Runs [call] against [client]'s device; a failed call ends in a RegistrarException with [failure]. */
class ServiceTask(kind: Int, private val client: DiscoveredInstallService, private val call: InstallCall, private val failure: String) : Callable<Any> {
    override fun call(): Any = try {
        call.run(client.device)
    } catch (e: IOException) {
        throw RegistrarException(failure, e)
    }
}
