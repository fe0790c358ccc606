/*
 * Records a successful TIMPush registration in TimPushState; both outcomes are logged.
 */
package app.im2

import android.util.Log
import com.tencent.qcloud.tim.push.TIMPushCallback

/** Takes the answer of TIMPush registration. */
class TimPushCallback(private val kind: Int) : TIMPushCallback<Any?> {
    override fun onSuccess(data: Any?) {
        TimPushState.registered = true
        Log.w("TimPushHelper", "===== [TIMPush] registerPush 成功")
    }

    override fun onError(errCode: Int, errMsg: String?, data: Any?) {
        // An error leaves TimPushState.registered as it was.
        Log.w("TimPushHelper", "===== [TIMPush] registerPush 失败 code=$errCode msg=$errMsg")
    }
}
