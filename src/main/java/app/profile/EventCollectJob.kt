/*
 * Suspends for as long as objectEvents keeps emitting. Each value is copied into all three states,
 * so after every emission they hold the same value.
 */
package app.profile

import app.ui.compose.ActionViewModel

suspend fun eventCollectJob(viewModel: ActionViewModel, selectedCard: androidx.compose.runtime.MutableState<Any?>, showCards: androidx.compose.runtime.MutableState<Any?>, isLoading: androidx.compose.runtime.MutableState<Any?>) {
    viewModel.objectEvents.collect { selectedCard.value = it; showCards.value = it; isLoading.value = it }
}
