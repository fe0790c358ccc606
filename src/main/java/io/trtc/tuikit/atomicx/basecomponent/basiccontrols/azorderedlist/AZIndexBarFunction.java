package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import androidx.compose.ui.geometry.Offset;

/** Drag-start handler of the index bar. */
public final class AZIndexBarFunction implements Function1 {
    /**
     * Has no kind and always forwards to the index bar's drag-start handler.
     */
    public final Function0 supplier;
    public final MutableState state;
    public final MutableState state2;
    public final List items;
    public final MutableState state3;
    public final Function1 onSelect;
    public final Function1 onScroll;
    public final MutableState state4;

    /**
     * Four parameters are MutableState and two are Function1, so a swapped order still compiles; the
     * handler receives them in exactly this order.
     */
    public AZIndexBarFunction(Function0 supplier, MutableState state, MutableState state2, List items, MutableState state3, Function1 onSelect, Function1 onScroll, MutableState state4) {
        this.supplier = supplier;
        this.state = state;
        this.state2 = state2;
        this.items = items;
        this.state3 = state3;
        this.onSelect = onSelect;
        this.onScroll = onScroll;
        this.state4 = state4;
    }

    @Override
    public final Object invoke(Object object) {
        // An argument that is not an androidx.compose.ui.geometry.Offset throws ClassCastException here.
        Offset scope = (Offset)object;
        Function1 onSelect = this.onSelect;
        Function1 onScroll = this.onScroll;
        return IndexBarKt$IndexBar$6$1.handleDragStart(supplier, state, state2, items, state3, onSelect, onScroll, state4, scope);
    }
}
