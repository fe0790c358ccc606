/*
 * Backs a lottery screen whose prize slots are lit in turn by a moving highlight. At creation it
 * loads the points cost, the prize rows, the user's points and a second page of rows into private
 * state flows, each exposed read-only. drawLottery checks those values, claims a prize, adjusts
 * the local points, spins the highlight over eight slots until it stops on the won prize, then
 * publishes a prize notice for the view until dismissPrize clears it. A finished draw reloads the
 * page rows and refreshes the session.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.api.RequestType.Companion.CUSTOM as ApiService
import app.session.SessionManager
import app.util.CommonUtils.isSettingEqual
import app.util.CommonUtils.parseIntSetting
import app.ui.compose.ActionViewModel
import util.JsonUtils.getString
import util.JsonUtils.orDefault
import com.torvevel.babyfriend.core.network.PointNotifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class PetListModel : ActionViewModel() {
    private val rows = MutableStateFlow<List<JsonObject>>(emptyList())
    val rowsFlow = rows.asStateFlow()
    private val pointsCost = MutableStateFlow(0)
    val pointsCostFlow = pointsCost.asStateFlow()
    private val points = MutableStateFlow(0)
    val pointsFlow = points.asStateFlow()
    /**
     * -1 means no slot is lit; the draw animation sets values from 0 to 7.
     */
    private val highlightIndex = MutableStateFlow(-1)
    val highlightIndexFlow = highlightIndex.asStateFlow()
    private val prize = MutableStateFlow<JsonObject?>(null)
    val prizeFlow = prize.asStateFlow()
    private val isDrawing = MutableStateFlow(false)
    val isDrawingFlow = isDrawing.asStateFlow()
    private val pageRows = MutableStateFlow<List<JsonObject>>(emptyList())
    val pageRowsFlow = pageRows.asStateFlow()

    init {
        viewModelScope.launch { load() }
    }

    /** The lottery page's points cost, prizes, the user's points and page rows; LaunchRunnable loads them again. */
    internal suspend fun load() {
        // Each request is wrapped on its own, so one failure leaves only that flow at its previous
        // value while the others still update.
        run {
            runCatching {
                ApiService.sendAndGetMessage("lottery.consume.points")
            }.onSuccess { pointsCost.value = it?.toIntOrNull() ?: 0 }

            runCatching {
                ApiService.queryPageAlt(mapOf("pageNum" to "1", "pageSize" to "20"))
            }.onSuccess { rows.value = it.rows }

            runCatching {
                ApiService.requestWithAward(emptyMap())
            }.onSuccess { info ->
                points.value = parseIntSetting(info, "totalPoints", "")
                    ?: parseIntSetting(info, "points", "0")
                    ?: 0
            }

            // Launches its own coroutine, so load returns without waiting for these rows.
            loadPageRows()
        }
    }

    private fun loadPageRows() {
        viewModelScope.launch {
            runCatching {
                ApiService.requestPage(
                    mapOf("pageNum" to "1", "pageSize" to "50", "type" to "0")
                )
            }.onSuccess { pageRows.value = it.rows }
        }
    }

    /** Closes the prize notice of the last draw. */
    fun dismissPrize() {
        prize.value = null
    }

    fun drawLottery() {
        viewModelScope.launch {
            // A second tap while a draw is still animating is ignored; the flag is set only after
            // the checks below pass.
            if (isDrawing.value) return@launch
            val items = rows.value
            if (items.isEmpty()) {
                emitString("奖品加载中，请稍候")
                return@launch
            }
            val currentPoints = points.value
            if (currentPoints < pointsCost.value) {
                emitString("积分不足，无法抽奖")
                return@launch
            }
            isDrawing.value = true
            EventTracker.enqueue("lottery_click", mapOf("costPoints" to pointsCost.value))
            PointNotifier.suppressNextToast()

            val response = runCatching {
                // The claim always sends the prizeId of the first row, or an empty string when it
                // has none.
                ApiService.claimPrize(
                    orDefault("", getString(items.first(), "prizeId"))
                )
            }.getOrElse {
                // Every early return from here on pairs suppressNextToast with cancelSuppress and
                // clears isDrawing, so the guard above does not block later draws.
                PointNotifier.cancelSuppress()
                isDrawing.value = false
                emitString(it.message ?: "抽奖失败，请稍后再试")
                return@launch
            }

            val data = response.data
            if (data == null) {
                PointNotifier.cancelSuppress()
                isDrawing.value = false
                emitString(response.msg?.takeUnless { it.isBlank() } ?: "抽奖失败，请稍后再试")
                return@launch
            }

            if (isSettingEqual(data, "capReached", "", "true")) {
                PointNotifier.cancelSuppress()
                isDrawing.value = false
                emitString(response.msg?.takeUnless { it.isBlank() } ?: "今日积分获取已达上限，请明天再来")
                return@launch
            }

            val prizeId = orDefault("", getString(data, "prizeId"))
            val prizeType = orDefault("4", getString(data, "prizeType"))
            val prizeName = orDefault("谢谢参与", getString(data, "prizeName"))
            // Points change locally without a reload, for example 100 - 10 cost + 5 won gives 95;
            // the cost falls back to the loaded one.
            val costAt = parseIntSetting(data, "pointsCost", "") ?: pointsCost.value
            val winPt = parseIntSetting(data, "winPoints", "") ?: 0
            points.value = points.value - costAt + winPt

            // Only the first eight rows map to slots, so a won prize beyond them gets a random
            // slot and an empty image.
            val visibleCount = minOf(items.size, 8)
            val matchIndex = if (prizeId.isNotEmpty()) {
                (0 until visibleCount).indexOfFirst { isSettingEqual(items[it], "prizeId", "", prizeId) }
            } else -1
            val targetIndex = if (matchIndex >= 0) matchIndex else (0 until visibleCount).random()

            var step = 0
            var delayMs = 100L
            // Sixteen fast ticks of 100 ms lap the eight slots twice, ending on slot 7 with step
            // at 16.
            repeat(16) {
                delay(delayMs)
                highlightIndex.value = step++ % 8
            }
            // Slow down with a growing delay until the highlight lands on the target slot
            var slow = delayMs.toInt()
            var increment = 10
            // Starting at 100 with increments of 11, 12 and so on, the delay first passes 400 at
            // 423 ms on step 33, that is slot 1. The loop then keeps ticking until the slot
            // matches the target, with each delay capped at 500 ms.
            while (slow < 400 || step % 8 != targetIndex) {
                increment++
                slow += increment
                delayMs = minOf(slow, 500).toLong()
                delay(delayMs)
                highlightIndex.value = ++step % 8
            }
            highlightIndex.value = targetIndex

            val imageUrl = if (matchIndex >= 0) {
                orDefault("", getString(items[matchIndex], "imageUrl"))
            } else ""
            prize.value = JsonObject(buildMap {
                put("prizeName", JsonPrimitive(prizeName))
                put("prizeType", JsonPrimitive(prizeType))
                put("imageUrl", JsonPrimitive(imageUrl))
            })
            loadPageRows()
            // The session refresh comes after the prize is set, and isDrawing is cleared last, so
            // a new draw cannot start before the refresh.
            SessionManager.refresh()
            isDrawing.value = false
        }
    }
}
