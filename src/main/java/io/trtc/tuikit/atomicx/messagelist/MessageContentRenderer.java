/*
 * A two-argument function that restarts one of two composables, either a merged detail message
 * item with selection or a message check box. It passes along its stored values plus the composer
 * and changed value it receives.
 */
package io.trtc.tuikit.atomicx.messagelist;

import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageCheckBoxKt;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

/**
 * Takes a composer and changed flags. For index 0, delegate must be a MessageInfo; for any other
 * index it must be an androidx.compose.ui.Modifier.
 */
public final class MessageContentRenderer implements kotlin.jvm.functions.Function2 {
    // Picks which call invoke() makes.
    public final int index;
    public final Object delegate;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * thirdRegister and fourthRegister are passed through unchanged as the fourth and fifth
     * arguments of the target call.
     */
    public final int thirdRegister;
    public final int fourthRegister;

    /**
     * Parameter names differ from the field names: primary fills firstFlag, p2 fills secondFlag,
     * p3 fills thirdRegister and p4 fills fourthRegister, and index comes last.
     */
    public MessageContentRenderer(Object delegate, boolean primary, boolean p2, int p3, int p4, int index) {
        this.index = index;
        this.delegate = delegate;
        this.firstFlag = primary;
        this.secondFlag = p2;
        this.thirdRegister = p3;
        this.fourthRegister = p4;
    }

    @Override
    public final Object invoke(Object currentComposer, Object param2) {
        // Only 0 selects the message item; every other index, such as 1 or -1, renders the check
        // box.
        switch (index) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) currentComposer;
                    // param2 must be a boxed Integer, because unboxing a null throws
                    // NullPointerException.
                    int changed = (Integer) param2;
                    return MergedMessageDetailActivityKt.restartMessageItemWithSelection((MessageInfo) this.delegate, this.firstFlag, this.secondFlag, this.thirdRegister, this.fourthRegister, composer, changed);
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) currentComposer;
                    int changed = (Integer) param2;
                    androidx.compose.ui.Modifier selected = (androidx.compose.ui.Modifier) this.delegate;
                    return MessageCheckBoxKt.restartMessageCheckBox(selected, this.firstFlag, this.secondFlag, this.thirdRegister, this.fourthRegister, composer, changed);
                }
        }
    }
}
