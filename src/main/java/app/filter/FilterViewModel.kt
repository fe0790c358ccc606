package app.filter

import androidx.compose.runtime.mutableStateOf
import app.ui.compose.ActionViewModel

/** A filter sheet's choice: the option picked last (PetCollectFlowTask kind 27 sets it and closes the sheet). */
class FilterViewModel : ActionViewModel() {
    val selectedOption = mutableStateOf("")
}
