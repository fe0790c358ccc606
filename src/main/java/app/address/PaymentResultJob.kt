/*
 * Logs the payment callback result and emits a failure message, or on success emits a success
 * message and then calls launchCollector.
 */
package app.address

import android.util.Log

class PaymentResultJob(private val success: Boolean, private val viewModel: PayViewModel) {
    suspend fun run() {
        Log.d("ShopPay", "支付回调结果: " + (if (success) "✅ 成功" else "❌ 失败/取消"))
        if (!success) viewModel.emitString("支付失败")
        else { viewModel.emitString("支付成功"); viewModel.launchCollector() }
    }
}
