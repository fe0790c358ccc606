// Stand-in for the IM SDK (com.tencent.imsdk.v2), which is a native library talking to a cloud
// service and cannot run here: the logged-in user's conversations in the in-memory IM service
// (see IMService), called members only.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Lists conversations; pins, drafts, marks, unread counts and deletion. */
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

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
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

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        V2TIMConversationResult result = new V2TIMConversationResult();
        synchronized (service) {
            List<IMService.Conv> all = new ArrayList<>();
            for (IMService.Conv c : service.sortedConversations(me)) {
                if (c.lastMessage != null || c.draft != null || c.conversationID.startsWith("group_")) all.add(c);
            }
            int start = (int) Math.min(nextSeq, all.size());
            int end = Math.min(all.size(), start + Math.max(count, 1));
            for (int i = start; i < end; i++) result.getConversationList().add(service.toConversation(me, all.get(i)));
            result.setNextSeq(end);
            result.setFinished(end >= all.size());
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        V2TIMConversation conv;
        synchronized (service) {
            conv = service.toConversation(me, service.conv(me, conversationID));
        }
        if (callback != null) callback.onSuccess(conv);
    }

    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        String me = manager.getLoginUser();
        if (!manager.isLoggedIn(callback)) return;
        List<V2TIMConversation> result = new ArrayList<>();
        synchronized (service) {
            for (String id : conversationIDList) result.add(service.toConversation(me, service.conv(me, id)));
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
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
        });
    }

    public void markConversation(List<String> conversationIDList, long markType, boolean enableMark,
                                 V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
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
}
