// Stand-in for the IM SDK (com.tencent.imsdk.v2), which is a native library talking to a cloud
// service and cannot run here: the logged-in user's conversations in the in-memory IM service
// (see IMService), called members only.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Lists conversations; pins, drafts, marks, unread counts and deletion. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class V2TIMConversationManager {
    private final V2TIMManager manager;
    private final IMService service;
    final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
        this.service = manager.service;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** Tells the logged-in user's listeners that one of their conversations changed. */
    void notifyChanged(String user, String conversationID) {
        if (user == null || !user.equals(manager.getLoginUser())) return;
        V2TIMConversation conv;
        long total;
        synchronized (service) {
            IMService.Conv c = service.conversationsOf(user).get(conversationID);
            if (c == null) return;
            conv = service.toConversation(user, c);
            total = service.totalUnread(user);
        }
        List<V2TIMConversation> list = Collections.singletonList(conv);
        for (V2TIMConversationListener l : listeners) {
            l.onConversationChanged(new ArrayList<>(list));
            l.onTotalUnreadMessageCountChanged(total);
        }
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        V2TIMConversationResult result = new V2TIMConversationResult();
        synchronized (service) {
            List<IMService.Conv> all = new ArrayList<>();
            for (IMService.Conv c : service.sortedConversations(me)) {
                if (c.lastMessage != null || c.draft != null || c.conversationID.startsWith("group_")) all.add(c);
            }
            int start = (int) Math.min(nextSeq, all.size());
            int end = (int) Math.min(all.size(), (long) start + Math.max(count, 1));
            for (int i = start; i < end; i++) result.getConversationList().add(service.toConversation(me, all.get(i)));
            result.setNextSeq(end);
            result.setFinished(end >= all.size());
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void getConversation(String conversationID, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        V2TIMConversation conv;
        synchronized (service) {
            conv = service.toConversation(me, service.conv(me, conversationID));
        }
        if (callback != null) callback.onSuccess(conv);
    }

    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMConversation> result = new ArrayList<>();
        synchronized (service) {
            for (String id : conversationIDList) result.add(service.toConversation(me, service.conv(me, id)));
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        long total;
        synchronized (service) {
            total = service.totalUnread(me);
        }
        if (callback != null) callback.onSuccess(total);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            service.conversationsOf(me).remove(conversationID);
        }
        for (V2TIMConversationListener l : listeners) l.onConversationDeleted(new ArrayList<>(Collections.singletonList(conversationID)));
        if (callback != null) callback.onSuccess();
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        update(conversationID, callback, c -> c.pinned = isPinned);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        update(conversationID, callback, c -> {
            c.draft = draftText == null || draftText.isEmpty() ? null : draftText;
            c.draftTime = c.draft == null ? 0 : service.now();
            if (c.draft != null) c.orderKey = c.draftTime;
        });
    }

    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        update(conversationID, callback, c -> {
            c.unreadCount = 0;
            c.markList.remove(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_UNREAD);
            c.groupAtInfoList.clear();
        });
    }

    public void markConversation(List<String> conversationIDList, long markType, boolean enableMark,
                                 V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        synchronized (service) {
            for (String id : conversationIDList) {
                IMService.Conv c = service.conv(me, id);
                c.markList.remove(markType);
                if (enableMark) c.markList.add(markType);
                V2TIMConversationOperationResult r = new V2TIMConversationOperationResult();
                r.setConversationID(id);
                results.add(r);
            }
        }
        for (String id : conversationIDList) notifyChanged(me, id);
        if (callback != null) callback.onSuccess(results);
    }

    private void update(String conversationID, V2TIMCallback callback, java.util.function.Consumer<IMService.Conv> change) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            change.accept(service.conv(me, conversationID));
        }
        notifyChanged(me, conversationID);
        if (callback != null) callback.onSuccess();
    }

    /** The logged-in user's conversation groups, by name. */
    public void getConversationGroupList(V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<String> names;
        synchronized (service) {
            names = new ArrayList<>(groupsOf(me).keySet());
        }
        if (callback != null) callback.onSuccess(names);
    }

    public void createConversationGroup(String groupName, List<String> conversationIDList, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            if (groupName == null || groupName.isEmpty() || groupsOf(me).containsKey(groupName)) {
                if (callback != null) callback.onError(IMService.ERR_INVALID_PARAMETERS, "invalid or existing group name");
                return;
            }
            groupsOf(me).put(groupName, new ArrayList<>());
        }
        addConversationsToGroup(groupName, conversationIDList, callback);
    }

    public void deleteConversationGroup(String groupName, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            List<String> ids = groupsOf(me).remove(groupName);
            if (ids != null) for (String id : ids) service.conv(me, id).groupList.remove(groupName);
        }
        if (callback != null) callback.onSuccess();
    }

    public void renameConversationGroup(String oldName, String newName, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        synchronized (service) {
            java.util.Map<String, List<String>> groups = groupsOf(me);
            if (!groups.containsKey(oldName) || groups.containsKey(newName)) {
                if (callback != null) callback.onError(IMService.ERR_INVALID_PARAMETERS, "invalid group name");
                return;
            }
            List<String> ids = groups.remove(oldName);
            groups.put(newName, ids);
            for (String id : ids) {
                List<String> names = service.conv(me, id).groupList;
                names.set(names.indexOf(oldName), newName);
            }
        }
        if (callback != null) callback.onSuccess();
    }

    public void addConversationsToGroup(String groupName, List<String> conversationIDList, V2TIMValueCallback callback) {
        changeGroup(groupName, conversationIDList, true, callback);
    }

    public void deleteConversationsFromGroup(String groupName, List<String> conversationIDList, V2TIMValueCallback callback) {
        changeGroup(groupName, conversationIDList, false, callback);
    }

    private void changeGroup(String groupName, List<String> ids, boolean add, V2TIMValueCallback callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        synchronized (service) {
            List<String> members = groupsOf(me).get(groupName);
            if (members == null) {
                if (callback != null) callback.onError(IMService.ERR_INVALID_PARAMETERS, "no such group");
                return;
            }
            for (String id : ids == null ? new ArrayList<String>() : ids) {
                IMService.Conv c = service.conv(me, id);
                members.remove(id);
                c.groupList.remove(groupName);
                if (add) {
                    members.add(id);
                    c.groupList.add(groupName);
                }
                V2TIMConversationOperationResult r = new V2TIMConversationOperationResult();
                r.setConversationID(id);
                results.add(r);
            }
        }
        if (callback != null) callback.onSuccess(results);
    }

    private java.util.Map<String, List<String>> groupsOf(String user) {
        return service.conversationGroups.computeIfAbsent(user, k -> new java.util.LinkedHashMap<>());
    }
}
