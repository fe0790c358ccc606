package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist;

import Z.b0_2;

import e8.Function0;
import e8.Function1;

import java.util.List;

import r0.b_2;

/** Drag-start handler of the index bar. */
public final class AZIndexBarFunction implements Function1 {
    /**
     * Has no kind and always forwards to the index bar's drag-start handler.
     */
    public final Function0 supplier;
    public final b0_2 state;
    public final b0_2 state2;
    public final List items;
    public final b0_2 state3;
    public final Function1 onSelect;
    public final Function1 onScroll;
    public final b0_2 state4;

    /**
     * Four parameters are b0_2 and two are Function1, so a swapped order still compiles; the
     * handler receives them in exactly this order.
     */
    public AZIndexBarFunction(Function0 supplier, b0_2 state, b0_2 state2, List items, b0_2 state3, Function1 onSelect, Function1 onScroll, b0_2 state4) {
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
        // An argument that is not an r0.b_2 throws ClassCastException here.
        b_2 scope = (b_2)object;
        Function1 onSelect = this.onSelect;
        Function1 onScroll = this.onScroll;
        return IndexBarKt$IndexBar$6$1.handleDragStart(supplier, state, state2, items, state3, onSelect, onScroll, state4, scope);
    }
}
