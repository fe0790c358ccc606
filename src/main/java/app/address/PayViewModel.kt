/*
 * Keeps order-page state in private or internal MutableStateFlows exposed read-only, and runs the
 * cancel, pay and confirm-receipt actions. Each action has its own volatile flag: a call made
 * while that action runs returns at once, and the flag is cleared in finally. Cancel and confirm
 * reload the page through launchCollector after success. Pay reads prepay fields from the
 * response, trying alternate key spellings, and passes them to WxApiHolder.sendPayRequest.
 * Messages go out through emitString, and loadOrder feeds emitResult, emitList and markLoaded.
 */
package app.address

import android.util.Log
import app.api.ApiRequests
import app.handler.CallbackDispatcher
import wxpay2.WxApiHolder
import kotlinx.serialization.json.JsonObject
import app.ui.compose.ActionViewModel
import util.JsonUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PayViewModel : ActionViewModel() {
    @JvmField internal var initialized = false
    /** Set when the user picks a status tab (app.ui.compose.ListActionHandler). */
    var userSelected = false

    internal val _tick = MutableStateFlow(0)
    val tick = _tick.asStateFlow()

    /**
     * Internal so module code can write it; the UI reads the read-only items.
     */
    internal val _items =
        MutableStateFlow<List<JsonObject>>(emptyList())
    val items = _items.asStateFlow()

    /**
     * Private, so markLoaded is the only writer shown here, and it only clears the flag.
     */
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * Holds the last object loadOrder fetched; stays null until the first success.
     */
    private val _result = MutableStateFlow<JsonObject?>(null)
    val result = _result.asStateFlow()

    /**
     * Kept apart from _items; only emitList writes it.
     */
    private val _list = MutableStateFlow<List<JsonObject>>(emptyList())
    val list = _list.asStateFlow()

    val values = listOf(null, 0, 1, 2, 3, 4, 5, 6)

    // 防止重复提交的请求标记
    @Volatile
    private var paying: Boolean = false
    @Volatile
    private var cancelling: Boolean = false
    @Volatile
    private var receiving: Boolean = false

    /**
     * Each call starts a new coroutine in viewModelScope, so it ends when the ViewModel is
     * cleared; an earlier Job is not cancelled here.
     */
    fun launchCollector(): Job = viewModelScope.launch {
        LoadOrderPageJob(this, this@PayViewModel).run()
    }

    suspend fun cancelOrder(orderId: String) {
        // A repeat call while one is in flight returns silently, without emitting a message.
        if (cancelling) return
        cancelling = true

        try {
            val resp = runCatching {
                ApiRequests.requestByName(
                    orderId
                )
            }
            if (resp.isSuccess) {
                emitString("已取消")
                // Success reloads the page instead of editing the lists in place.
                launchCollector()
            } else {
                emitString(resp.exceptionOrNull()?.message ?: "取消失败")
            }
        } finally {
            // Cleared in finally so every exit path releases the guard.
            cancelling = false
        }
    }

    // 支付
    suspend fun pay(orderId: String) {
        if (paying) return
        paying = true

        try {
            Log.d("ShopPay", "========== 订单支付 ==========")
            Log.d("ShopPay", "orderId: $orderId")

            // runCatching wraps only the network call, so failures become messages and do not
            // propagate.
            val result = runCatching {
                ApiRequests.submitForm(mapOf("orderId" to orderId))
            }

            result.onFailure { e ->
                Log.e("ShopPay", "❌ 支付请求异常: ${e.message}", e)
                emitString(e.message ?: "支付失败")
            }

            result.onSuccess { resp ->
                val prepayData: JsonObject? = resp

                if (prepayData != null) {
                    // 1. 打印收到的完整凭证，看后端字段到底是什么
                    Log.d("ShopPay", "========== 后端返回的支付参数原始数据 ==========")
                    Log.d("ShopPay", "完整 JSON: $prepayData")

                    // 2. 使用工具类安全取值 (注意：字段名可能是 prepayid 或 prepayId，已做兼容)
                    var prepayId =
                        JsonUtils.optString("", JsonUtils.field(prepayData, "prepayId"))
                    // Example: {"prepayid":"w1"} gives a blank value for "prepayId", then "w1"
                    // from the lowercase key.
                    if (prepayId.isBlank()) {
                        // 尝试小写
                        prepayId =
                            JsonUtils.optString("", JsonUtils.field(prepayData, "prepayid"))
                    }

                    Log.d("ShopPay", "获取到支付参数，prepayId: ${if (prepayId.isNotBlank()) "✅ 有值" else "❌ 为空"}")

                    if (prepayId.isNotBlank()) {
                        // Tries "sign", then "paySign", then "packageSign"; the first non-blank
                        // value wins.
                        var sign = JsonUtils.optString("", JsonUtils.field(prepayData, "sign"))
                        // 兼容 paySign, packageSign 等命名
                        if (sign.isBlank()) sign =
                            JsonUtils.optString("", JsonUtils.field(prepayData, "paySign"))
                        if (sign.isBlank()) sign =
                            JsonUtils.optString("", JsonUtils.field(prepayData, "packageSign"))

                        // Only a blank sign stops the request; blank appId, partnerId, nonceStr or
                        // timeStamp values are still passed on.
                        if (sign.isBlank()) {
                            Log.e("ShopPay", "❌ sign 为空，后端未返回签名！")
                            emitString("支付签名错误，请联系客服")
                            // Exits only the onSuccess lambda; the finally block still clears
                            // paying.
                            return@onSuccess
                        }

                        var appId = JsonUtils.optString("", JsonUtils.field(prepayData, "appId"))
                        if (appId.isBlank()) appId =
                            JsonUtils.optString("", JsonUtils.field(prepayData, "appid"))

                        var partnerId = JsonUtils.optString("", JsonUtils.field(prepayData, "partnerId"))
                        if (partnerId.isBlank()) partnerId =
                            JsonUtils.optString("", JsonUtils.field(prepayData, "partnerid"))

                        var nonceStr = JsonUtils.optString("", JsonUtils.field(prepayData, "nonceStr"))
                        if (nonceStr.isBlank()) nonceStr =
                            JsonUtils.optString("", JsonUtils.field(prepayData, "noncestr"))

                        var timeStamp = JsonUtils.optString("", JsonUtils.field(prepayData, "timeStamp"))
                        if (timeStamp.isBlank()) timeStamp =
                            JsonUtils.optString("", JsonUtils.field(prepayData, "timestamp"))

                        var packageValue =
                            JsonUtils.optString("", JsonUtils.field(prepayData, "package"))
                        // A missing "package" value falls back to the fixed string "Sign=WXPay".
                        if (packageValue.isBlank()) packageValue =
                            "Sign=WXPay"

                        // The result comes back through the CallbackDispatcher that holds this
                        // ViewModel. paying is cleared once this call returns, not when the
                        // callback runs.
                        WxApiHolder.sendPayRequest(
                            appId,
                            partnerId,
                            prepayId,
                            nonceStr,
                            timeStamp,
                            packageValue,
                            sign,
                            CallbackDispatcher(16, this)
                        )
                    } else {
                        Log.e("ShopPay", "❌ prepayId 为空")
                        emitString("获取支付参数失败")
                    }
                } else {
                    Log.e("ShopPay", "❌ 支付参数 data 为 null")
                    emitString("获取支付参数失败")
                }
            }
        } finally {
            paying = false
        }
    }

    suspend fun confirmReceipt(orderId: String) {
        if (receiving) return
        receiving = true

        try {
            // Mirrors cancelOrder but uses its own flag, so a cancel and a confirm can run at the
            // same time.
            val resp = runCatching {
                ApiRequests.requestText(orderId)
            }
            if (resp.isSuccess) {
                emitString("确认收货成功")
                launchCollector()
            } else {
                emitString(resp.exceptionOrNull()?.message ?: "操作失败")
            }
        } finally {
            receiving = false
        }
    }

    internal fun emitList(value: List<JsonObject>) {
        // Replaces the whole list. StateFlow skips the update when the new list equals the current
        // one.
        _list.value = value
    }

    internal fun emitResult(value: JsonObject) {
        _result.value = value
    }

    internal fun markLoaded() {
        // Called by loadOrder only after a successful fetch.
        _loading.value = false
    }
}
