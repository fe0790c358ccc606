package app.comment

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The icons of a user page's header (UserHeaderComposable kind 0): back, and ⋯ its menu. */
object CommentComposables {
    @JvmField val leadingIcon: @Composable () -> Unit = { Text("‹") }
    @JvmField val trailingIcon: @Composable () -> Unit = { Text("⋯") }
}
