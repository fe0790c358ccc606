// Stand-in for the room engine's gift extension (com.tencent.cloud.tuikit.engine.extension): no server,
// no payment. The gift catalogue is what was put in GIFTS (empty at start); a gift sent in the room the
// user is in reaches the observers, live.conference.LiveInteractionListener (the sender's own included) with the sender; likes are counted per
// room and each like message carries the room's total. Work is posted on c, the main thread.
package com.tencent.cloud.tuikit.engine.extension.internal;

import android.os.Handler;
import android.os.Looper;

import app.room.ErrorCode;
import app.util.ResultCallback;
import app.util.UserInfo2;
import com.tencent.cloud.tuikit.engine.common.NativeBridge;
import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager;
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;
import io.trtc.tuikit.atomicxcore.api.gift.Gift;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.conference.GiftInfo;
import live.conference.LiveInteractionListener;

public final class TUILiveGiftManagerImpl extends TUILiveGiftManager {
    /** The gift catalogue, by gift id. */
    public static final HashMap<String, GiftInfo> GIFTS = new HashMap<>();
    /** Likes received, by room id. */
    public static final HashMap<String, Long> LIKES = new HashMap<>();
    /** Gifts sent, their coins and their senders, by room id. */
    public static final HashMap<String, Integer> GIFTS_SENT = new HashMap<>();
    public static final HashMap<String, Integer> GIFT_COINS = new HashMap<>();
    public static final HashMap<String, java.util.HashSet<String>> GIFT_SENDERS = new HashMap<>();

    public final Handler c = new Handler(Looper.getMainLooper());
    private final TUIRoomEngineJni engine;
    private final CopyOnWriteArrayList<LiveInteractionListener> observers = new CopyOnWriteArrayList<>();

    public TUILiveGiftManagerImpl(TUIRoomEngineJni engine) {
        this.engine = engine;
    }

    public void addObserver(LiveInteractionListener observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(LiveInteractionListener observer) {
        observers.remove(observer);
    }

    /** Answers the catalogue as the store's gifts. */
    public void getGiftList(String roomId, Object callback) {
        List<Gift> gifts = new ArrayList<>();
        for (GiftInfo info : GIFTS.values()) {
            Gift gift = new Gift();
            gift.setGiftID(info.giftId);
            gift.setName(info.name);
            gift.setDesc(info.desc);
            gift.setIconURL(info.iconUrl);
            gift.setResourceURL(info.resourceUrl);
            gift.setLevel(info.level);
            gift.setCoins(info.coins);
            gifts.add(gift);
        }
        NativeBridge.deliver(callback, 0, "", gifts);
    }

    public void sendGift(String roomId, String giftId, int count, ResultCallback callback) {
        GiftInfo gift = GIFTS.get(giftId);
        if (!roomId.equals(engine.roomId)) {
            callback.onError(ErrorCode.OPERATION_INVALID_BEFORE_ENTER_ROOM, "not in room " + roomId);
        } else if (gift == null) {
            callback.onError(ErrorCode.GIFT_NOT_EXIST, "gift " + giftId + " does not exist");
        } else if (count <= 0) {
            callback.onError(ErrorCode.INVALID_PARAMETER, "count must be positive");
        } else {
            GIFTS_SENT.merge(roomId, count, Integer::sum);
            GIFT_COINS.merge(roomId, count * gift.coins, Integer::sum);
            GIFT_SENDERS.computeIfAbsent(roomId, k -> new java.util.HashSet<>()).add(engine.selfUserId);
            callback.onSuccess();
            for (LiveInteractionListener observer : observers) observer.onReceiveGiftMessage(roomId, gift, count, self());
        }
    }

    public void sendLike(String roomId, int count, ResultCallback callback) {
        if (!roomId.equals(engine.roomId)) {
            callback.onError(ErrorCode.OPERATION_INVALID_BEFORE_ENTER_ROOM, "not in room " + roomId);
            return;
        }
        long total = LIKES.getOrDefault(roomId, 0L) + Math.max(count, 1);
        LIKES.put(roomId, total);
        callback.onSuccess();
        for (LiveInteractionListener observer : observers) observer.onReceiveLikesMessage(roomId, total, self());
    }

    private UserInfo2 self() {
        UserInfo2 user = new UserInfo2();
        user.userId = engine.selfUserId;
        user.userName = engine.selfUserId;
        user.avatarUrl = "";
        return user;
    }
}
