package text

import android.view.inputmethod.InputMethodManager

/** A text field's input connection holder: its view and the input method manager that serves it (kind 1 of `app.lifecycle.ActionCollector` starts stylus handwriting on it). */
interface InputHolder {
    val view: Any

    fun inputMethodManager(): InputMethodManager
}
