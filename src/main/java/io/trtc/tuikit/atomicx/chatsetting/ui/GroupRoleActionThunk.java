/*
 * Packs a group type, the member's role and a state holder into a no-argument callback that calls
 * one of three edit functions in GroupChatSettingKt. Every branch passes the same three values, so
 * kind alone chooses the field.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole;
import io.trtc.tuikit.atomicxcore.api.contact.GroupType;

// Edit action that depends on the group type and the member's role; kind selects the field.
public final class GroupRoleActionThunk implements Function0 {
    /**
     * 0 calls tryEditGroupName and 1 calls tryEditGroupAvatar. Any other value, such as 2, calls
     * tryEditGroupNotice.
     */
    public final int kind;
    public final GroupType groupType;
    public final GroupMemberRole role;
    public final MutableState state;

    public GroupRoleActionThunk(GroupType groupType, GroupMemberRole role, MutableState state, int kind) {
        this.kind = kind;
        this.groupType = groupType;
        this.role = role;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GroupChatSettingKt.tryEditGroupName(this.groupType, this.role, this.state);
            case 1:
                return GroupChatSettingKt.tryEditGroupAvatar(this.groupType, this.role, this.state);
            default:
                return GroupChatSettingKt.tryEditGroupNotice(this.groupType, this.role, this.state);
        }
    }
}
