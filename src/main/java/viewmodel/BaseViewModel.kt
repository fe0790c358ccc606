package viewmodel

/** The view models' common base, as UserHeaderComposable names it. */
typealias BaseViewModel = app.ui.compose.ActionViewModel
