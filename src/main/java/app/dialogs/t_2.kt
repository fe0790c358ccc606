package app.dialogs

import app.ui.compose.ButtonLabel

/** Dialog button labels (app.profile.PetScreenContent pages 6, 7, 10, 11, 13, 14, 15); the texts are assumed: no file holds them. */
object t_2 {
    @JvmField val x = ButtonLabel("确定", 1)
    @JvmField val A = ButtonLabel("取消", 1)
    @JvmField val t = ButtonLabel("确定", 1)
    @JvmField val d = ButtonLabel("取消", 1)
    @JvmField val g = ButtonLabel("确定", 1)
    @JvmField val k = ButtonLabel("取消", 1)
    @JvmField val b = ButtonLabel("确定", 1)
}
