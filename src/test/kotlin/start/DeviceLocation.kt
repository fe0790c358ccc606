package start

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start's device has its location on, as a phone would: the app's location permissions granted and a GPS fix
 * (杭州西湖区, where the seeded places are) reported every second.
 */
fun locationFix() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val gps = shadowOf(app.getSystemService(LocationManager::class.java))
    gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    val main = Handler(Looper.getMainLooper())
    main.post(object : Runnable {
        override fun run() {
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2741; longitude = 120.1391; time = System.currentTimeMillis() })
            main.postDelayed(this, 1000)
        }
    })
}
