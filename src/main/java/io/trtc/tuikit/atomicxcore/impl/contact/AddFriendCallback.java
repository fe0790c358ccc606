/*
 * Turns an add-friend result from the IM SDK into a CompletionHandler call: a result code of 0
 * reports success, and any other code reports failure with the SDK's code and text. A null result
 * object counts as code 0, so it is reported as success.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

public final class AddFriendCallback implements V2TIMValueCallback {
    public AddFriendCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    /**
     * May be null. Both callbacks check it before calling, so a null handler simply drops the
     * outcome.
     */
    public final CompletionHandler handler;

    @Override
    public final void onSuccess(Object obj) {
        V2TIMFriendOperationResult v2TIMFriendOperationResult = (V2TIMFriendOperationResult) obj;
        if ((v2TIMFriendOperationResult != null ? v2TIMFriendOperationResult.getResultCode() : 0) == 0) {
            if (handler != null) {
                handler.onSuccess();
            }
        } else {
            if (handler != null) {
                int resultCode = v2TIMFriendOperationResult != null ? v2TIMFriendOperationResult.getResultCode() : 0;
                String resultInfo = v2TIMFriendOperationResult != null ? v2TIMFriendOperationResult.getResultInfo() : null;
                // When the SDK gives no text, a fixed message is used instead; for example, code 5
                // with null info reports (5, "Add friend failed").
                handler.onFailure(resultCode, resultInfo != null ? resultInfo : "Add friend failed");
            }
        }
    }

    @Override
    public final void onError(int i, String str) {
        if (handler != null) {
            handler.onFailure(i, str != null ? str : "Add friend failed");
        }
    }
}
