package app.profile

import app.ui.compose.ButtonLabel

/** The profile dialog's shared button label (ScreenContentLambda2 kind 7): 确定. */
object ProfileSingletons {
    @JvmField val buttonContent = ButtonLabel("确定", 1)
}
