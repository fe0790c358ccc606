/*
 * Takes three strings, writes them into three Compose MutableState holders and then sets a boolean
 * state to false, so any composable reading those states is recomposed with the new values.
 */
package app.adoption

import androidx.compose.runtime.MutableState

// Stores the three received strings in their states and clears the flag.
class PageFormStateSetter(
  private val caseIndex: Int,
  private val keyState: MutableState<String>,
  private val valueState: MutableState<String>,
  private val extraState: MutableState<String>,
  private val flagState: MutableState<Boolean>,
) : (String, String, String) -> Unit {
  /**
   * The first argument goes to keyState, the second to valueState and the third to extraState;
   * nothing is checked, so empty strings are stored as given.
   */
  override fun invoke(p: String, c: String, d: String) {
    when (caseIndex) {
      0 -> { keyState.value = p; valueState.value = c; extraState.value = d; flagState.value = false }
      1 -> { keyState.value = p; valueState.value = c; extraState.value = d; flagState.value = false }
      2 -> { keyState.value = p; valueState.value = c; extraState.value = d; flagState.value = false }
      3 -> { keyState.value = p; valueState.value = c; extraState.value = d; flagState.value = false }
      else -> { keyState.value = p; valueState.value = c; extraState.value = d; flagState.value = false }
    }
  }
}
