/*
 * Keeps the arguments of a row made of a boolean, a title, a click callback and a change callback.
 * invoke replays them into one of four restart functions when called with a Composer and an
 * Integer flag value. All four branches receive the same fields in the same order, so only kind
 * tells a switch row, an edit row, the mention header and the mention search bar apart.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicx.messageinput.ui.MentionMemberDialogKt;

// Recomposition entry for a switch, edit or mention row; kind selects the composable.
public final class MentionComposeLambda implements Function2 {
    /**
     * 0 is the switch row, 1 the edit row, 2 the mention header, and any other value the mention
     * search bar. The last two come from MentionMemberDialogKt in the message input package.
     */
    public final int kind;
    public final boolean checked;
    public final String title;
    public final Function0 onClick;
    public final Function1 onChange;
    public final int changed;

    public MentionComposeLambda(boolean checked, String title, Function0 onClick, Function1 onChange, int changed, int kind) {
        this.kind = kind;
        this.checked = checked;
        this.title = title;
        this.onClick = onClick;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Nothing checks the range of kind, so kind 3 and kind 99 both reach
        // restartMentionSearchBar.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                return ChatSettingComponentsKt.restartSwitchRow(this.checked, this.title, this.onClick, this.onChange, this.changed, composer, flags);
            case 1:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                return ChatSettingComponentsKt.restartEditRow(this.checked, this.title, this.onClick, this.onChange, this.changed, composer2, flags2);
            case 2:
                Composer composer3 = (Composer) obj;
                int flags3 = (Integer) obj2;
                return MentionMemberDialogKt.restartMentionHeader(this.checked, this.title, this.onClick, this.onChange, this.changed, composer3, flags3);
            default:
                Composer composer4 = (Composer) obj;
                int flags4 = (Integer) obj2;
                return MentionMemberDialogKt.restartMentionSearchBar(this.checked, this.title, this.onClick, this.onChange, this.changed, composer4, flags4);
        }
    }
}
