package io.trtc.tuikit.atomicx.messagelist.utils

import java.util.Locale

object DateTimeUtils {
    /** A duration in seconds as m:ss, or h:mm:ss from an hour up. */
    fun formatSmartTime(seconds: Int?): String {
        val total = (seconds ?: 0).coerceAtLeast(0)
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.ROOT, "%d:%02d", m, s)
    }
}
