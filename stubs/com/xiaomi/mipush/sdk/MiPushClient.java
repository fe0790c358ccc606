// Stand-in for Xiaomi's push client (com.xiaomi.mipush.sdk): there is no Xiaomi push service on this
// device, so it has no registration id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static String getRegId(Context context) {
        return null;
    }
}
