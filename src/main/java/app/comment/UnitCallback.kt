package app.comment

/** A finished request's callback as RequestAction hands it on: runs [callback] once the request is done. */
class UnitCallback(private val kind: Int, private val callback: () -> Any?) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
