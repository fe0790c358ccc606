package app.settings

import app.ui.compose.ButtonLabel

/** The settings dialog's shared button label (ScreenContentLambda2 kind 8): 确定. */
object SettingsDialogContents {
    @JvmField val buttonContent = ButtonLabel("确定", 1)
}

/** The settings sheets' shared button labels: the sheet's 完成 (kind 9) and the photo sheet's 选择图片 (kind 10). */
object SettingsSheetContents {
    @JvmField val sheetButtonContent = ButtonLabel("完成", 1)
    @JvmField val launcherButtonContent = ButtonLabel("选择图片", 1)
}
