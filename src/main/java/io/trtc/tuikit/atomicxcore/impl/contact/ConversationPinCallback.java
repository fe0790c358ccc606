/*
 * Receives a conversation lookup result from the IM SDK and publishes a boolean into the holder's
 * blacklistFlow. The value is true only when a conversation came back and reports itself pinned.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public final class ConversationPinCallback implements V2TIMValueCallback {
  public final C2CSettingStoreImpl contactStateHolder;

  public ConversationPinCallback(C2CSettingStoreImpl contactStateHolder) {
    this.contactStateHolder = contactStateHolder;
  }

  @Override
  public final void onSuccess(Object value) {
    V2TIMConversation result = (V2TIMConversation) value;
    // A null result yields false.
    contactStateHolder.blacklistFlow.setValue(result != null && result.isPinned());
  }

  /**
   * Errors are ignored, so the flow keeps its previous value.
   */
  @Override
  public final void onError(int code, String desc) {}
}
