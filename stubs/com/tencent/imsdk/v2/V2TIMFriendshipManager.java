// Stand-in for the IM SDK (com.tencent.imsdk.v2), which is a native library talking to a cloud
// service and cannot run here: friends, friend requests and blacklists of the in-memory IM
// service (see IMService), called members only.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Friends of the logged-in user, requests to and from them, and the users they block. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class V2TIMFriendshipManager {
    static final int RESULT_PENDING = 30539;
    static final int ERR_DENY_ANY = 30516;
    static final int ERR_ALREADY_FRIEND = 30515;

    private final V2TIMManager manager;
    private final IMService service;
    final List<V2TIMFriendshipListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMFriendshipManager(V2TIMManager manager) {
        this.manager = manager;
        this.service = manager.service;
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    private boolean isMe(String user) {
        return user != null && user.equals(manager.getLoginUser());
    }

    // Like every method here, this calls its callback and listeners on the calling thread before
    // it returns, unlike the IM SDK, which calls back asynchronously.
    public void getFriendList(V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMFriendInfo> result = new ArrayList<>();
        synchronized (service) {
            for (String id : service.friendsOf(me).keySet()) result.add(service.friendInfo(me, id));
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMFriendInfoResult> result = new ArrayList<>();
        synchronized (service) {
            for (String id : userIDList) {
                V2TIMFriendInfoResult r = new V2TIMFriendInfoResult();
                boolean mine = service.isFriend(me, id);
                boolean theirs = service.isFriend(id, me);
                r.setRelation(mine && theirs ? V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY
                        : mine ? V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST
                        : theirs ? V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST
                        : V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_NONE);
                r.setFriendInfo(service.friendInfo(me, id));
                result.add(r);
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        V2TIMFriendInfo friend;
        synchronized (service) {
            friend = service.friendsOf(me).get(info.getUserID());
            if (friend == null) {
                if (callback != null) callback.onError(30001, "not a friend");
                return;
            }
            if (info.getFriendRemark() != null) friend.setFriendRemark(info.getFriendRemark());
            if (info.getFriendCustomInfo() != null) friend.setFriendCustomInfo(info.getFriendCustomInfo());
            friend = service.friendInfo(me, info.getUserID());
        }
        for (V2TIMFriendshipListener l : listeners) l.onFriendInfoChanged(new ArrayList<>(Collections.singletonList(friend)));
        V2TIMManager.getConversationManager().notifyChanged(me, "c2c_" + info.getUserID());
        if (callback != null) callback.onSuccess();
    }

    /** Adds a friend at once if they allow anyone, else sends them a friend request. */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        String target = application.getUserID();
        V2TIMFriendOperationResult result = new V2TIMFriendOperationResult();
        result.setUserID(target);
        List<V2TIMFriendApplication> sent = new ArrayList<>();
        boolean added = false;
        synchronized (service) {
            if (target == null || target.isEmpty() || target.equals(me)) {
                if (callback != null) callback.onError(IMService.ERR_INVALID_PARAMETERS, "invalid userID");
                return;
            }
            if (service.isFriend(me, target)) {
                result.setResultCode(ERR_ALREADY_FRIEND);
                result.setResultInfo("already a friend");
            } else if (service.blacklistOf(target).contains(me) || service.user(target).getAllowType() == 2) {
                result.setResultCode(ERR_DENY_ANY);
                result.setResultInfo("the user accepts no friend requests");
            } else if (service.user(target).getAllowType() == 0 || hasApplication(target, me)) {
                befriend(me, target, application.getFriendRemark());
                removeApplications(me, target);
                added = true;
            } else {
                removeApplications(me, target);
                V2TIMUserFullInfo self = service.user(me);
                V2TIMFriendApplication in = new V2TIMFriendApplication();
                in.setUserID(me);
                in.setNickname(self.getNickName());
                in.setFaceUrl(self.getFaceUrl());
                in.setAddTime(service.now());
                in.setAddSource(application.getAddSource());
                in.setAddWording(application.getAddWording());
                in.setType(V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN);
                service.applicationsOf(target).add(in);
                service.friendApplicationUnread.merge(target, 1, Integer::sum);
                V2TIMUserFullInfo other = service.user(target);
                V2TIMFriendApplication out = new V2TIMFriendApplication();
                out.setUserID(target);
                out.setNickname(other.getNickName());
                out.setFaceUrl(other.getFaceUrl());
                out.setAddTime(in.getAddTime());
                out.setAddSource(application.getAddSource());
                out.setAddWording(application.getAddWording());
                out.setType(V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT);
                service.applicationsOf(me).add(out);
                service.requestRemarks.put(me + "|" + target, application.getFriendRemark());
                sent.add(out);
                result.setResultCode(RESULT_PENDING);
                result.setResultInfo("waiting for the user to accept");
            }
        }
        if (added) notifyFriendAdded(me, target);
        if (!sent.isEmpty()) for (V2TIMFriendshipListener l : listeners) l.onFriendApplicationListAdded(sent);
        if (callback != null) callback.onSuccess(result);
    }

    private boolean hasApplication(String owner, String from) {
        for (V2TIMFriendApplication a : service.applicationsOf(owner)) {
            if (from.equals(a.getUserID()) && a.getType() == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT) return true;
        }
        return false;
    }

    private void removeApplications(String a, String b) {
        service.applicationsOf(a).removeIf(x -> b.equals(x.getUserID()));
        service.applicationsOf(b).removeIf(x -> a.equals(x.getUserID()));
    }

    private void befriend(String a, String b, String remark) {
        long now = service.now();
        V2TIMFriendInfo fa = new V2TIMFriendInfo();
        fa.setUserID(b);
        fa.setFriendRemark(remark);
        fa.setFriendAddTime(now);
        service.friendsOf(a).put(b, fa);
        V2TIMFriendInfo fb = new V2TIMFriendInfo();
        fb.setUserID(a);
        fb.setFriendAddTime(now);
        service.friendsOf(b).put(a, fb);
    }

    private void notifyFriendAdded(String me, String other) {
        V2TIMFriendInfo info;
        synchronized (service) {
            info = service.friendInfo(me, other);
        }
        for (V2TIMFriendshipListener l : listeners) {
            l.onFriendApplicationListDeleted(new ArrayList<>(Collections.singletonList(other)));
            l.onFriendListAdded(new ArrayList<>(Collections.singletonList(info)));
        }
    }

    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        synchronized (service) {
            for (String id : userIDList) {
                V2TIMFriendOperationResult r = new V2TIMFriendOperationResult();
                r.setUserID(id);
                if (service.friendsOf(me).remove(id) != null) {
                    deleted.add(id);
                    if (deleteType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH) service.friendsOf(id).remove(me);
                } else {
                    r.setResultCode(31704);
                    r.setResultInfo("not a friend");
                }
                results.add(r);
            }
        }
        if (!deleted.isEmpty()) for (V2TIMFriendshipListener l : listeners) l.onFriendListDeleted(new ArrayList<>(deleted));
        if (callback != null) callback.onSuccess(results);
    }

    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMFriendCheckResult> results = new ArrayList<>();
        synchronized (service) {
            for (String id : userIDList) {
                V2TIMFriendCheckResult r = new V2TIMFriendCheckResult();
                r.setUserID(id);
                boolean mine = service.isFriend(me, id);
                boolean theirs = checkType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH && service.isFriend(id, me);
                r.setResultType(mine && theirs ? V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY
                        : mine ? V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST
                        : theirs ? V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST
                        : V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_NONE);
                results.add(r);
            }
        }
        if (callback != null) callback.onSuccess(results);
    }

    public void getFriendApplicationList(V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        V2TIMFriendApplicationResult result = new V2TIMFriendApplicationResult();
        synchronized (service) {
            result.setFriendApplicationList(new ArrayList<>(service.applicationsOf(me)));
            result.setUnreadCount(service.friendApplicationUnread.getOrDefault(me, 0));
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType,
                                        V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        String from = application.getUserID();
        synchronized (service) {
            if (!hasApplication(from, me)) {
                if (callback != null) callback.onError(30614, "no such friend request");
                return;
            }
            removeApplications(me, from);
            String remark = service.requestRemarks.remove(from + "|" + me);
            if (responseType == V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD) {
                befriend(from, me, remark);
            } else {
                V2TIMFriendInfo f = new V2TIMFriendInfo();
                f.setUserID(me);
                f.setFriendRemark(remark);
                f.setFriendAddTime(service.now());
                service.friendsOf(from).put(me, f);
            }
        }
        V2TIMFriendOperationResult result = new V2TIMFriendOperationResult();
        result.setUserID(from);
        if (responseType == V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD) {
            notifyFriendAdded(me, from);
        } else {
            for (V2TIMFriendshipListener l : listeners) l.onFriendApplicationListDeleted(new ArrayList<>(Collections.singletonList(from)));
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void refuseFriendApplication(V2TIMFriendApplication application, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        String from = application.getUserID();
        synchronized (service) {
            removeApplications(me, from);
            service.requestRemarks.remove(from + "|" + me);
        }
        for (V2TIMFriendshipListener l : listeners) l.onFriendApplicationListDeleted(new ArrayList<>(Collections.singletonList(from)));
        V2TIMFriendOperationResult result = new V2TIMFriendOperationResult();
        result.setUserID(from);
        if (callback != null) callback.onSuccess(result);
    }

    public void setFriendApplicationRead(V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            service.friendApplicationUnread.put(me, 0);
        }
        for (V2TIMFriendshipListener l : listeners) l.onFriendApplicationListRead();
        if (callback != null) callback.onSuccess();
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        List<V2TIMFriendInfo> added = new ArrayList<>();
        synchronized (service) {
            for (String id : userIDList) {
                service.blacklistOf(me).add(id);
                V2TIMFriendOperationResult r = new V2TIMFriendOperationResult();
                r.setUserID(id);
                results.add(r);
                added.add(service.friendInfo(me, id));
            }
        }
        for (V2TIMFriendshipListener l : listeners) l.onBlackListAdd(new ArrayList<>(added));
        if (callback != null) callback.onSuccess(results);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (service) {
            for (String id : userIDList) {
                service.blacklistOf(me).remove(id);
                V2TIMFriendOperationResult r = new V2TIMFriendOperationResult();
                r.setUserID(id);
                results.add(r);
            }
        }
        for (V2TIMFriendshipListener l : listeners) l.onBlackListDeleted(new ArrayList<>(userIDList));
        if (callback != null) callback.onSuccess(results);
    }

    public void getBlackList(V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMFriendInfo> result = new ArrayList<>();
        synchronized (service) {
            for (String id : service.blacklistOf(me)) result.add(service.friendInfo(me, id));
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void searchFriends(V2TIMFriendSearchParam param, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMFriendInfoResult> result = new ArrayList<>();
        synchronized (service) {
            for (Iterator<String> it = service.friendsOf(me).keySet().iterator(); it.hasNext(); ) {
                String id = it.next();
                V2TIMFriendInfo info = service.friendInfo(me, id);
                List<String> k = param.getKeywordList();
                if ((param.isSearchUserID() && IMService.matches(id, k, false))
                        || (param.isSearchNickName() && IMService.matches(info.getUserProfile().getNickName(), k, false))
                        || (param.isSearchRemark() && IMService.matches(info.getFriendRemark(), k, false))) {
                    V2TIMFriendInfoResult r = new V2TIMFriendInfoResult();
                    r.setFriendInfo(info);
                    r.setRelation(V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST);
                    result.add(r);
                }
            }
        }
        if (callback != null) callback.onSuccess(result);
    }
}
