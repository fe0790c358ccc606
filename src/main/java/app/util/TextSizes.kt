package app.util

import android.content.SharedPreferences
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.session.SessionManager

/** Text sizes of the comment rows, and the session's preferences they read the signed-in user from. */
object TextSizes {
    val sp: SharedPreferences get() = SessionManager.sp

    fun fontSize(size: Int): TextUnit = size.sp
}
