package app.clue

/** The pet profile form's view model as PetProfileSubmitter names it: its messages and its done event. */
internal typealias PetDataSource = app.ui.compose.ActionViewModel
