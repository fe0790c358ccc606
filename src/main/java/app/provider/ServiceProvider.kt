package app.provider

import android.os.Build
import app.common.AppContext

/** Device facts for the push registration, chosen by [kind]. */
class ServiceProvider<T>(private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        // The app's version name, "" when it can't be read.
        9 -> runCatching {
            val context = AppContext.get()
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull().orEmpty()
        // The vendor push channel of this phone's maker, null when it has none.
        10 -> when ((Build.MANUFACTURER ?: Build.BRAND ?: "").lowercase()) {
            "xiaomi", "redmi" -> "XIAOMI"
            "oppo", "realme", "oneplus" -> "OPPO"
            "vivo" -> "VIVO"
            "honor" -> "HONOR"
            "huawei" -> "HUAWEI"
            else -> null
        }
        // The OPPO push id, read through the vendor SDK when the phone has it.
        else -> Class.forName("com.heytap.msp.push.HeytapPushManager").getMethod("getRegisterID").invoke(null) as String?
    } as T
}
