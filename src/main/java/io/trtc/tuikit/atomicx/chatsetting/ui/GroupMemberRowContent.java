package io.trtc.tuikit.atomicx.chatsetting.ui;

import Z.l;

import e8.a_2;
import e8.c_2;
import e8.e_2;

import io.trtc.tuikit.atomicxcore.api.contact.GroupMember;
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole;
import io.trtc.tuikit.atomicxcore.api.contact.GroupType;

// Recomposition entry for the group actions (kind 0) or a member row (kind 1).
public final class GroupMemberRowContent implements e_2 {
    public final int kind;
    /**
     * subject holds a GroupType for kind 0 and a GroupMember for kind 1.
     */
    public final Object subject;
    public final boolean selected;
    public final boolean editable;
    public final GroupMemberRole role;
    /**
     * primaryAction and secondaryAction hold a_2 values for kind 0 and c_2 values for kind 1;
     * invoke casts them back.
     */
    public final P7.e_2 primaryAction;
    public final P7.e_2 secondaryAction;
    public final int changed;

    /**
     * Kind 0 constructor for the group actions. selected and editable come before the group type,
     * the order restartGroupActions takes.
     */
    public GroupMemberRowContent(boolean selected, boolean editable, GroupType subject, GroupMemberRole role, a_2 primaryAction, a_2 secondaryAction, int changed) {
        this.kind = 0;
        this.selected = selected;
        this.editable = editable;
        this.subject = subject;
        this.role = role;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                l composer = (l) obj;
                int flags = (Integer) obj2;
                return GroupChatSettingKt.restartGroupActions(this.selected, this.editable, (GroupType) this.subject, this.role, (a_2) this.primaryAction, (a_2) this.secondaryAction, this.changed, composer, flags);
            default:
                l composer2 = (l) obj;
                int flags2 = (Integer) obj2;
                // The member row passes subject first, matching restartMemberRow's parameter
                // order.
                return GroupMemberListKt.restartMemberRow((GroupMember) this.subject, this.selected, this.editable, this.role, (c_2) this.primaryAction, (c_2) this.secondaryAction, this.changed, composer2, flags2);
        }
    }

    /**
     * Kind 1 constructor. The GroupMember-first parameter list is what separates this overload
     * from the kind 0 one.
     */
    public GroupMemberRowContent(GroupMember subject, boolean selected, boolean editable, GroupMemberRole role, c_2 primaryAction, c_2 secondaryAction, int changed) {
        this.kind = 1;
        this.subject = subject;
        this.selected = selected;
        this.editable = editable;
        this.role = role;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }
}
