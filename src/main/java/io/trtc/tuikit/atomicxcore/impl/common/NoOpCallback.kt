package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Answer of a call whose result nobody needs, such as a usage report.
 */
class NoOpCallback : V2TIMValueCallback<Any?> {
    override fun onSuccess(result: Any?) {
    }

    override fun onError(code: Int, desc: String?) {
    }
}
