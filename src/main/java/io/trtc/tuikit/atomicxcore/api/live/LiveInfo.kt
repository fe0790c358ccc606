/*
 * Describes a live room as an immutable data class, so a changed room is made with copy(). Its
 * defaults give a publicly visible room with seats and gifts enabled, free seat taking and layout
 * template 600. LiveListStore.updateLiveInfo takes a LiveInfo together with a list of ModifyFlag
 * values.
 */
package io.trtc.tuikit.atomicxcore.api.live

/**
 * A live room: its settings, owner and counters. [ModifyFlag] names the fields an update changes.
 */
data class LiveInfo(
    val liveID: String = "",
    val liveName: String = "",
    val notice: String = "",
    val isMessageDisable: Boolean = false,
    val isPublicVisible: Boolean = true,
    val isSeatEnabled: Boolean = true,
    val keepOwnerOnSeat: Boolean = false,
    val maxSeatCount: Int = 0,
    val seatMode: TakeSeatMode = TakeSeatMode.FREE,
    val seatTemplate: SeatLayoutTemplate = SeatLayoutTemplate.VideoDynamicGrid9Seats,
    val seatLayoutTemplateID: Int = 600,
    val coverURL: String = "",
    val backgroundURL: String = "",
    val categoryList: List<Int> = emptyList(),
    val activityStatus: Int = 0,
    val liveOwner: LiveUserInfo = LiveUserInfo(),
    val createTime: Long = 0L,
    val totalViewerCount: Int = 0,
    val isGiftEnabled: Boolean = true,
    val metaData: Map<String, String> = emptyMap()
) {
    /**
     * Only ten fields have a flag. liveID, the owner, seat count, seat enabling, keepOwnerOnSeat,
     * counters, the gift setting and metaData have none, and LiveListStore has a separate
     * updateLiveMetaData.
     */
    enum class ModifyFlag {
        LIVE_NAME,
        NOTICE,
        IS_MESSAGE_DISABLE,
        IS_PUBLIC_VISIBLE,
        SEAT_MODE,
        COVER_URL,
        BACKGROUND_URL,
        CATEGORY_LIST,
        ACTIVITY_STATUS,
        SEAT_LAYOUT_TEMPLATE_ID
    }
}
