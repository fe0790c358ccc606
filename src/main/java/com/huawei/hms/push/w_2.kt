package com.huawei.hms.push

/**
 * String helpers the minified build placed under this package (not a class of the Huawei push
 * SDK): `i` joins four parts, as a route built from a prefix and ids; `p` keeps a settings switch.
 */
object w_2 {
    @JvmStatic fun i(first: String, second: String, third: String, fourth: String): String =
        first + second + third + fourth

    /** A number followed by [suffix], as "59 秒". */
    @JvmStatic fun f(value: Int, suffix: String): String = value.toString() + suffix

    /** Keeps the switch [key] at [value] among the app's settings (the app_settings preferences that AppSettings.sp reads). */
    @JvmStatic fun p(context: android.content.Context, key: String, value: Boolean) =
        context.getSharedPreferences("app_settings", 0).edit().putBoolean(key, value).apply()
}
