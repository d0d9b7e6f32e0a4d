/*
 * Formats a Date as day, short month name, year and 24-hour time, with the month name in the given
 * locale.
 */
package app.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date and time a notification came in, e.g. "15 Dec 2026, 18:47". */
class DateFormatter(locale: Locale) {
    private val format = SimpleDateFormat("dd MMM yyyy, HH:mm", locale)

    fun format(date: Date): String = format.format(date)
}
