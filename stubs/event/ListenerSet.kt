/*
 * Stand-in for Amazon's Fire TV remote-install SDK (WhisperPlay/Fling, not served by any registry
 * here), package `event`: a remote-install service's call runner. Each submitted call runs on one
 * daemon thread and comes back as a RemoteInstallFuture.
 */
package event

import app.fire.install.RemoteInstallFuture
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RunnableFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ListenerSet(service: Any) : ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, LinkedBlockingQueue(),
    { Thread(it, "remote-install").apply { isDaemon = true } }) {
    @Suppress("UNCHECKED_CAST")
    override fun <T> newTaskFor(callable: Callable<T>): RunnableFuture<T> = RemoteInstallFuture(callable) as RunnableFuture<T>
}
