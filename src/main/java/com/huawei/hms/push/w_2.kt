package com.huawei.hms.push

/**
 * String helpers the minified build placed under this package (not a class of the Huawei push
 * SDK): `i` joins four parts, as a route built from a prefix and ids.
 */
object w_2 {
    @JvmStatic fun i(first: String, second: String, third: String, fourth: String): String =
        first + second + third + fourth
}
