/*
 * Loads the one-to-one receive-message option reported by the IM SDK into the C2C setting store.
 * The first entry of the result list sets muteFlow to whether the option equals 2. It also sets
 * receiveMessageOptFlow to the option parsed by ReceiveMessageOpt.Companion.parse.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt;

import java.util.List;

public final class ReceiveMessageOptCallback implements V2TIMValueCallback {
    public ReceiveMessageOptCallback(C2CSettingStoreImpl contactState) {
        this.contactState = contactState;
    }

    public final C2CSettingStoreImpl contactState;

    @Override
    public final void onSuccess(Object obj) {
        List<V2TIMReceiveMessageOptInfo> list = (List<V2TIMReceiveMessageOptInfo>) obj;
        V2TIMReceiveMessageOptInfo v2TIMReceiveMessageOptInfo = list != null ? (V2TIMReceiveMessageOptInfo) kotlin.collections.CollectionsKt.firstOrNull(list) : null;
        // A null or empty list leaves both flows unchanged.
        if (v2TIMReceiveMessageOptInfo != null) {
            // 2 means messages are received without notification
            contactState.muteFlow.setValue(v2TIMReceiveMessageOptInfo.getC2CReceiveMessageOpt() == 2);
            contactState.receiveMessageOptFlow.setValue(ReceiveMessageOpt.Companion.parse(v2TIMReceiveMessageOptInfo.getC2CReceiveMessageOpt()));
        }
    }

    /**
     * Errors are ignored, and both flows keep their earlier values.
     */
    @Override
    public final void onError(int i, String str) {
    }
}
