/*
 * Renders one row of a lazy list of JSON items, and the index fixed at construction chooses
 * between two layouts. Index 0 reads the list mode from a MutableState, which decides whether the
 * row is a plain card or an ItemCard with five actions. Any other index builds five click actions
 * over a coroutine scope and a PayViewModel and passes them to e_2.z. Every action object is
 * created inside remember, keyed on what it captures. It therefore survives recomposition and is
 * rebuilt only when the callback, the item or the view model changes.
 */
package app.adoption

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.address.PayItemAction
import app.address.PayViewModel
import app.cards.ItemCard
import app.cards.SimpleItemCard
import app.cards.listModeOf
import app.comment.ClickAction
import kotlinx.coroutines.CoroutineScope

class ItemListContent(
    private val items: List<kotlinx.serialization.json.JsonObject>,
    private val callback: (String) -> Unit,
    private val viewModelOrScope: Any,
    private val stateOrViewModel: Any,
    private val index: Int,
) {
    /**
     * The lazy list calls this once per visible row. The index parameter addresses items and
     * shadows the constructor index, which is read as this.index.
     */
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException if the lazy list asks for an index beyond items, so the
        // list's item count must come from this same items list.
        val item = items[index]
        when (this.index) {
            0 -> {
                // Both casts fail with ClassCastException if this layout was built with any other
                // objects in these two slots.
                val viewModel = viewModelOrScope as (PetListViewModel)
                val mutableState = stateOrViewModel as (MutableState<Int>)
                // Mode 1 shows the simple card; mode 2 wires the item actions to the view model.
                when (listModeOf(mutableState)) {
                    1 -> {
                        SimpleItemCard(item)
                    }

                    2 -> {
                        val itemOnclick = remember(callback, item) {
                            NavigationActions(callback, item, 1)
                        }
                        val itemOnFavorite = remember(viewModel, item) {
                            val itemCallback = LazyItemCallback(viewModel, item, 0)
                            itemCallback
                        }
                        val itemOnHide = remember(viewModel, item) {
                            val itemCallback = LazyItemCallback(viewModel, item, 1)
                            itemCallback
                        }
                        val itemOnReport = remember(item, callback) {
                            NavigationActions(item, callback, 3)
                        }
                        val itemOnAdoptionClick = remember(callback, item) {
                            NavigationActions(callback, item, 4)
                        }
                        // Reading mutableState.value during composition makes a change to it
                        // recompose this row.
                        ItemCard(
                            item,
                            mutableState.value,
                            itemOnclick,
                            itemOnFavorite,
                            itemOnHide,
                            itemOnReport,
                            itemOnAdoptionClick
                        )
                    }

                    else -> {
                        val itemOnclick = remember(callback, item) {
                            NavigationActions(callback, item, 5)
                        }
                        // Remember without keys returns the same object on every recomposition of
                        // this row.
                        val itemOnFavorite = remember {
                            NoOpAction.FIRST
                        }
                        val itemOnHide = remember {
                            NoOpAction.SECOND
                        }
                        val itemOnReport = remember {
                            NoOpAction.THIRD
                        }
                        val itemOnAdoptionClick = remember(callback, item) {
                            NavigationActions(callback, item, 2)
                        }
                        ItemCard(
                            item,
                            mutableState.value,
                            itemOnclick,
                            itemOnFavorite,
                            itemOnHide,
                            itemOnReport,
                            itemOnAdoptionClick
                        )
                    }

                }
            }

            else -> {
                // In this layout the two generic slots hold a CoroutineScope and a PayViewModel,
                // the reverse of the roles they have in the other layout.
                val coroutineScope = viewModelOrScope as (CoroutineScope)
                val payViewModel = stateOrViewModel as (PayViewModel)
                val onOrderClick = remember(callback, item) {
                    NavigationActions(callback, item, 9)
                }
                // The three PayItemAction instances share the scope, the view model and the item,
                // and differ only in the trailing selector 0, 1 or 2.
                val onPayClick = remember(coroutineScope, payViewModel, item) {
                    val payItemAction = PayItemAction(coroutineScope, payViewModel, item, 0)
                    payItemAction
                }
                val onRefundClick = remember(coroutineScope, payViewModel, item) {
                    val payItemAction = PayItemAction(coroutineScope, payViewModel, item, 1)
                    payItemAction
                }
                val onDeleteClick = remember(coroutineScope, payViewModel, item) {
                    val payItemAction = PayItemAction(coroutineScope, payViewModel, item, 2)
                    payItemAction
                }
                // ClickAction captures no coroutine scope, so its remember keys are only the view
                // model and the item.
                val onAdminPayClick = remember(payViewModel, item) {
                    val clickAction = ClickAction(4, payViewModel, item)
                    clickAction
                }
                com.bumptech.glide.e_2.z(
                    item,
                    onOrderClick,
                    onPayClick,
                    onRefundClick,
                    onDeleteClick,
                    onAdminPayClick
                )
            }

        }
    }
}
