/*
 * A two-string callback that writes the chat id and user id into their states and then sets the
 * visibility state to true; the in-projected states also accept wider types such as
 * MutableState<Any>.
 */
package app.comment

import androidx.compose.runtime.MutableState

class SetIdsAndShowAction(
    private val chatIdState: MutableState<in String>,
    private val userIdState: MutableState<in String>,
    private val visibleState: MutableState<in Boolean>,
    private val kind: Int
): Function2<String, String, Unit> {
    override fun invoke(cId: String, uId: String) {
        chatIdState.value = cId
        userIdState.value = uId
        visibleState.value = true
    }
}
