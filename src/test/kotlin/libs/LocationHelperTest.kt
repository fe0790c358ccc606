/*
 * Tests fetchCurrentLocation on Robolectric's shadow LocationManager. With fine-location
 * permission and GPS enabled, the first simulated fix is returned and no GPS request stays
 * registered. With both location permissions denied, the result is null.
 */
package libs

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import geo.LocationHelper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** geo.LocationHelper, which the home and draft screens ask for the position of the nearby lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationHelperTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Test
    fun firstFixIsReturnedAndUpdatesStop() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Unconfined with UNDISPATCHED runs the call on the test thread up to its first
        // suspension, so the location request is already registered when the fix is simulated
        // below.
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { LocationHelper.fetchCurrentLocation(app) }

        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() }
        shadowOf(locationManager).simulateLocation(fix)
        // Idling the main looper runs the callback that delivers the fix and resumes the suspended
        // call.
        shadowOf(Looper.getMainLooper()).idle()

        // The Deferred is already complete, so getCompleted returns without waiting.
        assertTrue(result.isCompleted)
        val location = result.getCompleted()!!
        assertEquals(31.23, location.latitude, 1e-9)
        assertEquals(121.47, location.longitude, 1e-9)
        // No GPS request is left, so updates stopped after the first fix.
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
    }

    @Test
    fun noPermissionGivesNull() = runBlocking {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // No fix is simulated here, so the call has to return null on its own without a location
        // arriving.
        assertNull(LocationHelper.fetchCurrentLocation(app))
    }
}
