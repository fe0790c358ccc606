/*
 * Holds the app's colours as Compose Colors, with many alias properties that copy a base value so
 * each screen can use its own name for it. Two Brush gradients and three Long copies serve callers
 * that need other forms. Each alias is a separate field set once, during object init, from a base
 * declared above it; some bases are repeated as fresh literals instead, and those do not follow
 * each other.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The app's colours: a warm brown brand, dark-grey text, light warm backgrounds, red for danger and green for success. */
object ColorPalette {
    // brand
    @get:JvmName("Primary") val Primary = Color(0xFFA86A3E)
    /**
     * Aliases read their base in declaration order during object init, so each must stay below the
     * value it copies; moved above it, an alias would read the field before it is set.
     */
    @get:JvmName("primary") val primary = Primary
    @get:JvmName("PrimaryColor") val PrimaryColor = Primary
    @get:JvmName("Brand") val Brand = Primary
    @get:JvmName("progress") val progress = Primary
    @get:JvmName("Selected") val Selected = Primary
    @get:JvmName("selectedText") val selectedText = Primary
    @get:JvmName("ItemAccent") val ItemAccent = Primary
    /**
     * PrimaryGradient repeats this literal instead of reading PrimaryLight, so changing one leaves
     * the other as it was.
     */
    @get:JvmName("PrimaryLight") val PrimaryLight = Color(0xFFE6AC82)
    @get:JvmName("PrimarySoft") val PrimarySoft = Color(0xFFFFE8D4)
    /**
     * PrimaryBackground, InfoBackground, rounded0800 and ReminderBackground each hold the same
     * literal separately, so each must be changed on its own.
     */
    @get:JvmName("PrimaryBackground") val PrimaryBackground = Color(0xFFFFF8EE)
    @get:JvmName("SelectedBackground") val SelectedBackground = PrimarySoft
    @get:JvmName("accent") val accent = Color(0xFFE86A3F)
    @get:JvmName("Accent") val Accent = accent
    @get:JvmName("AccentColor") val AccentColor = accent
    @get:JvmName("colorAccent") val colorAccent = accent
    @get:JvmName("accentLight") val accentLight = PrimarySoft
    @get:JvmName("highlight") val highlight = accent
    @get:JvmName("colorHighlight") val colorHighlight = accent
    @get:JvmName("actionText") val actionText = accent
    @get:JvmName("textButton") val textButton = accent
    @get:JvmName("PriceColor") val PriceColor = Color(0xFFFC4353)
    /**
     * horizontalGradient runs left to right from the light tone to Primary; linearGradient below
     * goes from accent to Primary along its default top-left to bottom-right line.
     */
    @get:JvmName("PrimaryGradient") val PrimaryGradient: Brush = Brush.horizontalGradient(listOf(Color(0xFFE6AC82), Primary))
    @get:JvmName("fabGradient") val fabGradient: Brush = Brush.linearGradient(listOf(accent, Primary))

    // text
    @get:JvmName("textPrimary") val textPrimary = Color(0xFF212121)
    /**
     * TextPrimary and textPrimary would both compile to getTextPrimary; the JvmName on each getter
     * keeps the JVM names apart.
     */
    @get:JvmName("TextPrimary") val TextPrimary = textPrimary
    @get:JvmName("primaryText") val primaryText = textPrimary
    @get:JvmName("TextDark") val TextDark = textPrimary
    /**
     * Slate900, Slate500 and Slate200 are standalone literals that no alias here reads.
     */
    @get:JvmName("Slate900") val Slate900 = Color(0xFF0F172A)
    @get:JvmName("Text") val Text = Color(0xFF333333)
    @get:JvmName("colorText") val colorText = Text
    @get:JvmName("titleColor") val titleColor = Color(0xFF3E2A1F)
    @get:JvmName("titleText") val titleText = titleColor
    @get:JvmName("sectionTitle") val sectionTitle = titleColor
    @get:JvmName("fieldText") val fieldText = Text
    @get:JvmName("inputText") val inputText = Text
    @get:JvmName("normalText") val normalText = Text
    @get:JvmName("Label") val Label = Text
    @get:JvmName("textSecondary") val textSecondary = Color(0xFF666666)
    @get:JvmName("TextSecondary") val TextSecondary = textSecondary
    @get:JvmName("secondaryText") val secondaryText = textSecondary
    @get:JvmName("SecondaryText") val SecondaryText = textSecondary
    @get:JvmName("TextSecond") val TextSecond = textSecondary
    @get:JvmName("bodyColor") val bodyColor = textSecondary
    @get:JvmName("subtitle") val subtitle = textSecondary
    @get:JvmName("descriptionColor") val descriptionColor = textSecondary
    @get:JvmName("InfoText") val InfoText = textSecondary
    @get:JvmName("chipText") val chipText = textSecondary
    @get:JvmName("shortcutText") val shortcutText = textSecondary
    @get:JvmName("iconTint") val iconTint = textSecondary
    @get:JvmName("Slate500") val Slate500 = Color(0xFF64748B)
    @get:JvmName("Hint") val Hint = Color(0xFF999999)
    @get:JvmName("hintText") val hintText = Hint
    @get:JvmName("TextHint") val TextHint = Hint
    @get:JvmName("textHint") val textHint = Hint
    @get:JvmName("hintTextColor") val hintTextColor = Hint
    @get:JvmName("placeholderText") val placeholderText = Hint
    @get:JvmName("textSubtle") val textSubtle = Hint
    @get:JvmName("TextMuted") val TextMuted = Hint
    @get:JvmName("colorMuted") val colorMuted = Hint
    @get:JvmName("muted") val muted = Hint
    @get:JvmName("Muted") val Muted = Hint
    @get:JvmName("TextTertiary") val TextTertiary = Hint
    @get:JvmName("TextTertiaryGray") val TextTertiaryGray = Hint
    @get:JvmName("shortcutIcon") val shortcutIcon = Hint
    /**
     * inactive is the one value behind the disabled, paused and closed text names.
     */
    @get:JvmName("inactive") val inactive = Color(0xFFBBBBBB)
    @get:JvmName("TextDisabled") val TextDisabled = inactive
    @get:JvmName("PausedText") val PausedText = inactive
    @get:JvmName("ClosedText") val ClosedText = inactive
    // the name in a user's header (UserHeaderComposable), drawn on its white row (s0.q_2.e): dark text
    @get:JvmName("white") val white = textPrimary
    /**
     * buttonText is the actual Color.White; the property named white is not.
     */
    @get:JvmName("buttonText") val buttonText = Color.White

    // lines
    @get:JvmName("Border") val Border = Color(0xFFE8E8E8)
    @get:JvmName("border") val border = Border
    @get:JvmName("CardBorder") val CardBorder = Border
    @get:JvmName("cardBorder") val cardBorder = Border
    @get:JvmName("chipBorder") val chipBorder = Border
    @get:JvmName("Slate200") val Slate200 = Color(0xFFE2E8F0)
    /**
     * lightBorder is a separate literal from Border, so BorderLight does not follow changes to
     * Border.
     */
    @get:JvmName("lightBorder") val lightBorder = Color(0xFFEBDFCC)
    @get:JvmName("BorderLight") val BorderLight = lightBorder
    @get:JvmName("divider") val divider = Color(0xFFEEEEEE)
    @get:JvmName("Divider") val Divider = divider
    @get:JvmName("DividerColor") val DividerColor = divider
    @get:JvmName("shadow") val shadow = Color(0x33000000)

    // surfaces
    @get:JvmName("background") val background = Color(0xFFF5F5F5)
    /**
     * background is shared by the chip, label, image and paused-state names; screenBackground
     * below is a separate value that AppColors exposes as PageBackground.
     */
    @get:JvmName("BackgroundPrimary") val BackgroundPrimary = background
    @get:JvmName("MutedBackground") val MutedBackground = background
    @get:JvmName("SecondaryBackground") val SecondaryBackground = background
    @get:JvmName("imageBackground") val imageBackground = background
    @get:JvmName("ChipBackground") val ChipBackground = background
    @get:JvmName("chipBackground") val chipBackground = background
    @get:JvmName("labelBackground") val labelBackground = background
    @get:JvmName("PausedBackground") val PausedBackground = background
    @get:JvmName("screenBackground") val screenBackground = Color(0xFFFAF5EC)
    @get:JvmName("ScrolledBackgroundColor") val ScrolledBackgroundColor = Color.White
    @get:JvmName("headerBackground") val headerBackground = Color(0xFFFFFCF5)
    @get:JvmName("ItemBackground") val ItemBackground = Color.White
    @get:JvmName("InfoBackground") val InfoBackground = Color(0xFFFFF8EE)
    /**
     * rounded0800 repeats the InfoBackground literal and rounded0700 copies Primary.
     */
    @get:JvmName("rounded0800") val rounded0800 = Color(0xFFFFF8EE)
    @get:JvmName("rounded0700") val rounded0700 = Primary

    // states
    @get:JvmName("Danger") val Danger = Color(0xFFFF4D4F)
    /**
     * DangerLight and DangerBackground are separate literals, while danger, error and Alert all
     * alias Danger.
     */
    @get:JvmName("danger") val danger = Danger
    @get:JvmName("error") val error = Danger
    @get:JvmName("Alert") val Alert = Danger
    @get:JvmName("DangerLight") val DangerLight = Color(0xFFFFA39E)
    @get:JvmName("DangerBackground") val DangerBackground = Color(0xFFFFF1F0)
    @get:JvmName("Success") val Success = Color(0xFF17BA7A)
    @get:JvmName("success") val success = Success
    @get:JvmName("SuccessLight") val SuccessLight = Color(0xFFE6F7EF)
    @get:JvmName("Warning") val Warning = Color(0xFFFAAD14)
    @get:JvmName("warning") val warning = Warning
    /**
     * TitleDot follows accent, so it changes with the accent colour rather than with the state
     * colours around it.
     */
    @get:JvmName("TitleDot") val TitleDot = accent
    @get:JvmName("ReminderText") val ReminderText = Color(0xFFD97645)
    @get:JvmName("ReminderBackground") val ReminderBackground = Color(0xFFFFF8EE)

    // record kinds
    @get:JvmName("FoodColor") val FoodColor = Color(0xFFE86A3F)
    /**
     * FoodColor and DailyColor repeat the accent and Primary literals instead of aliasing them, so
     * the record kinds keep their colours if the brand colours change.
     */
    @get:JvmName("MedicalColor") val MedicalColor = Color(0xFF5758F6)
    @get:JvmName("GroomingColor") val GroomingColor = Color(0xFF00B894)
    @get:JvmName("DailyColor") val DailyColor = Color(0xFFA86A3E)

    // the same colours, packed, under the minified names the Java lambdas of app/comment read (DialogContentFactory)
    @JvmField val a: Long = highlight.value.toLong()
    /**
     * Color.value is the packed ULong form; toLong keeps its 64 bits unchanged, so each of these
     * fields turned back into ULong gives the packed colour again. They read aliases declared
     * earlier, so they are set after them.
     */
    @JvmField val l: Long = iconTint.value.toLong()
    @JvmField val m: Long = hintTextColor.value.toLong()
}
