/*
 * Starts a pointer-input gesture loop whose block shares three mutable states with the composable
 * that owns this handler; each invocation builds a new block from the stored states.
 */
package app.ui.compose;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import gestures.GestureLoops;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.ui.input.pointer.PointerInputScope;

import androidx.compose.runtime.MutableState;

public final class DragGestureHandler implements PointerInputEventHandler {

    public final MutableState first;

    public final MutableState second;

    public final MutableState third;

    public DragGestureHandler(MutableState first, MutableState second, MutableState third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        MutableState third = this.third;
        MutableState first = this.first;
        Object result = GestureLoops.runGestureLoop(scope, new DragGestureBlock(first, this.second, third, null), continuation);
        // Returns the suspension marker unchanged so the caller suspends until the loop finishes;
        // a completed result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
