package io.trtc.tuikit.atomicxcore.api.contact

import com.tencent.imsdk.v2.V2TIMGroupApplication

/**
 * A request to join a group, or an invitation into one, and how it was handled.
 */
data class GroupApplicationInfo(
    var applicationID: String,
    var group: String,
    var applicant: String? = null,
    var displayName: String? = null,
    var avatarURL: String? = null,
    var inviter: String? = null,
    var timestamp: Long = 0L,
    var requestMsg: String? = null,
    var handledMsg: String? = null,
    var handledStatus: GroupApplicationHandledStatus = GroupApplicationHandledStatus.UNHANDLED,
    var handledResult: GroupApplicationHandledResult = GroupApplicationHandledResult.REFUSED,
    var type: GroupApplicationType = GroupApplicationType.JOIN_APPROVED_BY_ADMIN,
    internal var imApplication: V2TIMGroupApplication
)
