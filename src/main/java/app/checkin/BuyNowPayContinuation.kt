/*
 * Runs a reward exchange and, when money is due, starts a WeChat payment. The view model's
 * dataLoaded flag blocks re-entry, and the finally block clears it on every exit, including early
 * returns and exceptions. The flow first checks the address value, the addressId parameter and
 * stock against quantity, then submits the exchange. If no order id comes back, or the exchange
 * money is zero or less, it ends locally and refreshes the session. Otherwise it fetches payment
 * parameters for the order and passes them to WxApiHolder.pay with a LambdaDispatcher.
 */
package app.checkin

import android.util.Log
import app.api.ApiRequests
import app.api.RequestType
import app.cart.LambdaDispatcher
import kotlinx.serialization.json.JsonObject
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import util.JsonUtils
import wxpay2.WxApiHolder

internal class BuyNowPayContinuation(
    private val viewModel: ProductViewModel,
    private val addressId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Ignore the request while a previous submission is still running.
        if (viewModel.dataLoaded) return
        viewModel.dataLoaded = true

        try {
            val skuId = viewModel.addressId.value
            if (skuId == null || skuId.isBlank()) {
                viewModel.emitString("请选择收货地址")
                return
            }
            if (addressId.isBlank()) {
                viewModel.emitString("缺少奖品参数")
                return
            }

            val pd = viewModel.productData.value
            // A missing product, a missing prizeQuantity or a non-numeric value gives stock 0, so
            // any positive quantity is rejected; for example, prizeQuantity "3" with quantity 4
            // fails here.
            val stock = pd
                ?.let { JsonUtils.getElement(it, "prizeQuantity") }
                ?.let { el -> JsonUtils.getString("", el).toIntOrNull() }
                ?: 0
            val qty = viewModel.quantity.value.toInt()
            if (qty > stock) {
                viewModel.emitString("库存不足")
                return
            }

            val pickupValue = viewModel.selectedSkuValue.value
            // runCatching turns a thrown submission error into a user message, using the
            // exception's message when it has one.
            val exchangeResult = runCatching {
                RequestType.CUSTOM.submitExchange(addressId, skuId, qty, pickupValue)
            }
            exchangeResult.exceptionOrNull()?.let { ex ->
                viewModel.emitString(ex.message ?: "创建订单失败")
                return
            }
            val ex = exchangeResult.getOrThrow()
            // The order id comes from the result's orderId first, then from "orderId" inside its
            // data object. A blank or absent value in both ends the flow without payment.
            val outerOrderId = ex.orderId?.takeUnless { it.isBlank() }
                ?: JsonUtils.getString("", JsonUtils.getElement(ex.data as JsonObject?, "orderId"))
                    .takeUnless { it.isBlank() }
            if (outerOrderId == null) {
                viewModel.emitString("兑换订单已创建")
                viewModel.isLoading.value = false
                SessionManager.refresh()
                return
            }

            // The default is "0", and an unparsable value also becomes 0.0, so both are handled as
            // an exchange with no payment.
            val money =
                JsonUtils.getString("0", JsonUtils.getElement(viewModel.productData.value, "exchangeMoneyValue"))
                    .toDoubleOrNull() ?: 0.0
            if (money <= 0) {
                viewModel.emitString("兑换成功")
                viewModel.showExchangeSheet.value = false
                viewModel.showSuccessDialog.value = true
                viewModel.isLoading.value = false
                SessionManager.refresh()
                return
            }

            // The payment-parameter request is keyed only by the order id from the exchange.
            val payResult = runCatching {
                ApiRequests.submitForm(mapOf("orderId" to outerOrderId))
            }
            payResult.exceptionOrNull()?.let { ex ->
                viewModel.emitString(ex.message ?: "获取支付参数失败")
                return
            }
            val payApi = payResult.getOrThrow()
            val signSource: JsonObject? = payApi
            if (signSource == null) {
                viewModel.emitString("支付参数为空")
                return
            }

            Log.d("PointBuyNow", "========== 后端返回的支付参数原始数据 ==========")
            Log.d("PointBuyNow", "完整 JSON: $signSource")
            // Logs every returned key so key-name differences can be seen against the fallbacks
            // below.
            signSource.keys.forEach { key ->
                val v = JsonUtils.getString("", JsonUtils.getElement(signSource, key))
                Log.d("PointBuyNow", "字段: $key = $v")
            }

            // Each field is read by its camel-case key first, with an all-lower-case key as the
            // fallback.
            var appId = JsonUtils.getString("", JsonUtils.getElement(signSource, "appId"))
            if (appId.isBlank()) {
                appId = JsonUtils.getString("", JsonUtils.getElement(signSource, "appid"))
            }
            var partnerId = JsonUtils.getString("", JsonUtils.getElement(signSource, "partnerId"))
            if (partnerId.isBlank()) {
                partnerId = JsonUtils.getString("", JsonUtils.getElement(signSource, "partnerid"))
            }
            var prepayId = JsonUtils.getString("", JsonUtils.getElement(signSource, "prepayId"))
            if (prepayId.isBlank()) {
                prepayId = JsonUtils.getString("", JsonUtils.getElement(signSource, "prepayid"))
            }
            var nonceStr = JsonUtils.getString("", JsonUtils.getElement(signSource, "nonceStr"))
            if (nonceStr.isBlank()) {
                nonceStr = JsonUtils.getString("", JsonUtils.getElement(signSource, "noncestr"))
            }
            var timeStamp = JsonUtils.getString("", JsonUtils.getElement(signSource, "timeStamp"))
            if (timeStamp.isBlank()) {
                timeStamp = JsonUtils.getString("", JsonUtils.getElement(signSource, "timestamp"))
            }
            // The signature tries sign, then paySign, then packageSign, and stops at the first
            // non-blank value.
            var sign = JsonUtils.getString("", JsonUtils.getElement(signSource, "sign"))
            if (sign.isBlank()) {
                sign = JsonUtils.getString("", JsonUtils.getElement(signSource, "paySign"))
                if (sign.isBlank()) {
                    sign = JsonUtils.getString("", JsonUtils.getElement(signSource, "packageSign"))
                }
            }

            Log.d("PointBuyNow", "========== 准备调起微信支付 ==========")
            Log.d("PointBuyNow", "orderId: $outerOrderId")
            Log.d("PointBuyNow", "appId: $appId")
            Log.d("PointBuyNow", "partnerId: $partnerId")
            Log.d("PointBuyNow", "prepayId: $prepayId")
            Log.d("PointBuyNow", "nonceStr: $nonceStr")
            Log.d("PointBuyNow", "timeStamp: $timeStamp")
            Log.d("PointBuyNow", "package: ${"Sign=WXPay"}")
            Log.d("PointBuyNow", "sign: $sign")

            // Only prepayId and sign are checked, so other fields can still reach the pay call
            // blank.
            if (prepayId.isBlank()) {
                Log.e("PointBuyNow", "❌ prepayId 为空，支付参数错误")
                viewModel.emitString("支付参数错误，请联系客服")
                return
            }
            if (sign.isBlank()) {
                Log.e("PointBuyNow", "❌ sign 为空，后端未返回签名！")
                viewModel.emitString("支付签名错误，请联系客服")
                return
            }

            // The package argument is the fixed "Sign=WXPay" logged above. The LambdaDispatcher,
            // built from this view model and the order id, is passed with the payment fields.
            WxApiHolder.pay(
                appId,
                partnerId,
                prepayId,
                nonceStr,
                timeStamp,
                "Sign=WXPay",
                sign,
                LambdaDispatcher(25, viewModel, outerOrderId),
            )
        } finally {
            // Without this reset, every later invocation would return at the guard at the top.
            viewModel.dataLoaded = false
        }
    }
}
