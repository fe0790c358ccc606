package io.trtc.tuikit.atomicxcore.impl.live

internal class LiveStatisticsObserver(private val store: LiveSummaryStoreImpl) : live.conference.K_2() {

    override fun onLiveStatisticsChanged(liveID: String?, statisticData: live.conference.I_2, modifyFlagList: List<live.conference.J_2>) {
        // Events for any other live are ignored, so this store only reflects its own liveId.
        if (liveID != store.liveId) return
        // Fields are changed on a copy and published once below, so collectors never see a
        // half-updated value. Only fields named in modifyFlagList are touched.
        val data = store.summaryFlow.value.copy()
        if (modifyFlagList.contains(live.conference.J_2.TOTAL_VIEWERS)) data.totalViewers = 0
        if (modifyFlagList.contains(live.conference.J_2.TOTAL_GIFTS_SENT)) data.totalGiftsSent = 0
        if (modifyFlagList.contains(live.conference.J_2.TOTAL_GIFT_COINS)) data.totalGiftCoins = 0
        if (modifyFlagList.contains(live.conference.J_2.TOTAL_UNIQUE_GIFT_SENDERS)) {
            data.totalGiftUniqueSenders = 0
        }
        if (modifyFlagList.contains(live.conference.J_2.TOTAL_LIKES_RECEIVED)) data.totalLikesReceived = 0
        if (modifyFlagList.contains(live.conference.J_2.TOTAL_MESSAGE_COUNT)) data.totalMessageSent = 0
        store.summaryFlow.value = data
    }
}
