package app.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of the log-in page's rows: material's own. */
object AppIcons {
    fun phoneIcon(): ImageVector = Icons.Filled.Phone
}
