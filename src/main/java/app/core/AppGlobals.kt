package app.core

import android.content.SharedPreferences
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.session.SessionManager

/** The session's preferences (its token among them) and text sizes in sp, as the home list's items read them. */
object AppGlobals {
    val sp: SharedPreferences get() = SessionManager.sp

    fun textSp(size: Int): TextUnit = size.sp
}
