/*
 * Declares the settings operations for one peer userID, with results exposed through
 * c2cSettingState and each call reporting back through an optional CompletionHandler that defaults
 * to null.
 */
package io.trtc.tuikit.atomicxcore.api.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.contact.C2CSettingStoreImpl

abstract class C2CSettingStore(open val userID: String) {

    abstract val c2cSettingState: C2CSettingState

    abstract fun fetchUserInfo(completion: CompletionHandler? = null)

    abstract fun setReceiveMessageOpt(receiveOpt: ReceiveMessageOpt, completion: CompletionHandler? = null)

    abstract fun addToBlacklist(completion: CompletionHandler? = null)

    abstract fun removeFromBlacklist(completion: CompletionHandler? = null)

    abstract fun checkBlacklistStatus(completion: CompletionHandler? = null)

    abstract fun setUserRemark(remark: String, completion: CompletionHandler? = null)

    abstract fun deleteFriend(completion: CompletionHandler? = null)

    companion object {
        // @JvmStatic lets Java call C2CSettingStore.create directly. Each call constructs a new
        // C2CSettingStoreImpl, so two calls with the same userID return separate instances.
        @JvmStatic
        fun create(userID: String): C2CSettingStore {
            return C2CSettingStoreImpl(userID)
        }
    }
}
