package theme

import androidx.compose.ui.graphics.Color

// The app's named colours, as the screens import them one by one.
val ColorPrimary = Color(0xFFF28A65)
val ColorAccent = Color(0xFFFF8A3D)
val ColorBackground = Color(0xFFFDFAF3)
val ColorBorder = Color(0xFFEEEEEE)
val ColorGradientStart = Color(0xFFFFE8D4)
val ColorGradientEnd = Color(0xFFFFC77A)
val ColorTextPrimary = Color(0xFF333333)
val ColorTextSecondary = Color(0xFF999999)

val PrimaryColor = ColorPrimary
val AccentColor = ColorAccent
val TextColor = ColorTextPrimary
val TextPrimary = ColorTextPrimary
val TextSecondary = Color(0xFF666666)
val SecondaryTextColor = TextSecondary
val HintTextColor = Color(0xFFBBBBBB)
val HintGray = HintTextColor
val BorderColor = ColorBorder
val BorderGray = Color(0xFFDDDDDD)
val BorderLight = Color(0xFFF3F4F6)
val FocusedBorder = ColorPrimary
val DividerColor = Color(0xFFF0F0F0)

// Calendar tab
@get:JvmName("getCalendarTextPrimary")
val colorTextPrimary = ColorTextPrimary
val colorRecordDot = ColorPrimary
val colorShadow = Color(0x33000000)
val colorCheckInIcon = Color(0xFF28B4A1)
val colorCheckOut = Color(0xFFA86A3E)
val colorCheckOutBg = Color(0xFFF8F4E8)
val colorTimePill = Color(0xFF28B4A1)
val colorTimePillBg = Color(0xFFE6F7F4)

/** The adoption form's colours (app.adoption.PetEditForm): a filled value's text and the notice under the form. */
object Palette {
    val textColor = ColorTextPrimary
    val noticeColor = ColorTextSecondary
}
