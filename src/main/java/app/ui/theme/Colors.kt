package app.ui.theme

import androidx.compose.ui.graphics.Color

// The app's named colours, as the screens import them one by one.
val Primary = Color(0xFFF28A65)
val PrimaryColor = Primary
val PrimarySoft = Color(0xFFFDF3EA)
val Accent = Color(0xFFFF8A3D)
val AccentColor = Accent
val AccentLight = Color(0xFFFFE8D4)
val TextHeading = Color(0xFF222222)
val TextPrimary = Color(0xFF333333)
val PageText = TextPrimary
val TextSecondary = Color(0xFF666666)
val TextTertiary = Color(0xFF999999)
val TextHint = Color(0xFFBBBBBB)
val HintColor = TextHint
val IconTint = Color(0xFF666666)
val IconSecondary = Color(0xFF999999)
val BorderColor = Color(0xFFEEEEEE)
val BorderLight = Color(0xFFF3F4F6)
val DividerColor = Color(0xFFF0F0F0)
val DividerLight = Color(0xFFF7F7F7)
val SurfaceSoft = Color(0xFFF7F7F7)
val SurfaceMuted = Color(0xFFF5F5F5)
val BadgeBackground = Color(0xFFFF3B30)
val BadgeText = Color.White
val DangerColor = Color(0xFFFF3B30)
