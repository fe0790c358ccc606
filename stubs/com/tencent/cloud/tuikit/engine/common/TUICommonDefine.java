// Stand-in for the room engine's common definitions (com.tencent.cloud.tuikit.engine.common): the callback
// type of calls that answer a value.
package com.tencent.cloud.tuikit.engine.common;

import app.room.ErrorCode;

public final class TUICommonDefine {
    private TUICommonDefine() {}

    public interface ValueCallback<T> {
        void onSuccess(T data);

        void onError(ErrorCode error, String message);
    }
}
