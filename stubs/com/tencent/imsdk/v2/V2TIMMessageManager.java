// Stand-in for the IM SDK (com.tencent.imsdk.v2), which is a native library talking to a cloud
// service and cannot run here: messages of the in-memory IM service (see IMService), called
// members only. Files are not uploaded: a message keeps the local path it was made from.
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Makes, sends, lists, deletes and searches messages; read receipts and reactions. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class V2TIMMessageManager {
    private final V2TIMManager manager;
    private final IMService service;
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
        this.service = manager.service;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    private V2TIMMessage newMessage(int elemType) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = elemType;
        msg.msgID = service.nextMessageID();
        msg.sender = manager.getLoginUser();
        return msg;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem();
        msg.textElem.setText(text);
        return msg;
    }

    /** A text message to a group that mentions the members named in atUserList. */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage msg = createTextMessage(text);
        msg.groupAtUserList = IMService.copy(atUserList);
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        msg.customElem = new V2TIMCustomElem();
        msg.customElem.setData(data);
        msg.customElem.setDescription(description);
        msg.customElem.setExtension(extension);
        return msg;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        int width = 0;
        int height = 0;
        try {
            android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeFile(imagePath, o);
            width = Math.max(o.outWidth, 0);
            height = Math.max(o.outHeight, 0);
        } catch (RuntimeException ignored) {
            // size stays unknown
        }
        msg.imageElem = new V2TIMImageElem(imagePath, msg.msgID, width, height, (int) new File(imagePath).length());
        return msg;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        msg.soundElem = new V2TIMSoundElem();
        msg.soundElem.setPath(soundPath);
        msg.soundElem.setUUID(msg.msgID);
        msg.soundElem.setDuration(duration);
        msg.soundElem.setDataSize((int) new File(soundPath).length());
        return msg;
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        msg.videoElem = new V2TIMVideoElem();
        msg.videoElem.setVideoPath(videoFilePath);
        msg.videoElem.setVideoUUID(msg.msgID);
        msg.videoElem.setVideoSize((int) new File(videoFilePath).length());
        msg.videoElem.setDuration(duration);
        msg.videoElem.setSnapshotPath(snapshotPath);
        msg.videoElem.setSnapshotUUID(msg.msgID + "-snapshot");
        return msg;
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FILE);
        msg.fileElem = new V2TIMFileElem();
        msg.fileElem.setPath(filePath);
        msg.fileElem.setFileName(fileName);
        msg.fileElem.setUUID(msg.msgID);
        msg.fileElem.setFileSize((int) new File(filePath).length());
        return msg;
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE);
        msg.faceElem = new V2TIMFaceElem();
        msg.faceElem.setIndex(index);
        msg.faceElem.setData(data);
        return msg;
    }

    public V2TIMMessage createMergerMessage(List<V2TIMMessage> messageList, String title, List<String> abstractList, String compatibleText) {
        if (messageList == null || messageList.isEmpty()) return null;
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_MERGER);
        msg.mergerElem = new V2TIMMergerElem();
        msg.mergerElem.setTitle(title);
        msg.mergerElem.setAbstractList(IMService.copy(abstractList));
        msg.mergerElem.setMessageList(new ArrayList<>(messageList));
        return msg;
    }

    public V2TIMMessage createForwardMessage(V2TIMMessage message) {
        if (message == null) return null;
        V2TIMMessage msg = newMessage(message.elemType);
        msg.textElem = message.textElem;
        msg.customElem = message.customElem;
        msg.imageElem = message.imageElem;
        msg.soundElem = message.soundElem;
        msg.videoElem = message.videoElem;
        msg.fileElem = message.fileElem;
        msg.faceElem = message.faceElem;
        msg.mergerElem = message.mergerElem;
        msg.cloudCustomData = message.cloudCustomData;
        return msg;
    }

    /**
     * Sends a message to a user (receiver) or a group (groupID): it is stored once, shows in the
     * conversation of each side, and raises the unread count of everyone but the sender; in a group,
     * each member it mentions (createTextAtMessage) has it noted as an @ of theirs until they read it.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // priority and onlineUserOnly are not read in this stub, so every message is stored and
        // counted as unread; in the real SDK a message sent with onlineUserOnly is neither kept in
        // history nor counted as unread.
        String me = manager.getLoginUser();
        if (me == null) {
            if (callback != null) callback.onError(IMService.ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        boolean toGroup = groupID != null && !groupID.isEmpty();
        if (message == null || (!toGroup && (receiver == null || receiver.isEmpty()))) {
            if (callback != null) callback.onError(IMService.ERR_INVALID_PARAMETERS, "invalid receiver");
            return null;
        }
        List<String> receivers = new ArrayList<>();
        synchronized (service) {
            if (toGroup) {
                IMService.Group g = service.groups.get(groupID);
                if (g == null || !g.members.containsKey(me)) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    if (callback != null) callback.onError(IMService.ERR_GROUP_NOT_FOUND, "not a member of the group");
                    return message.msgID;
                }
                V2TIMGroupMemberFullInfo self = g.members.get(me);
                if ((g.info.isAllMuted() && self.getRole() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER)
                        || self.getMuteUntil() > manager.getServerTime()) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    if (callback != null) callback.onError(10017, "muted in the group");
                    return message.msgID;
                }
                receivers.addAll(g.members.keySet());
                message.groupID = groupID;
            } else {
                if (service.blacklistOf(receiver).contains(me)) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    if (callback != null) callback.onError(IMService.ERR_IN_BLACKLIST, "blocked by the receiver");
                    return message.msgID;
                }
                service.user(receiver);
                receivers.add(me);
                if (!receiver.equals(me)) receivers.add(receiver);
                message.userID = receiver;
            }
            V2TIMUserFullInfo sender = service.user(me);
            message.sender = me;
            message.nickName = sender.getNickName();
            message.faceUrl = sender.getFaceUrl();
            message.timestamp = service.now();
            // The push info is only kept on the message here; the real SDK uses it to push the
            // message to receivers who are offline.
            message.offlinePushInfo = offlinePushInfo;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            String key = toGroup ? "group_" + groupID : "c2c_" + receiver;
            List<V2TIMMessage> store = service.messagesOf(me, key);
            message.seq = store.size() + 1;
            store.add(message);
            for (String user : receivers) {
                IMService.Conv c = service.conv(user, IMService.conversationIDOf(message, user));
                c.lastMessage = message;
                c.orderKey = message.timestamp;
                c.markList.remove(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_HIDE);
                if (!user.equals(me) && !message.excludedFromUnreadCount) c.unreadCount++;
                if (toGroup && !user.equals(me) && message.groupAtUserList != null && message.groupAtUserList.contains(user)) {
                    V2TIMGroupAtInfo at = new V2TIMGroupAtInfo();
                    at.setSeq(message.seq);
                    at.setAtType(V2TIMGroupAtInfo.TIM_AT_ME);
                    c.groupAtInfoList.add(at);
                }
            }
        }
        if (callback != null) {
            callback.onProgress(100);
            callback.onSuccess(message);
        }
        V2TIMManager.getConversationManager().notifyChanged(me, IMService.conversationIDOf(message, me));
        return message.msgID;
    }

    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        // Cloud and local get types read the same in-memory store here, and lastMsgSeq is not
        // read; the real SDK fetches cloud pages from the server and can anchor a group page on
        // lastMsgSeq.
        String convID = option.getGroupID() != null ? "group_" + option.getGroupID() : "c2c_" + option.getUserID();
        List<V2TIMMessage> all;
        synchronized (service) {
            all = new ArrayList<>(service.messagesOf(me, convID));
        }
        List<V2TIMMessage> filtered = new ArrayList<>();
        for (V2TIMMessage m : all) {
            if (m.status == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) continue;
            List<Integer> types = option.getMessageTypeList();
            if (types != null && !types.isEmpty() && !types.contains(m.elemType)) continue;
            filtered.add(m);
        }
        int anchor = -1;
        if (option.getLastMsg() != null) {
            for (int i = 0; i < filtered.size(); i++) {
                if (filtered.get(i).msgID.equals(option.getLastMsg().msgID)) anchor = i;
            }
        }
        int count = option.getCount() > 0 ? option.getCount() : 20;
        List<V2TIMMessage> page = new ArrayList<>();
        boolean newer = option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG_LIST
                || option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG_LIST;
        if (newer) {
            // oldest first, after the anchor
            for (int i = anchor + 1; i < filtered.size() && page.size() < count; i++) page.add(filtered.get(i));
        } else {
            // newest first, before the anchor
            int from = option.getLastMsg() == null ? filtered.size() - 1 : anchor - 1;
            for (int i = from; i >= 0 && page.size() < count; i--) page.add(filtered.get(i));
        }
        if (callback != null) callback.onSuccess(page);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            for (V2TIMMessage m : messages) m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
        }
        if (callback != null) callback.onSuccess();
    }

    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            // This stub does not check who sent the message or how old it is; the real SDK refuses
            // to revoke a message that is older than its time limit.
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        }
        for (V2TIMAdvancedMsgListener l : listeners) l.onRecvMessageRevoked(msg.msgID);
        if (callback != null) callback.onSuccess();
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        clearHistory("c2c_" + userID, callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        clearHistory("group_" + groupID, callback);
    }

    private void clearHistory(String conversationID, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            for (V2TIMMessage m : service.messagesOf(me, conversationID)) m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
            IMService.Conv c = service.conv(me, conversationID);
            c.lastMessage = null;
            c.unreadCount = 0;
        }
        V2TIMManager.getConversationManager().notifyChanged(me, conversationID);
        if (callback != null) callback.onSuccess();
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_" + userID, 0, 0, callback);
    }

    public void sendMessageReadReceipts(List<V2TIMMessage> messageList, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            for (V2TIMMessage m : messageList) {
                if (!me.equals(m.sender)) {
                    m.peerRead = true;
                    m.read = true;
                    service.readers.computeIfAbsent(m.msgID, k -> new java.util.LinkedHashSet<>()).add(me);
                }
            }
        }
        if (callback != null) callback.onSuccess();
    }

    /** A page of the group's members (the sender aside) who have read (filter 0) or not read (1) a message. */
    public void getGroupMessageReadMemberList(V2TIMMessage message, int filter, long nextSeq, int count,
                                              V2TIMValueCallback callback) {
        if (!manager.isLoggedIn(callback)) return;
        V2TIMGroupMessageReadMemberList result = new V2TIMGroupMessageReadMemberList();
        synchronized (service) {
            IMService.Group g = message.groupID == null ? null : service.groups.get(message.groupID);
            if (g == null) {
                if (callback != null) callback.onError(IMService.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            java.util.Set<String> read = service.readers.getOrDefault(message.msgID, new java.util.LinkedHashSet<>());
            List<V2TIMGroupMemberInfo> all = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo m : g.members.values()) {
                if (m.getUserID().equals(message.sender)) continue;
                if (read.contains(m.getUserID()) == (filter == 0)) all.add(m);
            }
            int start = (int) Math.min(nextSeq, all.size());
            int end = Math.min(all.size(), start + Math.max(count, 1));
            result.setMemberInfoList(new ArrayList<>(all.subList(start, end)));
            result.setNextSeq(end);
            result.setFinished(end >= all.size());
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void addMessageReaction(V2TIMMessage message, String reactionID, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            List<String> users = service.reactions.computeIfAbsent(message.msgID, k -> new LinkedHashMap<>())
                    .computeIfAbsent(reactionID, k -> new ArrayList<>());
            if (!users.contains(me)) users.add(me);
        }
        if (callback != null) callback.onSuccess();
    }

    public void removeMessageReaction(V2TIMMessage message, String reactionID, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            Map<String, List<String>> map = service.reactions.get(message.msgID);
            if (map != null && map.get(reactionID) != null) map.get(reactionID).remove(me);
        }
        if (callback != null) callback.onSuccess();
    }

    /** A page of the users who gave a message one reaction. */
    public void getAllUserListOfMessageReaction(V2TIMMessage message, String reactionID, int nextSeq, int count,
                                                V2TIMValueCallback callback) {
        if (!manager.isLoggedIn(callback)) return;
        V2TIMMessageReactionUserResult result = new V2TIMMessageReactionUserResult();
        synchronized (service) {
            Map<String, List<String>> map = service.reactions.get(message.msgID);
            List<String> users = map == null || map.get(reactionID) == null ? new ArrayList<>() : map.get(reactionID);
            int start = Math.min(nextSeq, users.size());
            int end = Math.min(users.size(), start + Math.max(count, 1));
            for (String id : users.subList(start, end)) result.getUserInfoList().add(service.user(id));
            result.setNextSeq(end);
            result.setFinished(end >= users.size());
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void getMessageReactions(List<V2TIMMessage> messageList, int maxUserCountPerReaction,
                                    V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        List<V2TIMMessageReactionResult> result = new ArrayList<>();
        synchronized (service) {
            for (V2TIMMessage m : messageList) {
                V2TIMMessageReactionResult r = new V2TIMMessageReactionResult();
                r.setMessageID(m.msgID);
                Map<String, List<String>> map = service.reactions.get(m.msgID);
                if (map != null) {
                    for (Map.Entry<String, List<String>> e : map.entrySet()) {
                        if (e.getValue().isEmpty()) continue;
                        V2TIMMessageReaction reaction = new V2TIMMessageReaction();
                        reaction.setReactionID(e.getKey());
                        reaction.setTotalUserCount(e.getValue().size());
                        reaction.setReactedByMyself(e.getValue().contains(me));
                        List<V2TIMUserInfo> users = new ArrayList<>();
                        for (String id : e.getValue()) {
                            if (users.size() >= maxUserCountPerReaction) break;
                            users.add(service.user(id));
                        }
                        reaction.setPartialUserList(users);
                        r.getReactionList().add(reaction);
                    }
                }
                result.add(r);
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    /** Searches the text of the logged-in user's messages, grouped by conversation. */
    public void searchLocalMessages(V2TIMMessageSearchParam param, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        boolean all = param.getKeywordListMatchType() == V2TIMMessageSearchParam.V2TIM_KEYWORD_LIST_MATCH_TYPE_AND;
        LinkedHashMap<String, List<V2TIMMessage>> byConversation = new LinkedHashMap<>();
        synchronized (service) {
            for (IMService.Conv c : service.sortedConversations(me)) {
                if (param.getConversationID() != null && !param.getConversationID().isEmpty()
                        && !param.getConversationID().equals(c.conversationID)) continue;
                for (V2TIMMessage m : service.messagesOf(me, c.conversationID)) {
                    if (m.status == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) continue;
                    List<Integer> types = param.getMessageTypeList();
                    if (types != null && !types.isEmpty() && !types.contains(m.elemType)) continue;
                    List<String> senders = param.getSenderUserIDList();
                    if (senders != null && !senders.isEmpty() && !senders.contains(m.sender)) continue;
                    List<String> keywords = param.getKeywordList();
                    if (keywords != null && !keywords.isEmpty() && !IMService.matches(IMService.textOf(m), keywords, all)) continue;
                    byConversation.computeIfAbsent(c.conversationID, k -> new ArrayList<>()).add(m);
                }
            }
        }
        V2TIMMessageSearchResult result = new V2TIMMessageSearchResult();
        int total = 0;
        List<V2TIMMessageSearchResultItem> items = new ArrayList<>();
        for (Map.Entry<String, List<V2TIMMessage>> e : byConversation.entrySet()) {
            V2TIMMessageSearchResultItem item = new V2TIMMessageSearchResultItem();
            item.setConversationID(e.getKey());
            item.setMessageCount(e.getValue().size());
            item.setMessageList(e.getValue());
            V2TIMConversation conv;
            synchronized (service) {
                conv = service.toConversation(me, service.conv(me, e.getKey()));
            }
            item.setConversationShowName(conv.getShowName());
            item.setConversationFaceURL(conv.getFaceUrl());
            items.add(item);
            total += e.getValue().size();
        }
        int start = param.getSearchCursor() != null ? V2TIMManager.parseCursor(param.getSearchCursor()) : param.getPageIndex() * Math.max(param.getPageSize(), 0);
        int size = param.getSearchCount() > 0 ? param.getSearchCount() : (param.getPageSize() > 0 ? param.getPageSize() : items.size());
        int end = (int) Math.min(items.size(), (long) start + size);
        result.setMessageSearchResultItems(new ArrayList<>(items.subList(Math.min(start, end), end)));
        result.setTotalCount(param.getConversationID() != null && !param.getConversationID().isEmpty() ? total : byConversation.size());
        result.setSearchCursor(end >= items.size() ? "" : String.valueOf(end));
        if (callback != null) callback.onSuccess(result);
    }

    public void searchCloudMessages(V2TIMMessageSearchParam param, V2TIMValueCallback callback) {
        // Both searches read the same in-memory messages in this stub; the real SDK answers a
        // cloud search from the service's copy of the messages.
        searchLocalMessages(param, callback);
    }

    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            for (String id : userIDList) {
                service.c2cReceiveOpts.put(me + "|" + id, opt);
                IMService.Conv c = service.conversationsOf(me).get("c2c_" + id);
                if (c != null) c.recvOpt = opt;
            }
        }
        for (String id : userIDList) V2TIMManager.getConversationManager().notifyChanged(me, "c2c_" + id);
        if (callback != null) callback.onSuccess();
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMReceiveMessageOptInfo> result = new ArrayList<>();
        synchronized (service) {
            for (String id : userIDList) {
                V2TIMReceiveMessageOptInfo info = new V2TIMReceiveMessageOptInfo();
                info.setUserID(id);
                Integer opt = service.c2cReceiveOpts.get(me + "|" + id);
                info.setC2CReceiveMessageOpt(opt == null ? 0 : opt);
                result.add(info);
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            IMService.Group g = service.groups.get(groupID);
            if (g == null) {
                if (callback != null) callback.onError(IMService.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            service.conv(me, "group_" + groupID).recvOpt = opt;
        }
        V2TIMManager.getConversationManager().notifyChanged(me, "group_" + groupID);
        if (callback != null) callback.onSuccess();
    }
}
