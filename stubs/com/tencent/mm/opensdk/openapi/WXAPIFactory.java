// Stand-in for the WeChat open SDK (sign-in and share), which can't be had here: a plain stand-in
// that hands out an API object that accepts its own app id; no WeChat client is reached.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return id -> id != null && id.equals(appId);
    }
}
