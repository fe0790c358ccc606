package io.trtc.tuikit.atomicx.messagelist.ui;

import Z.Composer;

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

/**
 * 消息自定义渲染接口
 */
public interface MessageRenderer {
    /**
     * Renderers without their own config can delegate to DefaultImpls, which returns a new config
     * with both flags false.
     */
    MessageRenderConfig getRenderConfig();

    void Render(MessageInfo message, Composer composer, int changed);

    // getRenderConfig 的默认实现
    final class DefaultImpls {
        public static MessageRenderConfig getRenderConfig(MessageRenderer renderer) {
            return new MessageRenderConfig(false, false, 3, null);
        }
    }
}
