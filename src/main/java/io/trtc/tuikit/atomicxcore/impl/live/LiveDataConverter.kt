package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LiveCanvas
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import org.json.JSONObject

internal object LiveDataConverter {

    @JvmStatic
    fun parseLiveCanvas(jsonString: String): LiveCanvas {
        val liveCanvas = LiveCanvas()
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
    fun toSeatInfo(seatUserInfo: SeatUserInfo?): v6.y_2 {
        val seatInfo = v6.y_2()
        seatInfo.b = seatUserInfo?.userID
        seatInfo.c = seatUserInfo?.userName
        seatInfo.d = seatUserInfo?.avatarURL
        seatInfo.a = seatUserInfo?.liveID
        return seatInfo
    }

    @JvmStatic
    fun toSeatUserInfo(seatInfo: v6.y_2): SeatUserInfo {
        return SeatUserInfo(
            liveID = seatInfo.a!!,
            userID = seatInfo.b!!,
            userName = seatInfo.c!!,
            avatarURL = seatInfo.d!!
        )
    }
}
