/*
 * Callback returning a SeatInfo2 on success, or an error code and message.
 */
package app.util;

import app.room.ErrorCode;

public interface DataResultCallback {
    void onSuccess(SeatInfo2 seatInfo);
    void onError(ErrorCode errorCode, String errorMessage);
}
