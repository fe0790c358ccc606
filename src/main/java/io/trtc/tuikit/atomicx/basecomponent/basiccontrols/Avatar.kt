/*
 * Draws an avatar in a square Box of the chosen size. The content is clipped to the shape and made
 * clickable only when onClick is given. A status dot and a badge are then layered on its corners.
 * The AvatarContent variant picks one of four renderings, and the AvatarBadge variant picks none
 * or one of three badges drawn through Badge.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

/** Avatar diameters. */
enum class AvatarSize(val size: Dp) { XS(24.dp), S(32.dp), M(40.dp), L(48.dp), XL(64.dp), XXL(96.dp) }

/**
 * Round is a circle, RoundRectangle rounds its corners by an eighth of the diameter, and Rectangle
 * is not rounded.
 */
enum class AvatarShape { Round, RoundRectangle, Rectangle }

/** Presence dot at the avatar's corner. */
enum class AvatarStatus { None, Online, Offline }

/** An avatar: a network image, an icon, the first letter of a name, or the default picture. */
@Composable
fun Avatar(
    content: AvatarContent,
    modifier: Modifier = Modifier,
    size: AvatarSize = AvatarSize.M,
    shape: AvatarShape = AvatarShape.Round,
    status: AvatarStatus = AvatarStatus.None,
    badge: AvatarBadge = AvatarBadge.None,
    onClick: (() -> Unit)? = null,
) {
    val colors = LocalTheme.current.colors
    // Example: M at 40 dp gives a 5 dp corner radius.
    val clip: Shape = when (shape) {
        AvatarShape.Round -> CircleShape
        AvatarShape.RoundRectangle -> RoundedCornerShape(size.size / 8)
        AvatarShape.Rectangle -> RectangleShape
    }
    Box(modifier = modifier.size(size.size)) {
        // clickable comes after clip, so the ripple stays inside the shape.
        val inner = Modifier
            .size(size.size)
            .clip(clip)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
        // For Image, the default icon shows while loading, on error and when the url is null.
        when (content) {
            is AvatarContent.Image -> AsyncImage(
                model = content.url,
                contentDescription = content.fallbackName,
                modifier = inner,
                contentScale = ContentScale.Crop,
                placeholder = painterResource(R.drawable.base_component_avatar_default_icon),
                error = painterResource(R.drawable.base_component_avatar_default_icon),
                fallback = painterResource(R.drawable.base_component_avatar_default_icon),
            )

            is AvatarContent.Icon -> Image(
                painter = content.painter ?: painterResource(R.drawable.base_component_avatar_default_icon),
                contentDescription = null,
                modifier = inner,
            )

            is AvatarContent.Text -> Box(inner.background(colors.buttonColorPrimaryDefault), contentAlignment = Alignment.Center) {
                // Shows the first character upper-cased; an empty name shows nothing on the
                // colored background. The font is 40% of the diameter, so 40 dp gives 16 sp.
                Text(
                    text = content.name.take(1).uppercase(),
                    color = colors.textColorButton,
                    fontSize = (size.size.value * 0.4f).sp,
                )
            }

            is AvatarContent.Default -> Image(
                painter = painterResource(
                    if (content.isGroup) R.drawable.base_component_avatar_group_default_icon
                    else R.drawable.base_component_avatar_user_default_icon
                ),
                contentDescription = null,
                modifier = inner,
            )
        }
        // A dot a quarter of the diameter wide sits at the bottom-end corner, with one color for
        // Online and another for Offline.
        if (status != AvatarStatus.None) {
            Box(
                Modifier
                    .align(Alignment.BottomEnd)
                    .size(size.size / 4)
                    .background(if (status == AvatarStatus.Online) Color(0xFF29CC6A) else Color(0xFFC5CCDB), CircleShape)
            )
        }
        // Badges sit at the top-end corner, pushed outward 4 dp for the dot and 6 dp for text, so
        // they overlap the edge. A count above 99 shows "99+"; for example, 120 shows "99+".
        when (badge) {
            AvatarBadge.None -> Unit
            AvatarBadge.Dot -> Badge(Modifier.align(Alignment.TopEnd).offset(4.dp, (-4).dp), null, BadgeType.Dot)
            is AvatarBadge.Count -> Badge(
                Modifier.align(Alignment.TopEnd).offset(6.dp, (-6).dp),
                if (badge.count > 99) "99+" else badge.count.toString()
            )
            is AvatarBadge.Text -> Badge(Modifier.align(Alignment.TopEnd).offset(6.dp, (-6).dp), badge.text)
        }
    }
}
