/*
 * Parses an ISO 8601 date period into a Duration by summing fixed day counts for each unit.
 */
package period

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

private val ISO_PERIOD = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")

/**
 * Converts a store billing period (ISO 8601, e.g. "P1W", "P3D", "P1Y") to a duration, counting a
 * month as 30 days and a year as 365. Null when the text is not such a period.
 */
fun parseBillingPeriod(period: String): Duration? {
    val match = ISO_PERIOD.matchEntire(period) ?: return null
    val (years, months, weeks, days) = match.destructured
    fun n(s: String) = s.toLongOrNull() ?: 0L
    // Absent groups count as zero, so P1Y2W gives 365 + 14 = 379 days.
    return (n(years) * 365 + n(months) * 30 + n(weeks) * 7 + n(days)).days
}
