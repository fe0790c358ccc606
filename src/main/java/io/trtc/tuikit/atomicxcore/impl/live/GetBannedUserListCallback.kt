package io.trtc.tuikit.atomicxcore.impl.live

import kotlinx.coroutines.flow.update

internal class GetBannedUserListCallback(
    private val store: LiveAudienceStoreImpl
) : B6.g_2<B6.w_2> {
    override fun onSuccess(result: B6.w_2?) {
        store.logger.log(0, "Response: getBannedUserList success")
        store.bannedUserList.update { emptyList() }
    }

    /**
     * Failure is only logged, and bannedUserList keeps its previous contents.
     */
    override fun onError(error: u6.b_2?, message: String?) {
        store.logger.log(2, "Response: getBannedUserList failed code=${error?.a}, message=$message")
    }
}
