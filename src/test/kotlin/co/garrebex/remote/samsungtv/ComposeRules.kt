/*
 * Switches off kotlinx-coroutines-test's internal ExceptionCollector by reflection: it clears the
 * static enabled flag, then empties the list of exceptions it has queued but not yet processed, so
 * none carry into later tests.
 */
package co.garrebex.remote.samsungtv

/**
 * A compose rule turns on kotlinx-coroutines-test's process-wide collector of uncaught coroutine
 * exceptions and leaves it on: a stand-in TV's shutdown noise in a later class would then fail the
 * next compose test. Compose test classes call this after each test.
 */
fun stopUncaughtExceptionCollector() {
    val collector = Class.forName("kotlinx.coroutines.test.internal.ExceptionCollector")
    collector.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, false)
    (collector.getDeclaredField("unprocessedExceptions").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
}
