// Stand-in for TUICore's ServiceInitializer (Tencent's closed IM core SDK, not served by any
// registry): only getAppContext(), which the IM kit's album picker calls; it hands back the
// application context the IM screens keep.
package com.tencent.qcloud.tuicore

import android.content.Context

object ServiceInitializer {
    @JvmStatic
    fun getAppContext(): Context = io.trtc.tuikit.atomicx.basecomponent.utils.getAppContext()
}
