/*
 * Runs one of two actions over loosely typed fields, chosen by caseIndex. Case 0 removes a
 * mentioned user: it strips that user's "@nickName " text from an input state and drops the entry
 * at index from a list state. Any other case casts target, arg1 and arg2 and forwards them with
 * index to AudioRecorderImpl.c, returning its result.
 */
package app.comment;

import io.trtc.tuikit.atomicx.audiorecorder.ResultCode;
import io.trtc.tuikit.atomicx.audiorecorder.audiorecorderimpl.AudioRecorderImpl;
import util.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RemoveMentionAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final int index;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public RemoveMentionAction(Object arg0, Object arg1, Object arg2, int index, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                kotlinx.serialization.json.JsonObject user = (kotlinx.serialization.json.JsonObject) this.target;
                // When getStringOrDefault gives a blank name, the input text is left as it is, but
                // the list entry below is still removed.
                String nickName = JsonUtils.getStringOrDefault("", JsonUtils.getMember(user, "nickName"));
                if (!kotlin.text.StringsKt.isBlank(nickName)) {
                    androidx.compose.runtime.MutableState inputState = (androidx.compose.runtime.MutableState) this.arg1;
                    String currentInput = (String) inputState.getValue();
                    StringBuilder sb = new StringBuilder();
                    sb.append('@');
                    sb.append(nickName);
                    sb.append(' ');
                    // Every exact-case occurrence of "@" + nickName + " " is removed. For example,
                    // nickName "Ann" turns "@Ann hi @Ann ok" into "hi ok". A mention without the
                    // trailing space is not matched.
                    inputState.setValue(kotlin.text.StringsKt.replace(currentInput, sb.toString(), "", false));
                }
                androidx.compose.runtime.MutableState listState = (androidx.compose.runtime.MutableState) this.arg2;
                List current = (List) listState.getValue();
                // A new mutable copy is edited and set, which leaves the list object the state
                // held before unchanged. remove(int) removes by position and throws
                // IndexOutOfBoundsException when index is outside the list.
                List list = kotlin.collections.CollectionsKt.toMutableList((Collection) current);
                list.remove(this.index);
                listState.setValue(list);
                return kotlin.Unit.INSTANCE;
            }
            default:
                return AudioRecorderImpl.c((AudioRecorderImpl) this.target, (ResultCode) this.arg1, (String) this.arg2, this.index);
        }
    }
}
