/*
 * Callback with only an error path: an error code plus a message.
 */
package app.util;

import app.room.ErrorCode;

public interface ErrorOnlyCallback {
    void onError(ErrorCode errorCode, String errorMessage);
}
