/*
 * Single-method callback that reports a failure as an ErrorCode plus a descriptive message.
 */
package live.conference;

import app.room.ErrorCode;

public interface ErrorCallback {
    void onError(ErrorCode code, String message);
}
