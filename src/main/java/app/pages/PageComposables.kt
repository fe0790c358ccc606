package app.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The label of the pet list's add button (app.adoption.SectionRenderer kind 11, which opens pet/add). */
object PageComposables {
    @JvmField
    val actionButtonContent: @Composable RowScope.() -> Unit = { Text("添加宠物") }
}
