/*
 * Static helpers that load three native libraries, find the current process name, and convert
 * call, room and seat data to and from org.json objects. loadNativeLibs tries each library through
 * the system loader, falls back to loadLibraryByPath on failure, and records overall success in
 * nativeLoaded. The JSON writers return an empty JSONObject for null input or on JSONException.
 * parseSeatInfo returns whatever it had filled before a failure, and parseJsonArray returns null.
 */
package app.gallara.bridge;

import app.call.CallParams;
import app.enums.EnumOrdinals;
import app.room.RoomId;
import app.util.MediaOpenState;
import app.util.SeatItem;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.liteav.base.util.LiteavLog;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CallParamsCodec {
    private static final String TAG = "ParamsParse";
    /**
     * Guards the check-and-load sequence in loadNativeLibs so two threads cannot run it at once.
     */
    public static final Object LOAD_LOCK = new Object();

    /**
     * True only after one call has loaded all three libraries. A partial failure leaves it false,
     * so the next loadNativeLibs call retries every library, including ones that already loaded.
     */
    public static boolean nativeLoaded;

    public static void loadNativeLibs() {
        synchronized (LOAD_LOCK) {
            if (nativeLoaded) return;
            // Every load is attempted even if an earlier one failed, because the three results are
            // combined only after all tries.
            boolean imSdk = loadLibrary("ImSDK");
            LiteavLog.w("SoLoader", "load library ImSDK " + imSdk);
            boolean gallaraSdk = loadLibrary("liteavsdk");
            LiteavLog.w("SoLoader", "load library liteavsdk " + gallaraSdk);
            boolean roomEngine = loadLibrary("tuikitengineroom");
            LiteavLog.w("SoLoader", "load library tuikitengineroom " + roomEngine);
            nativeLoaded = imSdk && gallaraSdk && roomEngine;
        }
    }

    /**
     * Returns true when System.loadLibrary succeeds. Any Error, such as UnsatisfiedLinkError, or
     * any Exception is logged, and the result of loadLibraryByPath is returned instead.
     */
    public static boolean loadLibrary(String libName) {
        try {
            LiteavLog.w("SoLoader", "load library " + libName + " from system path ");
            System.loadLibrary(libName);
            return true;
        } catch (Error e) {
            LiteavLog.e("SoLoader", "load library : " + e.toString());
            return loadLibraryByPath(libName);
        } catch (Exception e) {
            LiteavLog.w("SoLoader", "load library : " + e.toString());
            return loadLibraryByPath(libName);
        }
    }

    // Fallback load from an explicit directory; none is configured, so nothing is loaded here.
    public static boolean loadLibraryByPath(String libName) {
        try {
            String libPath = "";
            if (!TextUtils.isEmpty(libPath)) {
                LiteavLog.w("SoLoader", "load library " + libName + " from path ");
                System.load(libPath + "/lib" + libName + ".so");
                return true;
            }
            return false;
        } catch (Error e) {
            LiteavLog.e("SoLoader", "load library : " + e.toString());
            return false;
        } catch (Exception e) {
            LiteavLog.w("SoLoader", "load library : " + e.toString());
            return false;
        }
    }
    /**
     * On API 28 and later this asks Application.getProcessName directly. Below that it calls the
     * static ActivityThread.currentProcessName through reflection. Any Throwable, or a non-String
     * result, yields an empty string rather than null.
     */
    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            // initialize is false, so looking up the class does not run its static initializers.
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            method.setAccessible(true);
            // The receiver is null because the target method is static.
            Object result = method.invoke(null);
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * timeout and is_ephemeral_call are written for any non-null input. room_id and
     * offline_push_info are written only when their source is non-null. A JSONException discards
     * the partly built object and returns a fresh empty one.
     */
    public static JSONObject callParamsToJson(CallParams callParams) {
        JSONObject jsonObject = new JSONObject();
        if (callParams == null) {
            LiteavLog.w(TAG, "callParams is null, return empty JSONObject");
            return jsonObject;
        }
        try {
            if (callParams.roomId != null) {
                jsonObject.put("room_id", roomIdToJson(callParams.roomId));
            }
            jsonObject.put("timeout", callParams.timeout);
            jsonObject.put("is_ephemeral_call", callParams.isEphemeralCall);
            // org.json's put removes the key when the value is null, so a null userData leaves
            // user_data out of the output instead of writing JSON null.
            jsonObject.put("user_data", callParams.userData);
            if (callParams.offlinePushInfo != null) {
                // Only title, desc, ios_sound, android_sound, android_huawei_category and
                // ios_push_type come from offlinePushInfo; every other key gets a fixed value.
                // Keys put with a null String are dropped by put and never appear, while the
                // constants false, 0 and 1 always do.
                JSONObject offlinePushInfo = new JSONObject();
                offlinePushInfo.put("title", (String) callParams.offlinePushInfo.title);
                offlinePushInfo.put("desc", (String) callParams.offlinePushInfo.description);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("ignore_ios_badge", false);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("enable_ios_background_notification", false);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("ios_interruption_level", (String) null);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("ios_image", (String) null);
                offlinePushInfo.put("ios_sound", (String) callParams.offlinePushInfo.iosSound);
                offlinePushInfo.put("android_sound", (String) callParams.offlinePushInfo.androidSound);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("android_oppo_channel_id", (String) null);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("oppo_category", (String) null);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("oppo_notify_level", 0);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("android_fcm_channel_id", (String) null);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("fcm_image", (String) null);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("android_xiaomi_channel_id", (String) null);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("android_vivo_classification", 1);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("vivo_category", (String) null);
                offlinePushInfo.put("android_huawei_category", (String) callParams.offlinePushInfo.huaweiCategory);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("huawei_image", (String) null);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("honor_importance", (String) null);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("honor_image", (String) null);
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("is_disable_push", false);
                int iosPushType = callParams.offlinePushInfo.iosPushType;
                // A zero iosPushType is written as 0 unchanged. Any other value is written as
                // EnumOrdinals.ordinal of it.
                offlinePushInfo.put("ios_push_type", iosPushType == 0 ? 0 : EnumOrdinals.ordinal(iosPushType));
                callParams.offlinePushInfo.getClass();
                offlinePushInfo.put("extension", (String) null);
                jsonObject.put("offline_push_info", offlinePushInfo);
            }
            return jsonObject;
        } catch (JSONException e) {
            LiteavLog.e(TAG, "callParamsToJsonString failed, error: " + e);
            return new JSONObject();
        }
    }

    /**
     * Keys are read in a fixed order with the throwing getters, so a missing or mistyped key stops
     * parsing at that point. The JSONException is logged, and the partly filled SeatItem is still
     * returned. For example, with no "userName" key, roomId, index, isLocked and userId are set,
     * but avatarUrl, the statuses and the geometry keep their defaults.
     */
    public static SeatItem parseSeatInfo(JSONObject obj) {
        SeatItem seatFullInfo = new SeatItem();
        try {
            seatFullInfo.roomId = obj.getString("roomId");
            seatFullInfo.seatIndex = obj.getInt("index");
            seatFullInfo.locked = obj.getBoolean("isLocked");
            seatFullInfo.userId = obj.getString("userId");
            seatFullInfo.userName = obj.getString("userName");
            seatFullInfo.avatarUrl = obj.getString("avatarUrl");

            // A linear search for the MediaOpenState whose value equals the stored int. If none
            // matches, the status stays OPENED. The camera lookup below follows the same rule.
            int microphoneStatusInt = obj.getInt("userMicrophoneStatus");
            MediaOpenState microphoneStatus = MediaOpenState.OPENED;
            MediaOpenState[] microphoneValues = MediaOpenState.values();
            int microphoneValueCount = microphoneValues.length;
            for (int i = 0; i < microphoneValueCount; i++) {
                if (microphoneValues[i].value == microphoneStatusInt) {
                    microphoneStatus = microphoneValues[i];
                    break;
                }
            }
            seatFullInfo.userMicrophoneStatus = microphoneStatus;

            int cameraStatusInt = obj.getInt("userCameraStatus");
            MediaOpenState cameraStatus = MediaOpenState.OPENED;
            MediaOpenState[] cameraValues = MediaOpenState.values();
            int cameraValueCount = cameraValues.length;
            for (int i2 = 0; i2 < cameraValueCount; i2++) {
                if (cameraValues[i2].value == cameraStatusInt) {
                    cameraStatus = cameraValues[i2];
                    break;
                }
            }
            seatFullInfo.userCameraStatus = cameraStatus;

            // The stored int is compared with EnumOrdinals.ordinal of each entry from
            // EnumOrdinals.values(3). The matching entry itself, not its ordinal, is kept; with no
            // match the result stays 1.
            int suspendStatusInt = obj.getInt("userSuspendStatus");
            int suspendStatus = 1;
            int[] suspendValues = EnumOrdinals.values(3);
            int suspendValueCount = suspendValues.length;
            for (int i3 = 0; i3 < suspendValueCount; i3++) {
                if (EnumOrdinals.ordinal(suspendValues[i3]) == suspendStatusInt) {
                    suspendStatus = suspendValues[i3];
                    break;
                }
            }
            seatFullInfo.userSuspendStatus = suspendStatus;
            seatFullInfo.x = obj.getInt("x");
            seatFullInfo.y = obj.getInt("y");
            seatFullInfo.width = obj.getInt("width");
            seatFullInfo.height = obj.getInt("height");
            seatFullInfo.zorder = obj.getInt("zorder");
            // optString does not throw on a missing key, so an absent userMetadata never aborts
            // the parse, unlike the keys above.
            seatFullInfo.userMetadata = obj.optString("userMetadata");
        } catch (JSONException e) {
            LiteavLog.e(TAG, "parse getSeatFullInfoFromJSONObject failed, error: " + e);
        }
        return seatFullInfo;
    }

    /**
     * Returns null instead of throwing when the text is not a valid JSON array, so callers must
     * check the result for null.
     */
    public static JSONArray parseJsonArray(String rangeJson) {
        try {
            return new JSONArray(rangeJson);
        } catch (JSONException e) {
            LiteavLog.e(TAG, "StringToJSONArray failed, error: " + e);
            return null;
        }
    }

    /**
     * Writes both int_room_id and str_room_id, but a null strRoomId is dropped by put. A null
     * roomId gives an empty object.
     */
    public static JSONObject roomIdToJson(RoomId roomId) {
        JSONObject jsonObject = new JSONObject();
        if (roomId == null) {
            LiteavLog.w(TAG, "roomId is null, return empty JSONObject");
            return jsonObject;
        }
        try {
            jsonObject.put("int_room_id", roomId.intRoomId);
            jsonObject.put("str_room_id", roomId.strRoomId);
            return jsonObject;
        } catch (JSONException e) {
            LiteavLog.e(TAG, "callParamsToJsonString failed, error: " + e);
            return new JSONObject();
        }
    }
}
