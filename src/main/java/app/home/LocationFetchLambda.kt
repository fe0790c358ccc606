/*
 * A suspend block for the location-based mode (mode 2). If permission is missing, it asks for the
 * location permissions and does a refresh-if-empty. Otherwise it stores the current coordinates as
 * strings and forces a refresh.
 */
package app.home

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import geo.LocationHelper
import app.ui.compose.PagingViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 获取定位；未授予定位权限时先请求权限。
 */
internal class LocationFetchLambda(
    private val mode: Int,
    private val permissions: ActivityResultLauncher<Array<String>>,
    private val viewModel: PagingViewModel,
    private val context: Context,
    private val permissionGranted: MutableState<Boolean>,
    private val latitude: MutableState<String>,
    private val longitude: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every mode other than 2 returns at once, without asking for permissions or refreshing.
        if (mode != 2) {
            return
        }
        if (!permissionGranted.value) {
            // launch only starts the system request; it does not wait for the user's answer, so
            // the next line runs before any result.
            permissions.launch(
                arrayOf(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION",
                )
            )
            // With no location yet, only empty data is refreshed; the permission result has to
            // trigger another run to get a full refresh.
            viewModel.refreshIfEmpty()
        } else {
            val location = LocationHelper.fetchCurrentLocation(context)
            // A null location leaves the earlier latitude and longitude unchanged. Example: 31.2,
            // 121.4 is stored as "31.2" and "121.4".
            if (location != null) {
                latitude.value = location.latitude.toString()
                longitude.value = location.longitude.toString()
            }
            // The refresh runs whether or not a location was found.
            viewModel.refresh()
        }
    }
}
