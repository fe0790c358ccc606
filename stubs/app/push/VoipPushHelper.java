// Stand-in for the IM push SDK's VoIP push helper (the call kit's part of TIMPush): the vendor push service can't
// run here. It reads a VoIP push's ext data from TIMPush's log-in-after-wake-up broadcast and hands the call it
// describes to the call engine stand-in as an incoming call.
package app.push;

import android.content.Intent;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.impl.call.TUICallEngineJni;
import com.tencent.qcloud.tim.push.TIMPushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VoipPushHelper {
    private VoipPushHelper() {}

    /** The push's ext data that the broadcast carries, or null when it carries none. */
    public static String getPushData(Intent intent) {
        return intent.getStringExtra(TIMPushManager.EXTRA_EXT);
    }

    /** {"inviter": caller, "inviteeList": [callees], "callType": 1 audio / 2 video}: rings the call. */
    public static void handlePushData(String extJson) throws JSONException {
        JSONObject ext = new JSONObject(extJson);
        JSONArray invitees = ext.getJSONArray("inviteeList");
        List<String> calleeIds = new ArrayList<>();
        for (int i = 0; i < invitees.length(); i++) calleeIds.add(invitees.getString(i));
        TUICallEngineJni.receiveCall(ext.getString("inviter"), calleeIds, TUICallDefine.MediaType.fromValue(ext.optInt("callType", 1)));
    }
}
