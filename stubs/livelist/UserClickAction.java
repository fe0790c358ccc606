// Stand-in: the room engine's task that preloads a live's stream into a view (see LiveListManagerImpl).
package livelist;

import app.util.PlayErrorCallback;

public class UserClickAction implements Runnable {
    private final LiveListManagerImpl manager;
    private final String roomId;
    private final boolean muteAudio;
    private final Object view;
    private final PlayErrorCallback callback;

    public UserClickAction(LiveListManagerImpl manager, String roomId, boolean muteAudio, Object view, PlayErrorCallback callback) {
        this.manager = manager;
        this.roomId = roomId;
        this.muteAudio = muteAudio;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.startPreloadVideoStream(roomId, view, callback);
    }
}
