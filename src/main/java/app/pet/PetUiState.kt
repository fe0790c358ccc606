package app.pet

import app.chat.PetAgeResult

/** The pet-age page's result (PetActivityContent kind 2): what the age entered gives, and the kind of pet it is for (1 cat, 2 dog). */
class PetUiState(val result: PetAgeResult, val mode: String)
