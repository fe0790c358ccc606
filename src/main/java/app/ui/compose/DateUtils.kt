/*
 * Turns a time string given as epoch seconds, epoch milliseconds or one of several date patterns
 * into a label relative to the device's current day. Numbers are tried first, then each pattern in
 * order, and input that nothing parses is returned unchanged.
 */
package app.ui.compose

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The order matters: parse accepts a matching prefix, so "yyyy-MM-dd" placed first would also
 * match full timestamps and drop their time of day. Lenient parsing is off so out-of-range fields
 * are rejected.
 */
val dateFormats = listOf(
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()),
    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()),
    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()),
    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
).onEach { it.isLenient = false }

/** 当天仅显示 HH:mm，昨天显示「昨天 HH:mm」，今年显示「M月d日 HH:mm」，更早的带上年份 */
fun formatTime(timeStr: String): String {
    if (timeStr.isBlank()) return ""
    val trimmed = timeStr.trim()
    // Digit strings of up to 10 characters count as seconds, so "1700000000" becomes 1700000000000
    // ms; longer ones are already milliseconds.
    val date = trimmed.toLongOrNull()?.let { ts ->
        Date(if (trimmed.length <= 10) ts * 1000 else ts)
    } ?: run {
        var parsed: Date? = null
        for (fmt in dateFormats) {
            // A failed match throws ParseException, which counts as no match, and the loop moves
            // to the next pattern.
            parsed = try { fmt.parse(trimmed) } catch (_: Throwable) { null }
            if (parsed != null) break
        }
        parsed
    } ?: return timeStr

    val now = Calendar.getInstance()
    // today is midnight at the start of the current day, and yesterday and tomorrow are derived
    // from it. Together they give the half-open ranges below.
    val today = now.clone() as Calendar
    today.set(Calendar.HOUR_OF_DAY, 0)
    today.set(Calendar.MINUTE, 0)
    today.set(Calendar.SECOND, 0)
    today.set(Calendar.MILLISECOND, 0)
    val yesterday = today.clone() as Calendar
    yesterday.add(Calendar.DAY_OF_MONTH, -1)
    val tomorrow = today.clone() as Calendar
    tomorrow.add(Calendar.DAY_OF_MONTH, 1)

    val cal = Calendar.getInstance().apply { time = date }
    val hh = cal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0')
    val mm = cal.get(Calendar.MINUTE).toString().padStart(2, '0')

    return when {
        // Later times today still show only HH:mm. Times from tomorrow onward fall through to the
        // month/day or year formats.
        date.time >= today.timeInMillis && date.time < tomorrow.timeInMillis -> "$hh:$mm"
        date.time >= yesterday.timeInMillis && date.time < today.timeInMillis -> "昨天 $hh:$mm"
        cal.get(Calendar.YEAR) == now.get(Calendar.YEAR) -> "${cal.get(Calendar.MONTH) + 1}月${cal.get(Calendar.DAY_OF_MONTH)}日 $hh:$mm"
        else -> "${cal.get(Calendar.YEAR)}年${cal.get(Calendar.MONTH) + 1}月${cal.get(Calendar.DAY_OF_MONTH)}日 $hh:$mm"
    }
}
