package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The one date format the server reads and writes: ISO-8601 in UTC, e.g. 2026-12-12T10:00:00.000Z. */
const val SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

/**
 * A new formatter on every call, because SimpleDateFormat is not thread-safe and so none is
 * shared.
 */
private fun serverFormat() = SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US).apply {
    // The quoted Z in the pattern is a literal, not a zone. Without UTC set here, times would
    // shift by the device's offset.
    timeZone = TimeZone.getTimeZone("UTC")
}

/** A server date, or null when the text is not one. */
fun String.parseDate(): Date? = runCatching { serverFormat().parse(this) }.getOrNull()

/** A server date; throws ParseException when the text is not one. */
fun String.toDate(): Date = serverFormat().parse(this)!!

fun parse(date: String): Date = date.toDate()

/** This date in the device's time zone and language, e.g. "hh:mma". */
fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

fun Date.asDateFormat(pattern: String): String = format(pattern)

/** This date as the server writes it, or with another zone or pattern. */
fun Date.formatDate(timeZone: TimeZone = TimeZone.getTimeZone("UTC"), pattern: String = SERVER_DATE_PATTERN): String =
    SimpleDateFormat(pattern, Locale.US).also { it.timeZone = timeZone }.format(this)
