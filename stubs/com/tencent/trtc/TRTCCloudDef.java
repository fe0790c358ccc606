// Stand-in for the real-time SDK's definitions (com.tencent.trtc): the constants and value types the app uses.
package com.tencent.trtc;

public final class TRTCCloudDef {
    public static final int TRTC_VIDEO_MIRROR_TYPE_AUTO = 0;
    public static final int TRTC_VIDEO_MIRROR_TYPE_ENABLE = 1;
    public static final int TRTC_VIDEO_MIRROR_TYPE_DISABLE = 2;

    private TRTCCloudDef() {}

    public static class TRTCRenderParams {
        public int mirrorType = TRTC_VIDEO_MIRROR_TYPE_AUTO;
        public int fillMode;
    }

    public static class TRTCQuality {
        public String userId = "";
        public int quality;
    }
}
