/*
 * Success-or-error callback used by login, leaveSeat, kickUserOutOfSeat and unmuteMicrophone.
 */
package app.util;

import app.room.ErrorCode;

public interface ResultCallback {
    void onSuccess();
    void onError(ErrorCode errorCode, String errorMessage);
}
