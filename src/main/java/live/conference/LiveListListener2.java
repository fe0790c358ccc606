package live.conference;

import app.room.ErrorCode;

/**
 * Answer to a live-list page request.
 */
public interface LiveListListener2 {
    void onSuccess(LiveListResult result);

    void onError(ErrorCode code, String message);
}
