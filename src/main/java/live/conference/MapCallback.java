/*
 * Asynchronous result callback that delivers either a raw Map or an error code with a description.
 */
package live.conference;

import app.room.ErrorCode;

import java.util.Map;

public interface MapCallback {
    void onSuccess(Map value);
    void onError(ErrorCode errorCode, String desc);
}
