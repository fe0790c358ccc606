package wechat

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI

/** The WeChat API that BabyFriendApp registers, for sign-in and share. */
object WeChatHelper {
    var context: Context? = null
    var api: IWXAPI? = null
}
