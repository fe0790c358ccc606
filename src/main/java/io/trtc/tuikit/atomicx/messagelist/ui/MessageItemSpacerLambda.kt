/*
 * Adds a horizontal gap whose width is avatarSpacing read as density-independent pixels, so 8f
 * gives an 8.dp spacer.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class MessageItemSpacerLambda(
  private val avatarSpacing: Float
) {

  @Composable
  operator fun invoke() {
    Spacer(modifier = Modifier.width(avatarSpacing.dp))
  }
}
