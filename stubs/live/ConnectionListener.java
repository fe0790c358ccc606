// Stand-in for the room engine's cross-room connection observer (the connection extension's Observer):
// every event defaults to nothing, a subclass overrides the ones it needs. A connected room is its host's
// ConnectionUser (roomId, userId, userName, avatarUrl).
package live;

import java.util.List;

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser;

public abstract class ConnectionListener {
    public void onConnectionUserListChanged(List<ConnectionUser> connectedList, List<ConnectionUser> joinedList, List<ConnectionUser> leavedList) {}

    public void onConnectionRequestReceived(ConnectionUser inviter, List<ConnectionUser> inviteeList, String extensionInfo) {}

    public void onConnectionRequestCancelled(ConnectionUser inviter) {}

    public void onConnectionRequestAccept(ConnectionUser invitee) {}

    public void onConnectionRequestReject(ConnectionUser invitee) {}

    public void onConnectionRequestTimeout(ConnectionUser inviter, ConnectionUser invitee) {}
}
