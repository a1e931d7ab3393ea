/*
 * Wraps Timber so every debug or error line carries the caller's tag.
 */
import timber.log.Timber

/** Tagged debug and error logs, over Timber. */
object AppLog {
    fun d(tag: String, message: String?) = Timber.tag(tag).d(message)

    fun e(tag: String, message: String?) = Timber.tag(tag).e(message)
}
