/*
 * A no-argument click callback whose behaviour depends on kind. The general constructor stores
 * target and state untyped, and invoke casts them to whatever that kind needs, so a caller must
 * pair each kind with matching objects or the casts throw. The LazyListState constructor fixes
 * kind 3, which is handled by the else branch. Kinds 0 and 1 gate login or permission handling,
 * and kind 2 starts a rule coroutine in the HomeViewModel scope.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.core.SurveyUtils
import app.pet.FetchRuleCoroutine
import app.pet.HomeViewModel
import app.pet.RuleQueryTask
import io.trtc.tuikit.atomicx.messagelist.a as lastMemberShown
import kotlinx.coroutines.launch

internal class DispatchAction : () -> Unit {
    val kind: Int
    val flag: Boolean
    val target: Any?
    val state: Any?

    constructor(kind: Int, target: Any?, state: Any?, flag: Boolean) {
        this.kind = kind
        this.flag = flag
        this.target = target
        this.state = state
    }
    /**
     * Kind 3 has no branch of its own and reaches the else branch of invoke.
     */
    constructor(target: LazyListState, state: List<*>, flag: Boolean) {
        kind = 3
        this.target = target
        this.state = state
        this.flag = flag
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val currentIsLogin: Any? = state
                // Kind 0 calls target only when the login state is false and flag is false;
                // otherwise nothing happens.
                if (!(currentIsLogin as MutableState<Boolean>).value) {
                    if (!flag) {
                        val onPermissionRequest: () -> Unit = target as () -> Unit
                        onPermissionRequest.invoke()
                    }
                }
            }
            1 -> {
                val vm: Any? = target
                val onDenied: Any? = state
                // Kind 1 with flag set only raises the state flag; without it, target is called
                // with the route string "login".
                if (flag) {
                    (onDenied as MutableState<Boolean>).value = true
                } else {
                    val url: String = "login"
                    (vm as (String) -> Unit).invoke(url)
                }
            }
            2 -> {
                val vm: HomeViewModel = target as HomeViewModel
                val permission: Any? = state
                val url: String = permission as String
                // With flag set the URL goes to FetchRuleCoroutine; otherwise it is wrapped in a
                // one-element list for RuleQueryTask.
                if (flag) {
                    vm.viewModelScope.launch(block = FetchRuleCoroutine(url, vm))
                } else {
                    val lp: List<String> = SurveyUtils.singletonListOf(url)
                    vm.viewModelScope.launch(block = RuleQueryTask(lp, vm))
                }
            }
            else -> {
                // Kind 3 and any other unmatched kind end here, so target and state must be a
                // LazyListState and a List.
                lastMemberShown(target as LazyListState, state as List<*>, flag)
            }
        }
    }
}
