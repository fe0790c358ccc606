// Stand-in for the room engine's own implementation of its live-list extension (no server, no video):
// the live-list stand-in, plus a live's stream preloaded into a view before the live is entered
// (LiveCoreView.startPreviewLiveStream) and the engine's JSON calls that stop it.
package livelist;

import app.room.ErrorCode;
import app.util.PlayErrorCallback;
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager;
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;

import java.util.HashMap;
import java.util.List;

public class LiveListManagerImpl extends TUILiveListManager {
    /** The views that play a live's preloaded stream, by live id. */
    public final HashMap<String, Object> preloaded = new HashMap<>();

    public LiveListManagerImpl(TUIRoomEngineJni engine) {
        super(engine);
    }

    /** The engine runs its tasks on the caller's thread here. */
    public void executeAsync(Runnable task) {
        task.run();
    }

    /** A live's stream goes to the view while the live runs. */
    void startPreloadVideoStream(String roomId, Object view, PlayErrorCallback callback) {
        if (!ROOMS.containsKey(roomId)) {
            if (callback != null) callback.onPlayError(roomId, ErrorCode.ROOM_ID_NOT_EXIST, "room " + roomId + " does not exist");
            return;
        }
        preloaded.put(roomId, view);
    }

    /** Of the engine's JSON calls only stopPreloadVideoStream(roomId) is made here. */
    public String callEngineJson(String method, List<String> params, Object callback) {
        if ("stopPreloadVideoStream".equals(method) && !params.isEmpty()) preloaded.remove(params.get(0));
        return null;
    }
}
