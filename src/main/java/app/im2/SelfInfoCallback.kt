package app.im2

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback

/** Logs the outcome of putting the app profile's name and avatar on the IM user. */
class SelfInfoCallback(private val nickName: String, private val faceUrl: String, private val kind: Int) : V2TIMCallback {
    override fun onSuccess() {
        Log.i("ImLoginManager", "setSelfInfo success: nickName=$nickName faceUrl=$faceUrl")
    }

    override fun onError(code: Int, desc: String?) {
        Log.w("ImLoginManager", "setSelfInfo failed: code=$code desc=$desc")
    }
}
