/*
 * Entry point for the room engine. Static calls handle login, access to the shared instance and
 * teardown, while abstract methods declare seat, stream, message and listener operations that the
 * shared instance implements. login stores the application context in RoomEngineManager and
 * ContextProvider, then hands the credentials to a LoginTask run on the main thread.
 */
package app.util;

import android.content.Context;

import app.room.engine.RoomEngineManager;
import login.LoginTask;
import app.room.LiveVideoView;
import executor.ExecutorConfig;
import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter;

import com.tencent.cloud.tuikit.engine.common.ContextProvider;
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;

import java.util.ArrayList;

public abstract class RoomEngine {

    public static void login(Context context, int sdkAppId, String userId, String userSig, ResultCallback resultCallback) {
        Context currentContext = RoomEngineManager.appContext;
        // Overwrites any context stored by an earlier login. A null context throws
        // NullPointerException here before anything is stored.
        RoomEngineManager.appContext = context.getApplicationContext();
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            // the provider keeps the first application context it is given
            if (ContextProvider.a == null) {
                ContextProvider.a = applicationContext.getApplicationContext();
            }
        } else {
            Context providerContext = ContextProvider.a;
        }
        // login returns nothing, so the outcome reaches the caller only through resultCallback.
        RoomEngineManager.runOnMainThread(new LoginTask(sdkAppId, userId, userSig, resultCallback));
    }

    public static RoomEngine sharedInstance() {
        return RoomEngineManager.getInstance();
    }

    public static void destroy() {
        Context currentContext = RoomEngineManager.appContext;
        // Teardown is this single static call; the context stored by login stays in
        // RoomEngineManager.
        TUIRoomEngineJni.C();
    }
    
    public abstract void addRoomEventListener(RoomEventListener listener);

    public abstract void removeRoomEventListener(RoomEventListener listener);

    public abstract ArrayList getRoomList();

    public abstract String getUserSig(String userId, StringResultCallback callback);

    public abstract void requestSeatAction(int seatIndex, ExecutorConfig config, CompletionAdapter handler);

    public abstract void startPlayStream(String userId, StreamType streamType, LiveVideoView videoView);

    public abstract void sendTextMessage(TextMessage message, Object callback);

    /**
     * takeSeat answers through a ThreeStringErrorCallback, which distinguishes acceptance,
     * rejection, cancellation, timeout and error.
     */
    public abstract void takeSeat(int seatIndex, int timeout, ThreeStringErrorCallback callback);

    public abstract void leaveSeat(ResultCallback callback);

    public abstract void kickUserOutOfSeat(String userId, ResultCallback callback);

    public abstract void muteMicrophone();

    public abstract void unmuteMicrophone(ResultCallback callback);

    public abstract void sendCustomMessage(CustomMessage message, Object callback);

}
