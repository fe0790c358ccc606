// Stand-in for the IM SDK (com.tencent.imsdk.v2), which is a native library talking to a cloud
// service and cannot run here: groups and their members in the in-memory IM service (see
// IMService), called members only.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Creates groups, lists and changes them and their members, and handles join requests. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class V2TIMGroupManager {
    static final int GROUP_ADD_FORBID = 0;
    static final int GROUP_ADD_AUTH = 1;
    static final int GROUP_ADD_ANY = 2;

    private final V2TIMManager manager;
    private final IMService service;

    V2TIMGroupManager(V2TIMManager manager) {
        this.manager = manager;
        this.service = manager.service;
    }

    private static V2TIMGroupMemberInfo brief(V2TIMGroupMemberFullInfo m) {
        V2TIMGroupMemberInfo b = new V2TIMGroupMemberInfo();
        if (m != null) {
            b.setUserID(m.getUserID());
            b.setNickName(m.getNickName());
            b.setNameCard(m.getNameCard());
            b.setFaceUrl(m.getFaceUrl());
        }
        return b;
    }

    /** The group as one user sees it: their role, receive option and join time filled in. */
    private V2TIMGroupInfo view(IMService.Group g, String viewer) {
        V2TIMGroupInfo src = g.info;
        V2TIMGroupInfo v = new V2TIMGroupInfo();
        v.setGroupID(src.getGroupID());
        v.setGroupType(src.getGroupType());
        v.setGroupName(src.getGroupName());
        v.setNotification(src.getNotification());
        v.setIntroduction(src.getIntroduction());
        v.setFaceUrl(src.getFaceUrl());
        v.setOwner(src.getOwner());
        v.setCreateTime(src.getCreateTime());
        v.setMemberCount(g.members.size());
        v.setMemberMaxCount(src.getMemberMaxCount());
        v.setAllMuted(src.isAllMuted());
        v.setGroupAddOpt(src.getGroupAddOpt());
        v.setGroupApproveOpt(src.getGroupApproveOpt());
        v.setCustomInfo(src.getCustomInfo());
        V2TIMGroupMemberFullInfo m = g.members.get(viewer);
        if (m != null) {
            v.setRole(m.getRole());
            v.setJoinTime(m.getJoinTime());
            IMService.Conv c = service.conversationsOf(viewer).get("group_" + src.getGroupID());
            v.setRecvOpt(c == null ? 0 : c.recvOpt);
        }
        return v;
    }

    private IMService.Group group(String groupID, V2TIMCallback cb, V2TIMValueCallback<?> vcb) {
        IMService.Group g = groupID == null ? null : service.groups.get(groupID);
        if (g == null) {
            if (cb != null) cb.onError(IMService.ERR_GROUP_NOT_FOUND, "group not found");
            if (vcb != null) vcb.onError(IMService.ERR_GROUP_NOT_FOUND, "group not found");
        }
        return g;
    }

    private static boolean isAdmin(V2TIMGroupMemberFullInfo m) {
        return m != null && m.getRole() >= V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }

    private void tellMembers(IMService.Group g, java.util.function.Consumer<V2TIMGroupListener> action) {
        manager.notifyGroup(g.members.containsKey(manager.getLoginUser()) ? manager.getLoginUser() : null, action);
    }

    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback callback) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupType(groupType);
        info.setGroupID(groupID);
        info.setGroupName(groupName);
        createGroup(info, null, callback);
    }

    /** Makes a group owned by the logged-in user, with the given members in it. */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        String groupID;
        synchronized (service) {
            groupID = info.getGroupID() == null || info.getGroupID().isEmpty() ? service.nextGroupID() : info.getGroupID();
            if (service.groups.containsKey(groupID)) {
                if (callback != null) callback.onError(10021, "group ID in use");
                return;
            }
            IMService.Group g = new IMService.Group();
            g.info = new V2TIMGroupInfo();
            g.info.setGroupID(groupID);
            g.info.setGroupType(info.getGroupType() == null ? V2TIMManager.GROUP_TYPE_WORK : info.getGroupType());
            g.info.setGroupName(info.getGroupName());
            g.info.setNotification(info.getNotification());
            g.info.setIntroduction(info.getIntroduction());
            g.info.setFaceUrl(info.getFaceUrl());
            g.info.setOwner(me);
            g.info.setCreateTime(service.now());
            g.info.setMemberMaxCount(200);
            g.info.setGroupAddOpt(info.getGroupAddOpt() < 0 ? GROUP_ADD_AUTH : info.getGroupAddOpt());
            g.info.setGroupApproveOpt(info.getGroupApproveOpt() < 0 ? GROUP_ADD_AUTH : info.getGroupApproveOpt());
            g.members.put(me, service.newMember(me, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER));
            if (memberList != null) {
                for (V2TIMCreateGroupMemberInfo m : memberList) {
                    if (m.getUserID() == null || g.members.containsKey(m.getUserID())) continue;
                    int role = m.getRole() == 0 ? V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER : m.getRole();
                    g.members.put(m.getUserID(), service.newMember(m.getUserID(), role));
                }
            }
            service.groups.put(groupID, g);
            for (String user : g.members.keySet()) service.conv(user, "group_" + groupID).orderKey = g.info.getCreateTime();
        }
        final String id = groupID;
        manager.notifyGroup(me, l -> l.onGroupCreated(id));
        // The callback runs on the caller's thread before createGroup returns, as every callback
        // in this class does; the SDK answers asynchronously once the server replies.
        if (callback != null) callback.onSuccess(groupID);
    }

    void join(String groupID, String message, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        IMService.Group g;
        boolean joined = false;
        synchronized (service) {
            g = group(groupID, callback, null);
            if (g == null) return;
            if (g.members.containsKey(me)) {
                if (callback != null) callback.onError(10013, "already a member");
                return;
            }
            int opt = g.info.getGroupAddOpt();
            if (opt == GROUP_ADD_FORBID && !V2TIMManager.GROUP_TYPE_AVCHATROOM.equals(g.info.getGroupType())) {
                if (callback != null) callback.onError(10014, "the group accepts no members");
                return;
            }
            if (opt == GROUP_ADD_AUTH) {
                V2TIMUserFullInfo self = service.user(me);
                V2TIMGroupApplication a = new V2TIMGroupApplication();
                a.setGroupID(groupID);
                a.setFromUser(me);
                a.setFromUserNickName(self.getNickName());
                a.setFromUserFaceUrl(self.getFaceUrl());
                a.setToUser(g.info.getOwner());
                a.setAddTime(service.now());
                a.setRequestMsg(message);
                a.setApplicationType(V2TIMGroupApplication.V2TIM_GROUP_JOIN_APPLICATION_NEED_APPROVED_BY_ADMIN);
                // Only the stored request and the admins' unread counts change here: no
                // onReceiveJoinApplication is sent, whereas the SDK tells the group's admins
                // through that callback when a join request arrives.
                service.groupApplications.add(a);
                for (V2TIMGroupMemberFullInfo m : g.members.values()) {
                    if (isAdmin(m)) service.groupApplicationUnread.merge(m.getUserID(), 1, Integer::sum);
                }
            } else {
                g.members.put(me, service.newMember(me, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
                service.conv(me, "group_" + groupID).orderKey = service.now();
                joined = true;
            }
        }
        if (joined) {
            V2TIMGroupMemberInfo mine = brief(g.members.get(me));
            manager.notifyGroup(me, l -> l.onMemberEnter(groupID, new ArrayList<>(Collections.singletonList(mine))));
        }
        if (callback != null) callback.onSuccess();
    }

    void quit(String groupID, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        V2TIMGroupMemberFullInfo left;
        synchronized (service) {
            IMService.Group g = group(groupID, callback, null);
            if (g == null) return;
            if (me.equals(g.info.getOwner()) && V2TIMManager.GROUP_TYPE_WORK.equals(g.info.getGroupType()) == false
                    && g.members.size() > 1) {
                if (callback != null) callback.onError(10009, "the owner cannot quit");
                return;
            }
            left = g.members.remove(me);
            if (left == null) {
                if (callback != null) callback.onError(10007, "not a member");
                return;
            }
            if (me.equals(g.info.getOwner()) && !g.members.isEmpty()) {
                V2TIMGroupMemberFullInfo next = g.members.values().iterator().next();
                next.setRole(V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER);
                g.info.setOwner(next.getUserID());
            }
            service.conversationsOf(me).remove("group_" + groupID);
        }
        manager.notifyGroup(me, l -> l.onQuitFromGroup(groupID));
        if (callback != null) callback.onSuccess();
    }

    void dismiss(String groupID, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        V2TIMGroupMemberInfo op;
        synchronized (service) {
            IMService.Group g = group(groupID, callback, null);
            if (g == null) return;
            if (!me.equals(g.info.getOwner())) {
                if (callback != null) callback.onError(IMService.ERR_NO_PERMISSION, "only the owner dismisses the group");
                return;
            }
            op = brief(g.members.get(me));
            service.groups.remove(groupID);
            for (String user : g.members.keySet()) service.conversationsOf(user).remove("group_" + groupID);
        }
        manager.notifyGroup(me, l -> l.onGroupDismissed(groupID, op));
        if (callback != null) callback.onSuccess();
    }

    public void getJoinedGroupList(V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMGroupInfo> result = new ArrayList<>();
        synchronized (service) {
            for (IMService.Group g : service.groups.values()) {
                if (g.members.containsKey(me)) result.add(view(g, me));
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMGroupInfoResult> result = new ArrayList<>();
        synchronized (service) {
            for (String id : groupIDList) {
                V2TIMGroupInfoResult r = new V2TIMGroupInfoResult();
                IMService.Group g = service.groups.get(id);
                if (g == null) {
                    r.setResultCode(IMService.ERR_GROUP_NOT_FOUND);
                    r.setResultMessage("group not found");
                    V2TIMGroupInfo empty = new V2TIMGroupInfo();
                    empty.setGroupID(id);
                    r.setGroupInfo(empty);
                } else {
                    r.setGroupInfo(view(g, me));
                }
                result.add(r);
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    /** Changes the group's name, notice, introduction, avatar and options that are set in info. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        IMService.Group g;
        List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
        synchronized (service) {
            g = group(info.getGroupID(), callback, null);
            if (g == null) return;
            if (!isAdmin(g.members.get(me)) && !V2TIMManager.GROUP_TYPE_WORK.equals(g.info.getGroupType())) {
                if (callback != null) callback.onError(IMService.ERR_NO_PERMISSION, "no permission");
                return;
            }
            if (info.getGroupName() != null) {
                g.info.setGroupName(info.getGroupName());
                changes.add(change(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, info.getGroupName()));
            }
            if (info.getNotification() != null) {
                g.info.setNotification(info.getNotification());
                changes.add(change(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, info.getNotification()));
            }
            if (info.getIntroduction() != null) {
                g.info.setIntroduction(info.getIntroduction());
                changes.add(change(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION, info.getIntroduction()));
            }
            if (info.getFaceUrl() != null) {
                g.info.setFaceUrl(info.getFaceUrl());
                changes.add(change(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE, info.getFaceUrl()));
            }
            if (info.getGroupAddOpt() >= 0 && info.getGroupAddOpt() != g.info.getGroupAddOpt()) {
                g.info.setGroupAddOpt(info.getGroupAddOpt());
                V2TIMGroupChangeInfo c = change(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_GROUP_ADD_OPT, null);
                c.setIntValue(info.getGroupAddOpt());
                changes.add(c);
            }
            if (info.getGroupApproveOpt() >= 0 && info.getGroupApproveOpt() != g.info.getGroupApproveOpt()) {
                g.info.setGroupApproveOpt(info.getGroupApproveOpt());
                V2TIMGroupChangeInfo c = change(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_GROUP_APPROVE_OPT, null);
                c.setIntValue(info.getGroupApproveOpt());
                changes.add(c);
            }
        }
        if (!changes.isEmpty()) tellMembers(g, l -> l.onGroupInfoChanged(info.getGroupID(), new ArrayList<>(changes)));
        V2TIMManager.getConversationManager().notifyChanged(me, "group_" + info.getGroupID());
        if (callback != null) callback.onSuccess();
    }

    private static V2TIMGroupChangeInfo change(int type, String value) {
        V2TIMGroupChangeInfo c = new V2TIMGroupChangeInfo();
        c.setType(type);
        c.setValue(value);
        return c;
    }

    public void getGroupAttributes(String groupID, List<String> keyList, V2TIMValueCallback callback) {
        if (!manager.isLoggedIn(callback)) return;
        Map<String, String> result = new HashMap<>();
        synchronized (service) {
            IMService.Group g = group(groupID, null, callback);
            if (g == null) return;
            for (Map.Entry<String, String> e : g.attributes.entrySet()) {
                if (keyList == null || keyList.isEmpty() || keyList.contains(e.getKey())) result.put(e.getKey(), e.getValue());
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    /** A page of members, the filter picking owner, admins or common members (0 for all). */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback callback) {
        if (!manager.isLoggedIn(callback)) return;
        V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
        synchronized (service) {
            IMService.Group g = group(groupID, null, callback);
            if (g == null) return;
            List<V2TIMGroupMemberFullInfo> all = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo m : g.members.values()) {
                int role = m.getRole();
                boolean keep = filter == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_FILTER_ALL
                        || (filter == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER && role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER)
                        || (filter == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN && role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN)
                        || (filter == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON && role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                if (keep) all.add(m);
            }
            // nextSeq is read as a position in the filtered list, with pages of at most 100: for
            // example, 250 members with nextSeq 200 give members 200 to 249 and a next value of 0.
            // In the SDK, nextSeq is a server cursor that is passed back as received.
            int start = (int) Math.min(nextSeq, all.size());
            int end = Math.min(all.size(), start + 100);
            result.setMemberInfoList(new ArrayList<>(all.subList(start, end)));
            result.setNextSeq(end >= all.size() ? 0 : end);
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback callback) {
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMGroupMemberFullInfo> result = new ArrayList<>();
        synchronized (service) {
            IMService.Group g = group(groupID, null, callback);
            if (g == null) return;
            for (String id : memberList) {
                V2TIMGroupMemberFullInfo m = g.members.get(id);
                if (m != null) result.add(m);
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            IMService.Group g = group(groupID, callback, null);
            if (g == null) return;
            V2TIMGroupMemberFullInfo m = g.members.get(info.getUserID());
            if (m == null) {
                if (callback != null) callback.onError(10007, "not a member");
                return;
            }
            if (!me.equals(info.getUserID()) && !isAdmin(g.members.get(me))) {
                if (callback != null) callback.onError(IMService.ERR_NO_PERMISSION, "no permission");
                return;
            }
            if (info.getNameCard() != null) m.setNameCard(info.getNameCard());
            if (info.getCustomInfo() != null) m.setCustomInfo(info.getCustomInfo());
        }
        if (callback != null) callback.onSuccess();
    }

    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        IMService.Group g;
        V2TIMGroupMemberChangeInfo change = new V2TIMGroupMemberChangeInfo();
        synchronized (service) {
            g = group(groupID, callback, null);
            if (g == null) return;
            V2TIMGroupMemberFullInfo m = g.members.get(userID);
            if (m == null || !isAdmin(g.members.get(me))) {
                if (callback != null) callback.onError(IMService.ERR_NO_PERMISSION, "no permission");
                return;
            }
            m.setMuteUntil(seconds <= 0 ? 0 : manager.getServerTime() + seconds);
            change.setUserID(userID);
            change.setMuteTime(seconds);
        }
        tellMembers(g, l -> l.onMemberInfoChanged(groupID, new ArrayList<>(Collections.singletonList(change))));
        if (callback != null) callback.onSuccess();
    }

    public void muteAllGroupMembers(String groupID, boolean isMute, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        IMService.Group g;
        synchronized (service) {
            g = group(groupID, callback, null);
            if (g == null) return;
            if (!isAdmin(g.members.get(me))) {
                if (callback != null) callback.onError(IMService.ERR_NO_PERMISSION, "no permission");
                return;
            }
            g.info.setAllMuted(isMute);
        }
        V2TIMGroupChangeInfo c = change(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL, null);
        c.setBoolValue(isMute);
        tellMembers(g, l -> l.onGroupInfoChanged(groupID, new ArrayList<>(Collections.singletonList(c))));
        if (callback != null) callback.onSuccess();
    }

    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        IMService.Group g;
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        List<V2TIMGroupMemberInfo> invited = new ArrayList<>();
        V2TIMGroupMemberInfo op;
        synchronized (service) {
            g = group(groupID, null, callback);
            if (g == null) return;
            if (!g.members.containsKey(me)) {
                if (callback != null) callback.onError(10007, "not a member");
                return;
            }
            op = brief(g.members.get(me));
            for (String id : userList) {
                V2TIMGroupMemberOperationResult r = new V2TIMGroupMemberOperationResult();
                r.setMemberID(id);
                if (!g.members.containsKey(id)) {
                    V2TIMGroupMemberFullInfo m = service.newMember(id, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                    g.members.put(id, m);
                    service.conv(id, "group_" + groupID).orderKey = m.getJoinTime();
                    invited.add(brief(m));
                }
                r.setResult(V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC);
                results.add(r);
            }
        }
        if (!invited.isEmpty()) tellMembers(g, l -> l.onMemberInvited(groupID, op, new ArrayList<>(invited)));
        if (callback != null) callback.onSuccess(results);
    }

    public void kickGroupMember(String groupID, List<String> memberList, String reason, int duration,
                                V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        IMService.Group g;
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        List<V2TIMGroupMemberInfo> kicked = new ArrayList<>();
        V2TIMGroupMemberInfo op;
        synchronized (service) {
            g = group(groupID, null, callback);
            if (g == null) return;
            V2TIMGroupMemberFullInfo self = g.members.get(me);
            if (!isAdmin(self)) {
                if (callback != null) callback.onError(IMService.ERR_NO_PERMISSION, "no permission");
                return;
            }
            op = brief(self);
            for (String id : memberList) {
                V2TIMGroupMemberOperationResult r = new V2TIMGroupMemberOperationResult();
                r.setMemberID(id);
                V2TIMGroupMemberFullInfo m = g.members.get(id);
                if (m != null && m.getRole() < self.getRole()) {
                    g.members.remove(id);
                    service.conversationsOf(id).remove("group_" + groupID);
                    kicked.add(brief(m));
                    r.setResult(V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC);
                }
                results.add(r);
            }
        }
        if (!kicked.isEmpty()) tellMembers(g, l -> l.onMemberKicked(groupID, op, new ArrayList<>(kicked)));
        if (callback != null) callback.onSuccess(results);
    }

    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        IMService.Group g;
        V2TIMGroupMemberInfo op;
        V2TIMGroupMemberInfo target;
        boolean grant;
        synchronized (service) {
            g = group(groupID, callback, null);
            if (g == null) return;
            V2TIMGroupMemberFullInfo m = g.members.get(userID);
            if (m == null || !me.equals(g.info.getOwner()) || role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                if (callback != null) callback.onError(IMService.ERR_NO_PERMISSION, "no permission");
                return;
            }
            m.setRole(role);
            op = brief(g.members.get(me));
            target = brief(m);
            grant = role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
        }
        List<V2TIMGroupMemberInfo> list = new ArrayList<>(Collections.singletonList(target));
        tellMembers(g, l -> {
            if (grant) l.onGrantAdministrator(groupID, op, list);
            else l.onRevokeAdministrator(groupID, op, list);
        });
        if (callback != null) callback.onSuccess();
    }

    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        IMService.Group g;
        synchronized (service) {
            g = group(groupID, callback, null);
            if (g == null) return;
            V2TIMGroupMemberFullInfo m = g.members.get(userID);
            if (m == null || !me.equals(g.info.getOwner())) {
                if (callback != null) callback.onError(IMService.ERR_NO_PERMISSION, "no permission");
                return;
            }
            g.members.get(me).setRole(V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            m.setRole(V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER);
            g.info.setOwner(userID);
        }
        V2TIMGroupChangeInfo c = change(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER, userID);
        tellMembers(g, l -> l.onGroupInfoChanged(groupID, new ArrayList<>(Collections.singletonList(c))));
        if (callback != null) callback.onSuccess();
    }

    /** The join requests of the groups the logged-in user runs, and the ones they sent. */
    public void getGroupApplicationList(V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        V2TIMGroupApplicationResult result = new V2TIMGroupApplicationResult();
        synchronized (service) {
            for (V2TIMGroupApplication a : service.groupApplications) {
                IMService.Group g = service.groups.get(a.getGroupID());
                if (me.equals(a.getFromUser()) || (g != null && isAdmin(g.members.get(me)))) result.getGroupApplicationList().add(a);
            }
            result.setUnreadCount(service.groupApplicationUnread.getOrDefault(me, 0));
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void acceptGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        handleApplication(application, reason, true, callback);
    }

    public void refuseGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        handleApplication(application, reason, false, callback);
    }

    private void handleApplication(V2TIMGroupApplication application, String reason, boolean agree, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        IMService.Group g;
        V2TIMGroupMemberInfo entered = null;
        synchronized (service) {
            g = group(application.getGroupID(), callback, null);
            if (g == null) return;
            if (!isAdmin(g.members.get(me))) {
                if (callback != null) callback.onError(IMService.ERR_NO_PERMISSION, "no permission");
                return;
            }
            application.setHandleStatus(V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF);
            application.setHandleResult(agree ? V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE
                    : V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE);
            application.setHandledMsg(reason);
            service.groupApplications.removeIf(a -> a != application && application.getGroupID().equals(a.getGroupID())
                    && application.getFromUser() != null && application.getFromUser().equals(a.getFromUser()));
            for (V2TIMGroupApplication a : service.groupApplications) {
                if (a.getGroupID().equals(application.getGroupID()) && a.getFromUser().equals(application.getFromUser())) {
                    a.setHandleStatus(application.getHandleStatus());
                    a.setHandleResult(application.getHandleResult());
                }
            }
            if (agree && !g.members.containsKey(application.getFromUser())) {
                V2TIMGroupMemberFullInfo m = service.newMember(application.getFromUser(), V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                g.members.put(m.getUserID(), m);
                service.conv(m.getUserID(), "group_" + g.info.getGroupID()).orderKey = m.getJoinTime();
                entered = brief(m);
            }
        }
        // The applicant gets no onApplicationProcessed here, unlike the SDK, which sends the
        // applicant that callback when a request is accepted or refused.
        if (entered != null) {
            List<V2TIMGroupMemberInfo> list = new ArrayList<>(Collections.singletonList(entered));
            tellMembers(g, l -> l.onMemberEnter(application.getGroupID(), list));
        }
        if (callback != null) callback.onSuccess();
    }

    public void setGroupApplicationRead(V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            service.groupApplicationUnread.put(me, 0);
        }
        if (callback != null) callback.onSuccess();
    }

    /** The joined groups whose ID or name holds a keyword. */
    public void searchGroups(V2TIMGroupSearchParam param, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMGroupInfo> result = new ArrayList<>();
        synchronized (service) {
            for (IMService.Group g : service.groups.values()) {
                if (!g.members.containsKey(me)) continue;
                if ((param.isSearchGroupID() && IMService.matches(g.info.getGroupID(), param.getKeywordList(), false))
                        || (param.isSearchGroupName() && IMService.matches(g.info.getGroupName(), param.getKeywordList(), false))) {
                    result.add(view(g, me));
                }
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    /** Every group of the service whose ID or name holds a keyword, a page at a time (the local search's field flags do not apply). */
    public void searchCloudGroups(V2TIMGroupSearchParam param, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMGroupInfo> all = new ArrayList<>();
        boolean and = param.getKeywordListMatchType() == V2TIMMessageSearchParam.V2TIM_KEYWORD_LIST_MATCH_TYPE_AND;
        synchronized (service) {
            for (IMService.Group g : service.groups.values()) {
                if (IMService.matches(g.info.getGroupID(), param.getKeywordList(), and)
                        || IMService.matches(g.info.getGroupName(), param.getKeywordList(), and)) {
                    all.add(view(g, me));
                }
            }
        }
        V2TIMGroupSearchResult result = new V2TIMGroupSearchResult();
        int start = V2TIMManager.parseCursor(param.getSearchCursor());
        int count = param.getSearchCount() > 0 ? param.getSearchCount() : all.size();
        int end = (int) Math.min(all.size(), (long) start + count);
        result.setGroupInfoList(new ArrayList<>(all.subList(Math.min(start, end), end)));
        result.setTotalCount(all.size());
        result.setFinished(end >= all.size());
        result.setSearchCursor(end >= all.size() ? "" : String.valueOf(end));
        if (callback != null) callback.onSuccess(result);
    }

    /** The members matching the keywords: in the fields the local search names, or in all of them for the cloud search. */
    private List<V2TIMGroupMemberFullInfo> findMembers(IMService.Group g, V2TIMGroupMemberSearchParam p, boolean and, boolean cloud) {
        List<V2TIMGroupMemberFullInfo> found = new ArrayList<>();
        for (V2TIMGroupMemberFullInfo m : g.members.values()) {
            List<String> k = p.getKeywordList();
            if (((cloud || p.isSearchMemberUserID()) && IMService.matches(m.getUserID(), k, and))
                    || ((cloud || p.isSearchMemberNickName()) && IMService.matches(service.user(m.getUserID()).getNickName(), k, and))
                    || ((cloud || p.isSearchMemberNameCard()) && IMService.matches(m.getNameCard(), k, and))
                    || ((cloud || p.isSearchMemberRemark()) && IMService.matches(m.getFriendRemark(), k, and))) {
                found.add(m);
            }
        }
        return found;
    }

    /** Members of the joined groups (or of the given groups) whose ID or names hold a keyword. */
    public void searchGroupMembers(V2TIMGroupMemberSearchParam param, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        Map<String, List<V2TIMGroupMemberInfo>> result = new HashMap<>();
        synchronized (service) {
            for (IMService.Group g : service.groups.values()) {
                if (!g.members.containsKey(me)) continue;
                List<String> ids = param.getGroupIDList();
                if (ids != null && !ids.isEmpty() && !ids.contains(g.info.getGroupID())) continue;
                List<V2TIMGroupMemberFullInfo> found = findMembers(g, param, false, false);
                if (!found.isEmpty()) result.put(g.info.getGroupID(), new ArrayList<>(found));
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void searchCloudGroupMembers(V2TIMGroupMemberSearchParam param, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        boolean and = param.getKeywordListMatchType() == V2TIMMessageSearchParam.V2TIM_KEYWORD_LIST_MATCH_TYPE_AND;
        List<V2TIMGroupMemberSearchResultItem> items = new ArrayList<>();
        int total = 0;
        synchronized (service) {
            for (IMService.Group g : service.groups.values()) {
                if (!g.members.containsKey(me)) continue;
                List<String> ids = param.getGroupIDList();
                if (ids != null && !ids.isEmpty() && !ids.contains(g.info.getGroupID())) continue;
                List<V2TIMGroupMemberFullInfo> found = findMembers(g, param, and, true);
                if (!found.isEmpty()) {
                    V2TIMGroupMemberSearchResultItem item = new V2TIMGroupMemberSearchResultItem();
                    item.setGroupID(g.info.getGroupID());
                    item.setGroupMemberInfoList(found);
                    items.add(item);
                    total += found.size();
                }
            }
        }
        // All matches come back in one answer, marked finished and with an empty cursor, whereas
        // the SDK's cloud member search pages its results by count and cursor.
        V2TIMGroupMemberSearchResult result = new V2TIMGroupMemberSearchResult();
        result.setGroupMemberSearchResultItems(items);
        result.setTotalCount(total);
        result.setFinished(true);
        result.setSearchCursor("");
        if (callback != null) callback.onSuccess(result);
    }
}
