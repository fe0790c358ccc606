/*
 * Converts between the engine's connection user and SeatUserInfo in both directions, and reads a
 * LiveCanvas from a JSON string.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LiveCanvas
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser
import org.json.JSONObject

internal object LiveDataConverter {

    @JvmStatic
    fun parseLiveCanvas(jsonString: String): LiveCanvas {
        val liveCanvas = LiveCanvas()
        // Missing keys become 0 through optInt; malformed JSON makes the constructor throw, so the
        // canvas is returned exactly as it was constructed.
        try {
            val jsonObject = JSONObject(jsonString)
            liveCanvas.h = jsonObject.optInt("canvasHeight", 0)
            liveCanvas.w = jsonObject.optInt("canvasWidth", 0)
            liveCanvas.templateID = jsonObject.optInt("templateId", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return liveCanvas
    }

    @JvmStatic
    fun toSeatInfo(seatUserInfo: SeatUserInfo?): ConnectionUser {
        // A null argument yields a ConnectionUser whose four fields are all null.
        val seatInfo = ConnectionUser()
        seatInfo.userId = seatUserInfo?.userID
        seatInfo.userName = seatUserInfo?.userName
        seatInfo.avatarUrl = seatUserInfo?.avatarURL
        seatInfo.roomId = seatUserInfo?.liveID
        return seatInfo
    }

    @JvmStatic
    fun toSeatUserInfo(seatInfo: ConnectionUser): SeatUserInfo {
        // Each non-null assertion throws if the engine left that field null, so all four fields
        // must be set before conversion.
        return SeatUserInfo(
            liveID = seatInfo.roomId!!,
            userID = seatInfo.userId!!,
            userName = seatInfo.userName!!,
            avatarURL = seatInfo.avatarUrl!!
        )
    }
}
