package app.adoption

/**
 * The notification page's first card (app.profile.SettingsScreenContent kind 2, StateBoundLambda 16) is
 * PetPageLambda2's kind 16: the switch that receives message notifications at all, kept in the settings.
 */
typealias StateBoundLambda = PetPageLambda2
