/*
 * A modifier node that registers itself with its owner on attach and unregisters on detach.
 * Between the two, it keeps the latest positioned input value in observable state. The owner, a
 * layout state and a text transform are held as mutable fields.
 */
package text;

import node.FocusAware;
import node.InputValue;
import node.LayoutAware;
import node.SemanticsAware;

import app.screen.TextFieldState;

import diagnostics.Logger;

import modifier.ModifierNodeBase;

import selection.TextTransform;

import state.ComposeUtils;
import state.EditableValueState;

public final class TextInputModifierNode extends ModifierNodeBase implements LayoutAware, FocusAware, SemanticsAware {

    public final EditableValueState inputState;

    public PetCollectFlowTask modifierNode;

    public TextFieldState layoutResult;

    public TextTransform textFieldState;

    public TextInputModifierNode(PetCollectFlowTask petCollectFlowTask, TextFieldState textFieldState, TextTransform textFieldState2) {
        this.modifierNode = petCollectFlowTask;
        this.layoutResult = textFieldState;
        this.textFieldState = textFieldState2;
        // The state stays null until the first onPositioned call.
        this.inputState = ComposeUtils.mutableStateOf(null);
    }

    @Override
    public final void onPositioned(InputValue inputValue) {
        // Each positioning replaces the previous value, so readers always see the latest one.
        this.inputState.setValue(inputValue);
    }

    // Registers this node with its owner, which must not hold another one.
    @Override
    public final void onAttach() {
        // An owner that already holds a node is only reported. The node is then overwritten, and
        // the previous one is no longer held.
        PetCollectFlowTask petCollectFlowTask = this.modifierNode;
        if (petCollectFlowTask.inputNode != null) {
            Logger.reportError("Expected textInputModifierNode to be null");
        }
        petCollectFlowTask.inputNode = this;
    }

    @Override
    public final void onDetach() {
        // Detaching hands this node to the owner's unregister, which pairs with the assignment
        // made in onAttach.
        this.modifierNode.unregister(this);
    }
}
