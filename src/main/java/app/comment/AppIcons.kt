package app.comment

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon DialogContentFactory's 更多 button draws: material's own. */
object AppIcons {
    @JvmStatic
    fun getMoreIcon(): ImageVector = Icons.Filled.MoreVert
}
