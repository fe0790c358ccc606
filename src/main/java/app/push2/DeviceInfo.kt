/*
 * Device fields sent with push registration; app version and vendor type resolve lazily on first
 * read.
 */
package app.push2

import android.os.Build
import app.provider.ServiceProvider

object DeviceInfo {
    val deviceName: String = Build.MODEL
    val deviceBrand: String = (Build.MANUFACTURER ?: Build.BRAND) ?: ""
    val appVersion: Lazy<String> = lazy(ServiceProvider(9))
    val vendorType: Lazy<String?> = lazy(ServiceProvider(10))
}
