// Stand-in for the room engine's battle extension (host PK battles): its types. The battles themselves run in
// internal.TUILiveBattleManagerImpl between the hosts of this process's engines; no server, no scores kept.
package com.tencent.cloud.tuikit.engine.extension;

import app.room.ErrorCode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import live.conference.ExitReason;

public abstract class TUILiveBattleManager {
    public static class BattleConfig {
        public int duration;
        public boolean needResponse = true;
        public String extensionInfo = "";
    }

    /** A host in a battle, in the room it hosts. */
    public static class BattleUser {
        public String roomId = "";
        public String userId = "";
        public String userName = "";
        public String avatarUrl = "";
        public int score;
    }

    public static class BattleInfo {
        public String battleId = "";
        public BattleConfig config = new BattleConfig();
        public long startTime;
        public long endTime;
        public BattleUser inviter;
        public List<BattleUser> inviteeList = new ArrayList<>();
    }

    /** Battle events; each defaults to nothing. */
    public abstract static class Observer {
        public void onBattleStarted(BattleInfo battleInfo) {}

        public void onBattleEnded(BattleInfo battleInfo, ExitReason reason) {}

        public void onUserJoinBattle(String battleId, BattleUser battleUser) {}

        public void onUserExitBattle(String battleId, BattleUser battleUser) {}

        public void onBattleScoreChanged(String battleId, List<BattleUser> battleUserList) {}

        public void onBattleRequestReceived(BattleInfo battleInfo, BattleUser inviter, BattleUser invitee) {}

        public void onBattleRequestCancelled(BattleInfo battleInfo, BattleUser inviter, BattleUser invitee) {}

        public void onBattleRequestTimeout(BattleInfo battleInfo, BattleUser inviter, BattleUser invitee) {}

        public void onBattleRequestAccept(BattleInfo battleInfo, BattleUser inviter, BattleUser invitee) {}

        public void onBattleRequestReject(BattleInfo battleInfo, BattleUser inviter, BattleUser invitee) {}
    }

    /** Answer to requestBattle: the battle and a code per invited user (0: asked). */
    public interface RequestCallback {
        void onSuccess(BattleInfo battleInfo, Map<String, Integer> resultMap);

        void onError(ErrorCode error, String message);
    }
}
