// Stand-in for the IM SDK (com.tencent.imsdk.v2), which is a native library talking to a cloud
// service and cannot run here: the entry of a small in-memory IM service (IMService holds its
// state), called members only. Logging in needs no signature check: any user ID logs in.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Login, profiles, users and groups; the other managers hang from it. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class V2TIMManager {
    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    final IMService service = new IMService();
    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    private String loginUser;
    private int sdkAppID;

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return INSTANCE.friendshipManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.groupManager;
    }

    // context and config are not read in this stub, which keeps only sdkAppID and always returns
    // true; the real SDK sets itself up from them and returns false when that fails.
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        this.sdkAppID = sdkAppID;
        return true;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (listener != null) addIMSDKListener(listener);
        return initSDK(context, sdkAppID, config);
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            if (callback != null) callback.onError(IMService.ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        synchronized (service) {
            service.user(userID);
            loginUser = userID;
        }
        for (V2TIMSDKListener l : sdkListeners) l.onConnectSuccess();
        if (callback != null) callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** The service's time, in seconds. */
    public long getServerTime() {
        // This stub reads the device clock; the real SDK gives the time as calibrated against the
        // server.
        return System.currentTimeMillis() / 1000;
    }

    /** Experimental calls (usage reports and the like) are accepted and answered with nothing. */
    public void callExperimentalAPI(String api, Object param, V2TIMValueCallback callback) {
        if (callback != null) callback.onSuccess(null);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) groupListeners.add(listener);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback callback) {
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (service) {
            if (userIDList != null) {
                for (String id : userIDList) {
                    if (id != null && service.users.containsKey(id)) result.add(service.user(id));
                }
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String me = loginUser;
        if (me == null) {
            if (callback != null) callback.onError(IMService.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo self;
        synchronized (service) {
            self = service.user(me);
            if (info.getNickName() != null) self.setNickName(info.getNickName());
            if (info.getFaceUrl() != null) self.setFaceUrl(info.getFaceUrl());
            if (info.getSelfSignature() != null) self.setSelfSignature(info.getSelfSignature());
            if (info.getGender() != 0) self.setGender(info.getGender());
            if (info.getBirthday() != 0) self.setBirthday(info.getBirthday());
            if (info.getLevel() != 0) self.setLevel(info.getLevel());
            if (info.getRole() != 0) self.setRole(info.getRole());
            if (info.getAllowType() != 0) self.setAllowType(info.getAllowType());
            if (info.getCustomInfo() != null) self.setCustomInfo(info.getCustomInfo());
        }
        for (V2TIMSDKListener l : sdkListeners) l.onSelfInfoUpdated(self);
        if (callback != null) callback.onSuccess();
    }

    public void searchUsers(V2TIMUserSearchParam param, V2TIMValueCallback callback) {
        List<V2TIMUserFullInfo> found = new ArrayList<>();
        synchronized (service) {
            boolean all = param.getKeywordListMatchType() == V2TIMMessageSearchParam.V2TIM_KEYWORD_LIST_MATCH_TYPE_AND;
            for (V2TIMUserFullInfo u : service.users.values()) {
                if (IMService.matches(u.getUserID(), param.getKeywordList(), all)
                        || IMService.matches(u.getNickName(), param.getKeywordList(), all)) {
                    if (param.getGender() != 0 && u.getGender() != param.getGender()) continue;
                    found.add(u);
                }
            }
        }
        V2TIMUserSearchResult result = new V2TIMUserSearchResult();
        int start = parseCursor(param.getSearchCursor());
        int count = param.getSearchCount() > 0 ? param.getSearchCount() : found.size();
        int end = (int) Math.min(found.size(), (long) start + count);
        result.setUserList(new ArrayList<>(found.subList(Math.min(start, end), end)));
        result.setTotalCount(found.size());
        result.setFinished(end >= found.size());
        result.setSearchCursor(end >= found.size() ? "" : String.valueOf(end));
        if (callback != null) callback.onSuccess(result);
    }

    static int parseCursor(String cursor) {
        try {
            return cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        groupManager.join(groupID, message, callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        groupManager.quit(groupID, callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        groupManager.dismiss(groupID, callback);
    }

    /** Runs an action on the logged-in user's group listeners when the event is for that user. */
    void notifyGroup(String target, java.util.function.Consumer<V2TIMGroupListener> action) {
        if (target != null && target.equals(loginUser)) {
            for (V2TIMGroupListener l : groupListeners) action.accept(l);
        }
    }

    boolean isLoggedIn(V2TIMCallback callback) {
        if (loginUser != null) return true;
        if (callback != null) callback.onError(IMService.ERR_NOT_LOGGED_IN, "not logged in");
        return false;
    }

    <T> boolean isLoggedIn(V2TIMValueCallback callback) {
        if (loginUser != null) return true;
        if (callback != null) callback.onError(IMService.ERR_NOT_LOGGED_IN, "not logged in");
        return false;
    }
}
