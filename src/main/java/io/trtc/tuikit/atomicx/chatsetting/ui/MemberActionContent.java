/*
 * Holds one GroupMember and its click callback so a member entry can be redrawn when invoked with
 * a Composer and an Integer flag value. Kind 0 redraws a member item through GroupChatSettingKt;
 * any other value redraws an admin item through GroupManagementDialogKt.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicxcore.api.contact.GroupMember;

// Recomposition entry for a member item; kind selects the screen it belongs to.
public final class MemberActionContent implements Function2 {
    /**
     * Supplied by the caller rather than fixed by the constructor, so any non-zero value, such as
     * 1 or 5, produces the admin item.
     */
    public final int kind;
    public final GroupMember member;
    public final Function0 onClick;
    public final int changed;

    public MemberActionContent(GroupMember member, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.member = member;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                return GroupChatSettingKt.restartMemberItem(this.member, this.onClick, this.changed, composer, flags);
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                return GroupManagementDialogKt.restartAdminItem(this.member, this.onClick, this.changed, composer2, flags2);
        }
    }
}
