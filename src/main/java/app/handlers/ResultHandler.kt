package app.handlers

/**
 * The answer of an unblock (PetCollectFlowTask kind 9): UnblockUserJob hands it whether the back end
 * accepted; the block list's own reload and message already show it, so nothing more is done.
 */
class ResultHandler(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(accepted: Any?): Any? = Unit
}
