package app.theme

/** The list colours that app.pet's ReminderScreen names, from [ColorPalette]. */
val BorderColor = ColorPalette.Border
val HintText = ColorPalette.Hint
val NeutralButton = ColorPalette.background
val Primary = ColorPalette.Primary
val PrimaryText = ColorPalette.textPrimary
val SecondaryText = ColorPalette.SecondaryText
val TertiaryText = ColorPalette.Hint
