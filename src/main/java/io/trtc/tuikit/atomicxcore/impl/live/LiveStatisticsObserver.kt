/*
 * Applies live-statistics change events to the summary flow of this store's room and ignores
 * events for any other liveID. Only fields named in modifyFlagList are taken from the event, and
 * the rest keep their current values.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import live.conference.LiveRoomListener
import live.conference.StatisticsType
import live.conference.StopLiveStatistics

internal class LiveStatisticsObserver(private val store: LiveSummaryStoreImpl) : LiveRoomListener() {

    override fun onLiveStatisticsChanged(liveID: String?, statisticData: StopLiveStatistics, modifyFlagList: List<StatisticsType>) {
        if (liveID != store.liveID) return
        // Works on a copy and publishes it with one assignment, so collectors see a single new
        // value per event. For example, a list holding only TOTAL_VIEWERS changes totalViewers
        // alone. The duration is never touched here.
        val data = store.summaryFlow.value.copy()
        if (modifyFlagList.contains(StatisticsType.TOTAL_VIEWERS)) data.totalViewers = statisticData.totalViewers
        if (modifyFlagList.contains(StatisticsType.TOTAL_GIFTS_SENT)) data.totalGiftsSent = statisticData.totalGiftsSent
        if (modifyFlagList.contains(StatisticsType.TOTAL_GIFT_COINS)) data.totalGiftCoins = statisticData.totalGiftCoins
        if (modifyFlagList.contains(StatisticsType.TOTAL_UNIQUE_GIFT_SENDERS)) {
            // The engine field totalUniqueGiftSenders lands in totalGiftUniqueSenders.
            data.totalGiftUniqueSenders = statisticData.totalUniqueGiftSenders
        }
        if (modifyFlagList.contains(StatisticsType.TOTAL_LIKES_RECEIVED)) data.totalLikesReceived = statisticData.totalLikesReceived
        if (modifyFlagList.contains(StatisticsType.TOTAL_MESSAGE_COUNT)) data.totalMessageSent = statisticData.totalMessageSent
        store.summaryFlow.value = data
    }
}
