package viewmodel

import app.form.FormResetHandler

/** A form's view model that shows its messages and is told when the form is reset (PostActionLambda kind 2's messenger, which ScreenActions kind 4 tells). */
abstract class UiMessenger : BaseViewModel(), FormResetHandler
