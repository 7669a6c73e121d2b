package util

import java.util.Locale

/** A count in short form: 950, 1.2K, 3M. */
fun formatCount(count: Int): String = when {
    count >= 1_000_000 -> short(count / 1_000_000.0) + "M"
    count >= 1_000 -> short(count / 1_000.0) + "K"
    else -> count.toString()
}

/**
 * Locale.US keeps the dot; 1_500 gives "1.5K", 2_000 gives "2K".
 */
private fun short(value: Double): String = String.format(Locale.US, "%.1f", value).removeSuffix(".0")
