/*
 * After the SDK confirms a new message receive option, records it in the group's receiveMessageOpt
 * and derives the conversationMuted flag from it. It then resumes the coroutine; on error neither
 * value changes.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt;
import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

public final class SetReceiveOptCallback implements V2TIMCallback {
  public final GroupSettingImpl groupContactStore;
  /**
   * The requested option; it is stored only once the SDK reports success.
   */
  public final ReceiveMessageOpt receiveOpt;
  public final CancellableContinuation continuation;
  public SetReceiveOptCallback(GroupSettingImpl groupContactStore, ReceiveMessageOpt opt, CancellableContinuation continuation) {
    this.groupContactStore = groupContactStore;
    this.receiveOpt = opt;
    this.continuation = continuation;
  }

  @Override
  public final void onSuccess() {
    groupContactStore.receiveMessageOpt.setValue(receiveOpt);
    // Only NOT_NOTIFY counts as muted; any other option sets conversationMuted to false.
    groupContactStore.conversationMuted.setValue(receiveOpt == ReceiveMessageOpt.NOT_NOTIFY);

    continuation.resumeWith(kotlin.Unit.INSTANCE);
  }

  @Override
  public final void onError(int code, String desc) {
    ErrorResumeHelper.resumeWithError(new ApiError(code, desc), continuation);
  }
}
