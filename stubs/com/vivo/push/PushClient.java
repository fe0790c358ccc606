// Stand-in for vivo's push client (com.vivo.push): there is no vivo push service on this device, so
// a registration id query answers with none.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    public interface IPushQueryActionListener {
        void onReturnRegId(String regId);
    }

    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public void initialize(PushConfig config) {}

    public void getRegId(IPushQueryActionListener listener) {
        listener.onReturnRegId(null);
    }
}
