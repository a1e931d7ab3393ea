/*
 * Stand-in for Amazon's Fire TV remote-install SDK (WhisperPlay/Fling, not served by any registry
 * here), package `util`: only the members FireTVRemoteInstallService and app/fire/install use.
 */
package util

import org.apache.thrift.TException
import registrar.DiscoveredDevice
import registrar.Registrar

/** Which service a discovery looks for. */
class DiscoveryTarget(@JvmField val serviceId: String)

/** A connection to the registrar. */
class ClientConnector(private val client: Any) {
    fun getClient(): Any = client

    fun close() {}
}

object EndpointFormatter {
    @JvmStatic
    @Throws(TException::class)
    fun openRegistrarConnection() = ClientConnector(Registrar())

    /** The registrar lists no device of this one's own, so none is ignored. */
    @JvmStatic
    fun shouldIgnore(device: DiscoveredDevice) = false
}
