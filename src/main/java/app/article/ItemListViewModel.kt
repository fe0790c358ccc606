package app.article

import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** A list of rows a view model holds and takes one out of (ListActionHandler kind 11). */
class ItemListViewModel : ActionViewModel() {
    val items = MutableStateFlow<List<Any?>>(emptyList())
}
