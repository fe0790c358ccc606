package com.torvevel.babyfriend.core.network

/** 积分奖励：获得的积分与说明。 */
data class PointAward(val points: Int, val remark: String)
