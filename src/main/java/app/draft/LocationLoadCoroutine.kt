/*
 * Runs as a suspend block that first checks configuration, then the location permission flag. Only
 * after both pass does it fetch a position and a place list into the shared states. Callers
 * observe progress through loadingFlag and errors through resultState. The block does nothing to
 * the location states unless permissionGranted is already true.
 */
package app.draft

import android.content.Context
import android.location.Location
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import geo.LocationHelper
import geo.NearbyPoiLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks the map key and the location permission, then stores the current
 * position and the places loaded for it. Failures end up in [resultState].
 */
internal class LocationLoadCoroutine(
    private val permissionHelper: ActivityResultLauncher<Array<String>>,
    private val resultState: MutableState<String?>,
    private val permissionGranted: MutableState<Boolean>,
    private val loadingFlag: MutableState<Boolean>,
    private val appContext: Context,
    private val latitudeState: MutableState<Double>,
    private val longitudeState: MutableState<Double>,
    private val listState: MutableState<List<Any?>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Tencent map key placeholder; a blank key means it is not configured.
        if ("YOUR_TENCENT_MAP_KEY".isBlank()) {
            resultState.value = "请先在 android-native/local.properties 配置 TENCENT_MAP_KEY"
            return
        }
        if (!permissionGranted.value) {
            // Only requests the permissions and returns without loading. Loading happens on a
            // later run once permissionGranted has become true.
            permissionHelper.launch(
                arrayOf(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                )
            )
            return
        }
        loadingFlag.value = true
        // Clears any earlier error so a successful run leaves no stale message.
        resultState.value = null
        runCatching {
            val location: Location = LocationHelper.fetchCurrentLocation(appContext)
                ?: error("定位失败，请检查系统定位是否开启")
            // The coordinates are written before the list is loaded, so if the loader fails they
            // change while listState keeps its previous list.
            latitudeState.value = location.latitude
            longitudeState.value = location.longitude
            // The loader runs as the withContext block on Dispatchers.IO, and the list it returns
            // replaces the state's value.
            listState.value = withContext(
                Dispatchers.IO,
                @Suppress("UNCHECKED_CAST") (NearbyPoiLoader(location.latitude, location.longitude, null) as suspend CoroutineScope.() -> List<Any?>),
            )
        }.onFailure { e ->
            resultState.value = e.message ?: "加载失败"
        }
        // Reached on success and on failure, so the loading flag is always cleared after the fetch
        // is attempted.
        loadingFlag.value = false
    }
}
