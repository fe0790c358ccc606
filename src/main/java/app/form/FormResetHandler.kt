package app.form

/** A form's owner told that its fields were reset (app.chat.ui.ScreenActions kind 4, written from that call). */
interface FormResetHandler {
    fun onReset()
}
