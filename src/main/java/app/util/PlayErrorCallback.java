/*
 * Reports a playback failure for a user id with an error code and message.
 */
package app.util;

import app.room.ErrorCode;

public interface PlayErrorCallback {
    void onPlayError(String userId, ErrorCode errorCode, String errorMessage);
}
