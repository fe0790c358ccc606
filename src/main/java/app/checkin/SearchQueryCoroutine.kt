/*
 * Starts a product load for query unless that id is already current and data is loaded; petId is
 * set before the launch.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun searchQueryCoroutine(model: ProductViewModel, query: String): Unit {
    val current = model.petId
    if (current == query && model.productData.value != null) {
        return
    }
    model.petId = query
    model.viewModelScope.launch { ProductDetailLoader(model, query).load() }
    return
}
