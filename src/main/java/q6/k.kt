/* Compose's Int.sp as the hand-written lambdas call it, q6.k.y(size): the TextUnit packed as the long V.g4_2 takes (type sp in the high word, the float's bits in the low). */
package q6

object k {
    @JvmStatic
    fun y(size: Int): Long = 0x100000000L or (size.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)

    /** The app's preferences (the privacy consent the log-in page reads). */
    @JvmStatic
    val d: android.content.SharedPreferences get() = app.session.SessionManager.sp

    /** rememberSaveable(*inputs, init = init) with the composer passed by hand (the auto saver, the default key). */
    @JvmStatic
    fun F(inputs: Array<Any?>, saver: Any?, key: String?, init: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int): Any? =
        app.ui.layout.ComposerHelpers.value(composer) { androidx.compose.runtime.saveable.rememberSaveable(*inputs) { init()!! } }
}
