package app.util;

import app.room.ErrorCode;

/**
 * Error that also carries the user id and room id it concerns.
 */
public interface ThreeStringErrorCallback {
 void onError(String userId, String roomId, ErrorCode errorCode, String message);
}
