package app.chat.ui

/** A finished block request's callback as RequestAction hands it on: runs [onBack] (the page leaves the blocked user). */
class BackHandler(private val kind: Int, private val onBack: () -> Any?) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
