package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The account cancellation's view model (PetPageLambda kind 5): the reasons page's, app.profile.CategoryItem (ReasonViewModel). */
typealias AccountViewModel = app.profile.CategoryItem

/** The cancellation reasons (PetPageLambda kind 5): code and label, 7 the one with a text of its own. */
object CancelReasons {
    val reasons: List<Pair<Int, String>> get() = app.profile.logoutReasons
}

/** The reasons page's field hint and button label (PetPageLambda kind 5). */
object AccountLambdas {
    val placeholderText: @Composable () -> Unit = { Text("请输入注销原因") }
    val confirmContent: @Composable RowScope.() -> Unit = { Text("确认注销") }
}

/** Kind 23: the breed search's clear mark empties the query. */
class StateAction(private val state: MutableState<String>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = ""
    }
}

/** A text field's edit (kinds 8, 9, 11): the typed text into [state]. */
class StringStateSetter(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
