package geo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/** The device's position for the nearby lists: a fresh fix when a provider answers in time, else the last known one. */
object LocationHelper {
    private const val TIMEOUT_MS = 10_000L

    /** Null without a location permission, or when no provider has ever had a fix. */
    suspend fun fetchCurrentLocation(context: Context): Location? {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return null
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { runCatching { locationManager.isProviderEnabled(it) }.getOrDefault(false) }
        val lastKnown = {
            providers.mapNotNull { runCatching { locationManager.getLastKnownLocation(it) }.getOrNull() }.maxByOrNull { it.time }
        }
        val provider = providers.firstOrNull() ?: return null
        return withTimeoutOrNull(TIMEOUT_MS) {
            suspendCancellableCoroutine { cont ->
                val listener = LocationUpdateListener(cont, locationManager)
                // Cancelling (or the time-out) stops the updates again.
                val removeUpdates = CallbackAdapter(0, locationManager, listener)
                cont.invokeOnCancellation { removeUpdates.invoke(it) }
                locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            }
        } ?: lastKnown()
    }
}
