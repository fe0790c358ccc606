package app.menus

import app.ui.compose.ButtonLabel

/** A menu dialog's button label (app.profile.PetScreenContent's last page); assumed text. */
object h_2 {
    @JvmField val c = ButtonLabel("确定", 1)
}
