package app.menu

import androidx.compose.runtime.MutableState

/** What a menu's items (PetPageLambda kind 3) act on: item [code] 1 to 5 chosen. */
fun interface MenuModel {
    fun onMenuItem(code: Int)
}

/** A menu item's tap (codes 1 to 5): closes the menu ([expanded]) and hands the code to [menuModel]. */
class MenuAction(private val menuModel: MenuModel, private val expanded: MutableState<Any?>, private val code: Int) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        menuModel.onMenuItem(code)
    }
}
