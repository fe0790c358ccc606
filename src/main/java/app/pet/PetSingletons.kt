package app.pet

import app.ui.compose.ButtonLabel

/** The pet dialog's shared button label (ScreenContentLambda2 kind 4): 确定. */
object PetSingletons {
    @JvmField val buttonContent = ButtonLabel("确定", 1)
}
