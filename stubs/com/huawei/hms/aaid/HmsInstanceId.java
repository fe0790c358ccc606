// Stand-in for Huawei's push token service (com.huawei.hms.aaid): there is no HMS on this device,
// so no token is given.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return null;
    }
}
