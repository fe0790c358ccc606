package app.profile

import app.ui.compose.ButtonLabel

/** The contact sheet's button label (ContactSheetLambda; written from that call): 确定. */
object BattleStoreImpl {
    @JvmField val buttonContent = ButtonLabel("确定", 1)
}
