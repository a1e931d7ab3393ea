/*
 * Stand-in for Amazon's Fire TV remote-install SDK (WhisperPlay/Fling, not served by any registry
 * here), package `concurrent`: a gate letting a set number of callers through at once.
 */
package concurrent

import java.util.concurrent.Semaphore

class ConcurrencyGate(permits: Int) : Semaphore(permits)
