package app.forms

import app.ui.compose.ButtonLabel
import app.ui.compose.TitleText

/** A form's button labels (app.profile.PetScreenContent pages 16 and 18) and its text field's placeholder (page 17); assumed texts. */
object c_2 {
    @JvmField val h = ButtonLabel("确定", 1)
    @JvmField val m = ButtonLabel("取消", 1)
    @JvmField val j = TitleText("请输入", 2)
}
