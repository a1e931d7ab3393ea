/*
 * Checks that BaseViewModel's postEvent loses no event when eight threads each post 2000 events at
 * once.
 */
package co.garrebex.remote.samsungtv.base

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

class BaseViewModelTest {
    /** Each event appends to the state by read-copy-set, as the app's view models do. */
    private class LogViewModel : BaseViewModel<List<Pair<Int, Int>>, Pair<Int, Int>, Unit>() {
        override fun initState(): List<Pair<Int, Int>> = emptyList()
        /**
         * Reads the state and sets a copy with one more pair. Two such calls running together
         * would drop an event, so the size check below passes only if postEvent applies events one
         * at a time.
         */
        override fun onEventTriggered(event: Pair<Int, Int>) = setState(viewState.value + event)
        override fun processAction(action: Unit) {}
    }

    @Test
    fun eventsPostedFromManyThreadsAreAllAppliedInEachThreadsOrder() {
        val model = LogViewModel()
        // The latch holds every thread until all of them are started, so their posts overlap.
        val start = CountDownLatch(1)
        val threads = (0 until 8).map { t ->
            thread {
                start.await()
                repeat(2000) { model.postEvent(t to it) }
            }
        }
        start.countDown()
        threads.forEach { it.join() }

        val log = model.viewState.value
        assertEquals(8 * 2000, log.size)
        (0 until 8).forEach { t ->
            assertEquals((0 until 2000).toList(), log.filter { it.first == t }.map { it.second })
        }
    }
}
