// Stand-in for the real-time SDK's listener (com.tencent.trtc): every event is a no-op by default.
package com.tencent.trtc;

public abstract class TRTCCloudListener {
    public void onStatistics(TRTCStatistics statistics) {}
}
