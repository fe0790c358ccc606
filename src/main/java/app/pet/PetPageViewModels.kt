package app.pet

import app.ui.compose.ActionViewModel

/**
 * The view models of a pet's archive and growth pages, which app.ui.compose2.ScreenFactory's kinds 9
 * and 11 create for the pet [petId]. The tree holds neither page, so they keep the pet's id alone.
 */
class PetArchiveViewModel(val petId: String) : ActionViewModel()

class PetGrowthViewModel(val petId: String) : ActionViewModel()
