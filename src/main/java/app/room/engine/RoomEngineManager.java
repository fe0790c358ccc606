/*
 * Singleton that owns one TUIRoomEngineJni and its EventRegistry and exposes room operations on
 * top of them. Asynchronous APIs wrap their arguments in a task or lambda and hand it to
 * runOnMainThread, so engine calls happen on the main looper in submission order. Synchronous
 * queries such as getRoomList and getUserSig return real results only when already on the main
 * thread. The engine field is filled by EngineInitTask action 2, queued from getInstance.
 */
package app.room.engine;

import app.backdispatch.SeatActionTask;
import app.gallara.bridge.CallParamsCodec;
import app.call.EventRegistry;
import app.bridge.DestroyAware;
import app.enums.EnumOrdinals;
import executor.ExecutorConfig;
import app.room.LiveVideoView;
import task.ConferenceTask;
import app.util.RoomEngine;
import app.util.RoomEventListener;
import app.util.StreamType;
import app.util.StringResultCallback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;
import com.tencent.liteav.base.util.LiteavLog;

import io.trtc.tuikit.atomicx.videorecorder.core.g_2;
import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间引擎管理器 — 单例模式。
 * 封装 TUIRoomEngineJni 和 EventRegistry。
 * <p>
 * 线程模型：API 入口通过 runOnMainThread 把对应任务放到主线程执行；
 * 同步查询只在主线程上返回结果，其他线程得到空结果。
 */
public final class RoomEngineManager extends RoomEngine {

  /**
   * Bound to the main looper; runOnMainThread compares against it to choose between running inline
   * and posting.
   */
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static Context appContext;
  public static RoomEngineManager instance;

  public EventRegistry eventRegistry;
  public TUIRoomEngineJni engine;

  /**
   * On the main thread the runnable runs before this returns; from any other thread it is posted
   * and runs later, after tasks posted earlier.
   */
  public static void runOnMainThread(Runnable runnable) {
    if (mainHandler.getLooper() == Looper.myLooper()) {
      runnable.run();
    } else {
      mainHandler.post(runnable);
    }
  }

  public static RoomEngineManager getInstance() {
    // The class lock makes creation happen once for concurrent callers. From a background thread
    // the init task is only posted, so the returned manager has a null engine until the main
    // looper runs it.
    synchronized (RoomEngineManager.class) {
      if (instance == null) {
        RoomEngineManager manager = new RoomEngineManager();
        runOnMainThread(new EngineInitTask(manager, 2));
        instance = manager;
      }
      return instance;
    }
  }

  @Override
  public final void addRoomEventListener(RoomEventListener listener) {
    runOnMainThread(new ListenerRegistrationTask(this, listener, 0));
  }

  @Override
  public final String getUserSig(String userId, StringResultCallback callback) {
    ArrayList<Object> params = new ArrayList<>();
    // A null user id becomes an empty string, so the JSON array always has one element, e.g. [""].
    params.add(userId == null ? "" : userId);

    // The b.b check on the JSON picks the path: when true, the result comes synchronously from
    // callExperimentalAPI, but only on the main thread; otherwise ConferenceTask action 16 is
    // queued with the callback and an empty string is returned.
    if (engine.b.b(new JSONArray(params).toString())) {
      if (mainHandler.getLooper() != Looper.myLooper()) {
        return "";
      }
      return callEngineJson("callExperimentalAPI", params, null);
    } else {
      runOnMainThread(new ConferenceTask(this, params, callback, 16));
      return "";
    }
  }

  @Override
  public final void requestSeatAction(int action, ExecutorConfig executor, CompletionAdapter callback) {
    runOnMainThread(new SeatActionTask(this, action, executor, callback));
  }

  @Override
  public final ArrayList getRoomList() {
    ArrayList result = new ArrayList<>();

    if (mainHandler.getLooper() != Looper.myLooper()) {
      return result;
    }
    // The data comes from querySeatList, so the list holds parsed seat entries.
    String jsonResult = callEngineJson("querySeatList", new ArrayList<>(), null);
    if (jsonResult == null) {
      return result;
    }
    JSONArray seatsArray = CallParamsCodec.parseJsonArray(jsonResult);
    if (seatsArray != null && seatsArray.length() != 0) {
      try {
        // Only the first element of the outer array is used, e.g. [[{...},{...}]] yields two
        // seats; a null or empty response leaves the list empty.
        seatsArray = seatsArray.getJSONArray(0);
        ArrayList seatList = new ArrayList<>();
        if (seatsArray != null && seatsArray.length() != 0) {
          try {
            int seatCount = seatsArray.length();
            for (int seatIndex = 0; seatIndex < seatCount; seatIndex++) {
              JSONObject seatJson = seatsArray.getJSONObject(seatIndex);
              if (seatJson != null) {
                seatList.add(CallParamsCodec.parseSeatInfo(seatJson));
              }
            }
          } catch (JSONException e) {
            // A parse error partway keeps the seats read before it, because seatList is still
            // assigned to result below.
            LiteavLog.e("ParamsParse", "parse getSeatListFromJSONArray failed, error: " + e);
          }
        }
        result = seatList;
      } catch (Exception e) {
        LiteavLog.e("TUIRoomEngineImpl", "parse querySeatList failed, error: " + e);
      }
    }
    return result;
  }

  @Override
  public final void removeRoomEventListener(RoomEventListener listener) {
    runOnMainThread(new ListenerRegistrationTask(this, listener, 1));
  }

  @Override
  public final void startPlayStream(String userId, StreamType streamType, LiveVideoView videoView) {
    runOnMainThread(new g_2(this, userId, streamType, videoView, 8));
  }

  @Override
  public final void sendTextMessage(app.util.TextMessage message, Object callback) {
    runOnMainThread(() -> engine.sendTextMessage(message, callback));
  }

  @Override
  public final void takeSeat(int seatIndex, int timeout, app.util.ThreeStringErrorCallback callback) {
    runOnMainThread(() -> engine.takeSeat(seatIndex, timeout, callback));
  }

  @Override
  public final void leaveSeat(app.util.ResultCallback callback) {
    runOnMainThread(() -> engine.leaveSeat(callback));
  }

  @Override
  public final void kickUserOutOfSeat(String userId, app.util.ResultCallback callback) {
    runOnMainThread(() -> engine.kickUserOffSeat(userId, callback));
  }

  @Override
  public final void muteMicrophone() {
    runOnMainThread(() -> engine.muteLocalAudio());
  }

  @Override
  public final void unmuteMicrophone(app.util.ResultCallback callback) {
    runOnMainThread(() -> engine.unmuteLocalAudio(callback));
  }

  @Override
  public final void sendCustomMessage(app.util.CustomMessage message, Object callback) {
    runOnMainThread(() -> engine.sendCustomMessage(message, callback));
  }

  /**
   * 参数数组转为 JSON 后交给引擎执行指定方法，返回引擎的结果。
   */
  public final String callEngineJson(String method, ArrayList params, DestroyAware callback) {
    // Params become a positional JSON array, e.g. ["u1"] from getUserSig; callers here pass a null
    // callback.
    JSONArray paramsArray = new JSONArray(params);
    return engine.b.a(method, paramsArray.toString(), callback);
  }

  public final Object getStateValue(int featureId) {
    // Tests EnumOrdinals slots 1 to 6 in order and returns the engine value for the first match; a
    // featureId matching none gives null.
    if (EnumOrdinals.matches(1, featureId)) {
      return engine.z();
    }
    if (EnumOrdinals.matches(2, featureId)) {
      return engine.y();
    }
    if (EnumOrdinals.matches(3, featureId)) {
      return engine.s();
    }
    if (EnumOrdinals.matches(4, featureId)) {
      return engine.r();
    }
    if (EnumOrdinals.matches(5, featureId)) {
      return engine.x();
    }
    if (EnumOrdinals.matches(6, featureId)) {
      return engine.w();
    }
    return null;
  }
}
