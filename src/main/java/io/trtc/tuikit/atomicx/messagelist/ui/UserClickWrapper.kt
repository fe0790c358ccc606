/*
 * Passes a user ID to onUserClick, turning null into an empty string.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

internal class UserClickWrapper(
    private val onUserClick: (String) -> Unit,
) : Function1<String?, Unit> {
    override fun invoke(userID: String?) {
        onUserClick.invoke(userID ?: "")
    }
}
