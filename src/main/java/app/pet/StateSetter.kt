package app.pet

import app.ui.compose.ActionItem

/**
 * Writes a picked value into the FormState field chosen by index. Index 0 expects an ActionItem,
 * the others a String.
 */
internal class StateSetter(
    private val index: Int,
    private val state: FormState,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> state.locationField.value = (value as ActionItem).value
            1 -> state.expField.value = value as String
            2 -> state.expireRemindField.value = value as String
            3 -> state.nearExpireRemindField.value = value as String
            4 -> state.openField.value = value as String
            5 -> state.specUnitField.value = value as String
            6 -> state.unusedField.value = value as String
            else -> state.extraField.value = value as String
        }
    }
}
