package login;

import app.room.engine.RoomEngineManager;
import app.util.ResultCallback;

/**
 * Logs the room engine in as userId, on the engine thread; the answer goes to the callback.
 */
public final class LoginTask implements Runnable {
    public final int sdkAppId;
    public final String userId;
    public final String userSig;
    public final ResultCallback callback;

    public LoginTask(int sdkAppId, String userId, String userSig, ResultCallback callback) {
        this.sdkAppId = sdkAppId;
        this.userId = userId;
        this.userSig = userSig;
        this.callback = callback;
    }

    @Override
    public void run() {
        RoomEngineManager.getInstance().engine.login(sdkAppId, userId, userSig, callback);
    }
}
