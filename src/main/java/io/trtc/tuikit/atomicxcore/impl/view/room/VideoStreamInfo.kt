/*
 * Identifies one playing stream by user, stream type and view id, with equality over all three
 * fields so the manager can tell a repeated play request from a new one. hashCode combines the
 * same fields, which keeps it consistent with equals.
 */
package io.trtc.tuikit.atomicxcore.impl.view.room

import app.util.StreamType

internal class VideoStreamInfo(
    val userId: String,
    val streamType: StreamType,
    val viewId: Int,
) {
    override fun toString(): String =
        "VideoStreamInfo(userID=$userId, streamType=$streamType, viewID=$viewId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoStreamInfo) return false
        return userId == other.userId &&
            streamType == other.streamType &&
            viewId == other.viewId
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + streamType.hashCode()
        result = 31 * result + viewId.hashCode()
        return result
    }
}
