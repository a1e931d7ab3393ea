/*
 * Stand-in for Amazon's Fire TV remote-install SDK (WhisperPlay/Fling, not served by any registry
 * here), package `callback`: hosts the registrar callbacks of this process. Only the members
 * FireTVRemoteInstallService and app/fire/install use.
 */
package callback

import org.apache.thrift.TProcessor

abstract class ListenerBase {
    /** What the registrar knows this callback by. */
    @JvmField
    val description: String = javaClass.name

    abstract fun getSelf(): Any

    abstract fun createProcessor(): TProcessor
}

class CallbackHost(private vararg val callbacks: ListenerBase) {
    fun getCallback(type: Class<*>): Any? = callbacks.firstOrNull { type.isInstance(it) }

    fun shutdown() {}
}
