/*
 * Handles one push broadcast action by reading the push payload from the intent and handing any
 * non-empty payload to VoipPushHelper, logging any exception instead of throwing it.
 */
package app.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;
import java.util.logging.Logger;

import app.push.VoipPushHelper;

public final class PushReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // A null action also fails this equality check, so those intents are ignored.
        if (Objects.equals(intent.getAction(), "com.tencent.TIMPush.BROADCAST_IM_LOGIN_AFTER_APP_WAKEUP") == false)
            return;
        try
        {
            String extJson = VoipPushHelper.getPushData(intent);
            if (extJson == null || extJson.isEmpty())
                return;
            VoipPushHelper.handlePushData(extJson);
        }
        catch (Exception e)
        {
            Logger.getLogger("PlatformBroadcastReceiver").info("Error handling VoIP push: " + e.getMessage());
        }
    }
}
