/*
 * Captures the arguments for either the group actions block or a single group member row, and
 * replays them into the matching restart function when invoked with a Composer and an Integer flag
 * value. subject and the two action fields are loosely typed because their types differ by kind: a
 * GroupType and Function0 values for kind 0, a GroupMember and Function1 values for kind 1. Each
 * constructor fixes kind to match its own parameter types, so the casts in invoke agree with what
 * was stored.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicxcore.api.contact.GroupMember;
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole;
import io.trtc.tuikit.atomicxcore.api.contact.GroupType;

// Recomposition entry for the group actions (kind 0) or a member row (kind 1).
public final class GroupMemberRowContent implements Function2 {
    public final int kind;
    /**
     * Holds a GroupType when kind is 0 and a GroupMember when kind is 1. invoke casts it back
     * accordingly.
     */
    public final Object subject;
    public final boolean selected;
    public final boolean editable;
    public final GroupMemberRole role;
    /**
     * primaryAction and secondaryAction hold Function0 values for kind 0 and Function1 values for kind 1;
     * invoke casts them back.
     */
    public final kotlin.Function primaryAction;
    public final kotlin.Function secondaryAction;
    public final int changed;

    /**
     * Sets kind 0. With this constructor, subject is always a GroupType and both actions are
     * Function0.
     */
    public GroupMemberRowContent(boolean selected, boolean editable, GroupType subject, GroupMemberRole role, Function0 primaryAction, Function0 secondaryAction, int changed) {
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
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // The argument order differs from the kind 1 call: here selected and editable come
                // before subject, while in restartMemberRow the member comes first.
                return GroupChatSettingKt.restartGroupActions(this.selected, this.editable, (GroupType) this.subject, this.role, (Function0) this.primaryAction, (Function0) this.secondaryAction, this.changed, composer, flags);
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                return GroupMemberListKt.restartMemberRow((GroupMember) this.subject, this.selected, this.editable, this.role, (Function1) this.primaryAction, (Function1) this.secondaryAction, this.changed, composer2, flags2);
        }
    }

    /**
     * Sets kind 1, so invoke reaches restartMemberRow with a GroupMember and two Function1
     * actions.
     */
    public GroupMemberRowContent(GroupMember subject, boolean selected, boolean editable, GroupMemberRole role, Function1 primaryAction, Function1 secondaryAction, int changed) {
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
