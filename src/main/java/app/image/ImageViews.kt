package app.image

/** The app's images as app.profile.PetScreenContent names them (app.ui.compose.ImageViews). */
typealias ImageViews = app.ui.compose.ImageViews
