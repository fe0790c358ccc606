/*
 * Runs after the IM SDK accepts a new one-to-one receive-message option. It writes the option to
 * receiveMessageOptFlow, sets muteFlow to true exactly when the option is NOT_NOTIFY, and then
 * resumes the waiting coroutine with Unit. On error neither flow changes, and an ApiError is
 * handed to ErrorResumeHelper.resumeWithError.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt;
import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

public final class SetReceiveMessageOptCallback implements V2TIMCallback {
    public SetReceiveMessageOptCallback(C2CSettingStoreImpl contactState, ReceiveMessageOpt receiveMessageOpt, CancellableContinuation continuation) {
        this.contactState = contactState;
        this.receiveMessageOpt = receiveMessageOpt;
        this.continuation = continuation;
    }

    public final C2CSettingStoreImpl contactState;
    public final ReceiveMessageOpt receiveMessageOpt;
    public final CancellableContinuation continuation;

    @Override
    public final void onSuccess() {
        // Both flows are written before the resume, so code after the suspension point reads the
        // new values.
        contactState.receiveMessageOptFlow.setValue(receiveMessageOpt);
        contactState.muteFlow.setValue(receiveMessageOpt == ReceiveMessageOpt.NOT_NOTIFY);
        continuation.resumeWith(kotlin.Unit.INSTANCE);
    }

    @Override
    public final void onError(int i, String msg) {
        CancellableContinuation continuation = this.continuation;
        ErrorResumeHelper.resumeWithError(new ApiError(Integer.valueOf(i), msg), continuation);
    }
}
