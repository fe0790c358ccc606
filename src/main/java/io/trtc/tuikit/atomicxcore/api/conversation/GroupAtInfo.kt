package io.trtc.tuikit.atomicxcore.api.conversation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Group @ information data model
 *
 * Contains Group @ type and associated message sequence number
 */
@Parcelize
data class GroupAtInfo(
    val msgSeq: Long,
    val atType: GroupAtType
) : Parcelable
