// Stand-in for the IM SDK (com.tencent.imsdk.v2), which is a native library talking to a cloud
// service and cannot run here. This is the in-memory service behind the V2TIM managers: it keeps
// users, friends, friend requests, blacklists, groups, members, messages and each user's
// conversations, for every user of the process, so two users logged in one after the other talk
// to each other. Only the logged-in user's listeners are told of changes.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class IMService {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_USER_NOT_FOUND = 6013;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_IN_BLACKLIST = 20007;

    /** A user's state of one conversation. */
    static final class Conv {
        String conversationID;
        int unreadCount;
        boolean pinned;
        String draft;
        long draftTime;
        int recvOpt;
        long orderKey;
        V2TIMMessage lastMessage;
        final List<Long> markList = new ArrayList<>();
        final List<String> groupList = new ArrayList<>();
        final List<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>();
    }

    /** A group and its members. */
    static final class Group {
        V2TIMGroupInfo info;
        final LinkedHashMap<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
        final Map<String, String> attributes = new HashMap<>();
    }

    final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    final Map<String, LinkedHashMap<String, V2TIMFriendInfo>> friends = new HashMap<>();
    final Map<String, List<V2TIMFriendApplication>> friendApplications = new HashMap<>();
    final Map<String, Integer> friendApplicationUnread = new HashMap<>();
    /** The remark a requester gave the user they asked, kept until the request is answered: "from|to" -> remark. */
    final Map<String, String> requestRemarks = new HashMap<>();
    final Map<String, LinkedHashSet<String>> blacklists = new HashMap<>();
    final Map<String, Integer> c2cReceiveOpts = new HashMap<>();
    final LinkedHashMap<String, Group> groups = new LinkedHashMap<>();
    final List<V2TIMGroupApplication> groupApplications = new ArrayList<>();
    final Map<String, Integer> groupApplicationUnread = new HashMap<>();
    final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    final Map<String, LinkedHashMap<String, Conv>> conversations = new HashMap<>();
    final Map<String, Map<String, List<String>>> reactions = new HashMap<>();
    /** The users who sent a read receipt for a message: msgID -> user IDs. */
    final Map<String, LinkedHashSet<String>> readers = new HashMap<>();
    final Map<String, Map<String, List<String>>> conversationGroups = new HashMap<>();
    private long clock;
    private long messageCounter;
    private long groupCounter;

    /** Seconds since the epoch, never going back and rising by at least one per message. */
    synchronized long now() {
        long t = System.currentTimeMillis() / 1000;
        clock = Math.max(clock + 1, t);
        return clock;
    }

    synchronized String nextMessageID() {
        return "msg-" + (++messageCounter);
    }

    synchronized String nextGroupID() {
        return "group" + (++groupCounter);
    }

    V2TIMUserFullInfo user(String userID) {
        V2TIMUserFullInfo info = users.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.setUserID(userID);
            info.setAllowType(1);
            users.put(userID, info);
        }
        return info;
    }

    LinkedHashMap<String, V2TIMFriendInfo> friendsOf(String userID) {
        return friends.computeIfAbsent(userID, k -> new LinkedHashMap<>());
    }

    List<V2TIMFriendApplication> applicationsOf(String userID) {
        return friendApplications.computeIfAbsent(userID, k -> new ArrayList<>());
    }

    LinkedHashSet<String> blacklistOf(String userID) {
        return blacklists.computeIfAbsent(userID, k -> new LinkedHashSet<>());
    }

    LinkedHashMap<String, Conv> conversationsOf(String userID) {
        return conversations.computeIfAbsent(userID, k -> new LinkedHashMap<>());
    }

    Conv conv(String userID, String conversationID) {
        LinkedHashMap<String, Conv> map = conversationsOf(userID);
        Conv c = map.get(conversationID);
        if (c == null) {
            c = new Conv();
            c.conversationID = conversationID;
            if (conversationID.startsWith("c2c_")) {
                Integer opt = c2cReceiveOpts.get(userID + "|" + conversationID.substring(4));
                c.recvOpt = opt == null ? 0 : opt;
            }
            map.put(conversationID, c);
        }
        return c;
    }

    /** The key of the message store of a conversation, the same for both sides of a one-to-one chat. */
    static String storeKey(String me, String conversationID) {
        if (conversationID.startsWith("group_")) return conversationID;
        String peer = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
        return me.compareTo(peer) < 0 ? "c2c_" + me + "|" + peer : "c2c_" + peer + "|" + me;
    }

    List<V2TIMMessage> messagesOf(String me, String conversationID) {
        return messages.computeIfAbsent(storeKey(me, conversationID), k -> new ArrayList<>());
    }

    /** The conversation ID under which a user sees a message. */
    static String conversationIDOf(V2TIMMessage msg, String viewer) {
        if (msg.groupID != null) return "group_" + msg.groupID;
        return "c2c_" + (viewer.equals(msg.sender) ? msg.userID : msg.sender);
    }

    V2TIMConversation toConversation(String userID, Conv c) {
        V2TIMConversation v = new V2TIMConversation();
        v.setConversationID(c.conversationID);
        if (c.conversationID.startsWith("group_")) {
            String groupID = c.conversationID.substring(6);
            v.setType(V2TIMConversation.V2TIM_GROUP);
            v.setGroupID(groupID);
            Group g = groups.get(groupID);
            if (g != null) {
                v.setGroupType(g.info.getGroupType());
                v.setShowName(g.info.getGroupName());
                v.setFaceUrl(g.info.getFaceUrl());
            }
            v.setShowName(v.getShowName() == null ? groupID : v.getShowName());
        } else {
            String peer = c.conversationID.substring(4);
            v.setType(V2TIMConversation.V2TIM_C2C);
            v.setUserID(peer);
            V2TIMUserFullInfo info = user(peer);
            V2TIMFriendInfo friend = friendsOf(userID).get(peer);
            String remark = friend == null ? null : friend.getFriendRemark();
            String name = remark != null && !remark.isEmpty() ? remark : info.getNickName();
            v.setShowName(name == null || name.isEmpty() ? peer : name);
            v.setFaceUrl(info.getFaceUrl());
        }
        v.setRecvOpt(c.recvOpt);
        v.setUnreadCount(c.unreadCount);
        v.setLastMessage(c.lastMessage);
        v.setDraftText(c.draft);
        v.setDraftTimestamp(c.draftTime);
        v.setPinned(c.pinned);
        v.setOrderKey(c.orderKey);
        v.setMarkList(new ArrayList<>(c.markList));
        v.setConversationGroupList(new ArrayList<>(c.groupList));
        v.setGroupAtInfoList(new ArrayList<>(c.groupAtInfoList));
        return v;
    }

    /** The conversations of a user, pinned first, then the latest first. */
    List<Conv> sortedConversations(String userID) {
        List<Conv> list = new ArrayList<>(conversationsOf(userID).values());
        list.sort((a, b) -> {
            if (a.pinned != b.pinned) return a.pinned ? -1 : 1;
            return Long.compare(b.orderKey, a.orderKey);
        });
        return list;
    }

    long totalUnread(String userID) {
        long total = 0;
        for (Conv c : conversationsOf(userID).values()) {
            if (c.recvOpt == 0) total += c.unreadCount;
        }
        return total;
    }

    boolean isFriend(String userID, String other) {
        return friendsOf(userID).containsKey(other);
    }

    V2TIMFriendInfo friendInfo(String owner, String friendID) {
        V2TIMFriendInfo info = friendsOf(owner).get(friendID);
        if (info == null) {
            info = new V2TIMFriendInfo();
            info.setUserID(friendID);
        }
        info.setUserProfile(user(friendID));
        return info;
    }

    V2TIMGroupMemberFullInfo member(String groupID, String userID) {
        Group g = groups.get(groupID);
        return g == null ? null : g.members.get(userID);
    }

    V2TIMGroupMemberFullInfo newMember(String userID, int role) {
        V2TIMGroupMemberFullInfo m = new V2TIMGroupMemberFullInfo();
        V2TIMUserFullInfo info = user(userID);
        m.setUserID(userID);
        m.setNickName(info.getNickName());
        m.setFaceUrl(info.getFaceUrl());
        m.setRole(role);
        m.setJoinTime(now());
        return m;
    }

    static boolean matches(String text, List<String> keywords, boolean all) {
        if (text == null || keywords == null || keywords.isEmpty()) return false;
        String lower = text.toLowerCase();
        boolean any = false;
        for (String k : keywords) {
            boolean hit = k != null && !k.isEmpty() && lower.contains(k.toLowerCase());
            if (all && !hit) return false;
            any |= hit;
        }
        return any;
    }

    static String textOf(V2TIMMessage msg) {
        if (msg.textElem != null) return msg.textElem.getText();
        if (msg.fileElem != null) return msg.fileElem.getFileName();
        if (msg.mergerElem != null) return msg.mergerElem.getTitle();
        if (msg.customElem != null) return msg.customElem.getDescription();
        return null;
    }

    static <T> List<T> copy(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
