package app.util;

import app.room.ErrorCode;

/**
 * Answer to a request such as taking a seat: accepted, rejected, cancelled, timed out, or failed (with the
 * user id and room id it concerns).
 */
public interface ThreeStringErrorCallback {
 void onAccepted(String requestId, String userId);

 void onRejected(String requestId, String userId, String message);

 void onCancelled(String requestId, String userId);

 void onTimeout(String requestId, String userId);

 void onError(String userId, String roomId, ErrorCode errorCode, String message);
}
