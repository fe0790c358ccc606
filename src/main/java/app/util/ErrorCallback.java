/*
 * Single-method callback receiving an error code and its message text.
 */
package app.util;

import app.room.ErrorCode;

public interface ErrorCallback {
    void onError(ErrorCode errorCode, String errorMessage);
}
