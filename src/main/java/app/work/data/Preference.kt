/*
 * A key paired with a nullable long value, the type insertPreference stores.
 */
package app.work.data

data class Preference (
    val key: String,
    val value: Long?,
)
