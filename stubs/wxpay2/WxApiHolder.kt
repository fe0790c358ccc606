// Stand-in for the WeChat Pay SDK holder (payment service, not rebuilt): no payment app is there,
// so every pay request answers unpaid through its callback.
package wxpay2

object WxApiHolder {
    fun pay(
        appId: String,
        partnerId: String,
        prepayId: String,
        nonceStr: String,
        timeStamp: String,
        packageValue: String,
        sign: String,
        callback: (Boolean) -> Any?,
    ) {
        callback(false)
    }

    fun sendPayRequest(
        appId: String,
        partnerId: String,
        prepayId: String,
        nonceStr: String,
        timeStamp: String,
        packageValue: String,
        sign: String,
        callback: (Boolean) -> Any?,
    ) = pay(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, callback)
}
