/*
 * A single-method contract that receives each event as a lambda.
 */
package co.garrebex.remote.samsungtv.widget

/**
 * Hands events to multipleEventsCutter, which runs only the last one of a quick burst.
 */
interface MultipleEventsCutterManager {
    fun processEvent(event: () -> Unit)
}
