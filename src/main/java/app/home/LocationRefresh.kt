/*
 * Refreshes every home data source in a fixed order. In mode 2 it first stores the current
 * location as coordinate strings, then refreshes both pagers, the pet list, the active pets and
 * the two other view models.
 */
package app.home

import android.content.Context
import app.care.PetListRepository
import app.ui.compose.PagingViewModel
import geo.LocationHelper

internal class LocationRefresh(
    private val mode: Int,
    private val context: Context,
    private val loadingA: PagingViewModel,
    private val loadingB: PagingViewModel,
    private val viewModel: HomeViewModel,
    private val callbackA: StatsViewModel,
    private val callbackB: DetailViewModel,
    private val latitude: androidx.compose.runtime.MutableState<String>,
    private val longitude: androidx.compose.runtime.MutableState<String>
) {
    suspend fun run() {
        if (mode == 2) {
            val cached = LocationHelper.fetchCurrentLocation(context)
            // A null location leaves the previous coordinates in place.
            if (cached != null) {
                latitude.value = cached.latitude.toString()
                longitude.value = cached.longitude.toString()
            }
        }
        loadingA.refresh()
        loadingB.refresh()
        PetListRepository.loadPets()
        viewModel.loadActivePets()
        callbackA.refresh()
        callbackB.refresh()
    }
}
