/*
 * A semantics modifier node for a text field. applySemantics publishes the field's text, selection
 * and content type, then registers accessibility actions whose presence depends on the focused and
 * readOnly flags and on whether the selection is collapsed. Actions are callback objects keyed by
 * an integer that hold this node. applyEdit commits replacement text, either through an open input
 * session or straight to the value-change callback.
 */
package text;

import callbacks.LayoutAction;

import node.ImageInterceptor;
import node.UploadBitmapTask;

import app.screen.CostCalcViewModel;
import app.screen.TextFieldState;

import collections.ListUtils;

import content.ComposeNavDefaults;

import core.Unit;

import focus.FocusHandle;

import selection.TextTransform;

import properties.PropertyRef;

import ranges.ComposeRuntime;

import richtext.TextOffsetUnset;
import richtext.TextRange;

import input.CancelInvitationAction;
import input.ChatMessageRecord;
import input.DefaultItemStatusStyle;
import input.EnterRoomTask;
import input.ImeActionValue;
import input.InputTransform;
import input.ItemStatusStyle;
import input.ProfileViewModel;
import input.TextDecoration;

import semantics.ActionKeys;
import semantics.SemanticsAction;
import semantics.SemanticsActions;
import semantics.SemanticsKeys;
import semantics.SemanticsNode;
import semantics.SemanticsScope;

import java.util.List;

public final class TextFieldModifierNode extends ImageInterceptor implements UploadBitmapTask {
    public EnterRoomTask editorState;
    public ProfileViewModel selectionState;
    public TextFieldState fieldState;
    public boolean readOnly;
    public boolean focused;
    public InputTransform inputTransform;
    public TextTransform textTransform;
    public TextDecoration textDecoration;
    public FocusHandle focusHandle;

    // Commits the given text, through the input session when one is open.
    public final static void applyEdit(TextFieldModifierNode textFieldModifierNode, TextFieldState textFieldState, String str, boolean z, boolean z2) {
        if (z || !z2) {
            return;
        }
        CancelInvitationAction cancelInvitationAction = textFieldState.inputSession;
        CostCalcViewModel costCalcViewModel = textFieldState.onValueChange;
        // unit serves only as a flag that the session path ran. If it is still null, the fallback
        // below is used.
        Unit unit = null;
        if (cancelInvitationAction != null) {
            // The edit is built as a list of two commands, a DefaultItemStatusStyle and then a
            // ChatMessageRecord holding the text. The processor turns this list into the new
            // value, which goes to both the session and onValueChange.
            List list = ListUtils.listOf(new ItemStatusStyle[]{new DefaultItemStatusStyle(), new ChatMessageRecord(str, 1)});
            ProfileViewModel u = textFieldState.processor.apply(list);
            cancelInvitationAction.update(null, u);
            costCalcViewModel.invoke(u);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            // With no session, a new value is built directly with a collapsed range at the end of
            // the text. For "abc" the range packs (3, 3), which puts the cursor after the last
            // character.
            costCalcViewModel.invoke(new ProfileViewModel(str, ComposeRuntime.packRange(str.length(), str.length()), 4));
        }
    }

    @Override
    public final boolean shouldMergeDescendantSemantics() {
        return true;
    }

    @Override
    public final void applySemantics(SemanticsScope semanticsScope) {
        final int i = 0;
        boolean z = false;
        TextRange textRange = this.selectionState.text;
        PropertyRef[] propertyRefArr = SemanticsActions.properties;
        // The editable text comes from selectionState, while the plain text comes from
        // editorState.
        SemanticsKeys.EDITABLE_TEXT.set(semanticsScope, textRange);
        SemanticsKeys.TEXT.set(semanticsScope, this.editorState.text);
        SemanticsKeys.SELECTION_RANGE.set(semanticsScope, new TextOffsetUnset(this.selectionState.selection));
        SemanticsKeys.CONTENT_TYPE.set(semanticsScope, ComposeNavDefaults.TEXT);
        // The fill action is registered in every case, whatever the focused and readOnly flags
        // say.
        SemanticsAction fillAction = new SemanticsAction(null, new TextFieldCallback(this, i));
        SemanticsNode semanticsNode = (SemanticsNode) semanticsScope;
        semanticsNode.put(ActionKeys.FILL_TEXT, fillAction);
        // The node is marked disabled whenever the focused flag is false.
        if (!this.focused) {
            semanticsNode.put(SemanticsKeys.DISABLED, Unit.INSTANCE);
        }
        // Editable means both focused and not read-only. The same condition gates set, insert, cut
        // and paste below.
        if (this.focused && !this.readOnly) {
            z = true;
        }
        SemanticsKeys.EDITABLE.set(semanticsScope, z);
        SemanticsActions.setLayoutResultAction(semanticsScope, new TextFieldCallback(this, 1));
        if (z) {
            SemanticsAction setTextAction = new SemanticsAction(null, new TextFieldCallback(this, 2));
            semanticsNode.put(ActionKeys.SET_TEXT, setTextAction);
            SemanticsAction insertTextAction = new SemanticsAction(null, new TextFieldCallback(this, semanticsScope));
            semanticsNode.put(ActionKeys.INSERT_TEXT, insertTextAction);
        }
        // The set-selection action is always present, even on a read-only field.
        SemanticsAction selectionAction = new SemanticsAction(null, new LayoutAction(4, this));
        semanticsNode.put(ActionKeys.SET_SELECTION, selectionAction);
        // The IME action type is exposed as the decoration's action code, next to an action that
        // runs the matching callback.
        int actionCode = this.textDecoration.actionCode;
        CtaButton4 imeCallback = new CtaButton4(this, 3);
        semanticsNode.put(SemanticsKeys.IME_ACTION_TYPE, new ImeActionValue(actionCode));
        semanticsNode.put(ActionKeys.IME_ACTION, new SemanticsAction(null, imeCallback));
        CtaButton4 clickCallback = new CtaButton4(this, 4);
        SemanticsAction clickAction = new SemanticsAction(null, clickCallback);
        semanticsNode.put(ActionKeys.CLICK, clickAction);
        CtaButton4 longClickCallback = new CtaButton4(this, 5);
        SemanticsAction longClickAction = new SemanticsAction(null, longClickCallback);
        semanticsNode.put(ActionKeys.LONG_CLICK, longClickAction);
        // Copy is offered only when the selection covers at least one character. Cut also needs
        // the field to be editable.
        if (!TextOffsetUnset.isCollapsed(this.selectionState.selection)) {
            CtaButton4 copyCallback = new CtaButton4(this, 6);
            SemanticsAction copyAction = new SemanticsAction(null, copyCallback);
            semanticsNode.put(ActionKeys.COPY_TEXT, copyAction);
            if (this.focused && !this.readOnly) {
                CtaButton4 cutCallback = new CtaButton4(this, 1);
                SemanticsAction cutAction = new SemanticsAction(null, cutCallback);
                semanticsNode.put(ActionKeys.CUT_TEXT, cutAction);
            }
        }
        // Paste does not depend on the selection, only on the field being editable.
        if (this.focused && !this.readOnly) {
            CtaButton4 pasteCallback = new CtaButton4(this, 2);
            SemanticsAction pasteAction = new SemanticsAction(null, pasteCallback);
            semanticsNode.put(ActionKeys.PASTE_TEXT, pasteAction);
        }
    }
}
