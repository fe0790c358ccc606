/*
 * A no-argument callback that updates one Compose MutableState. Depending on kind, it either drops
 * the element at a position from the list held in the state or stores that position itself as the
 * state's value.
 */
package app.comment;

import androidx.compose.runtime.MutableState;
import app.profile.MineScreensKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListRemoveAction implements Function0 {
    public final int index;
    public final int kind;
    public final MutableState state;

    public ListRemoveAction(MutableState mutableState, int i, int kind) {
        this.kind = kind;
        this.state = mutableState;
        this.index = i;
    }

    /**
     * Sets the same fields as the other constructor with the first two parameters swapped; both
     * constructors accept any kind.
     */
    public ListRemoveAction(int index, MutableState state, int kind) {
        this.kind = kind;
        this.index = index;
        this.state = state;
    }
    
    /**
     * Kinds 0, 1, 2, 6 and 8, and any unlisted value, copy the list with toMutableList, call
     * remove(int) on the copy and write the copy back. Kinds 3, 4, 5, 7 and 9 store the index,
     * boxed, as the new value. For example, a list [a, b, c] with index 1 and kind 0 becomes [a,
     * c]; with kind 3 the state becomes 1.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        MutableState state = this.state;        
        switch (kind) {            
            case 0:
            	 // Removing from a copy means the state receives a new list object. An index
            	 // outside 0..size-1 throws IndexOutOfBoundsException, and a value that is not a
            	 // List fails the cast.
            	 List arrayList = kotlin.collections.CollectionsKt.toMutableList((Collection) (List) state.getValue());
                 arrayList.remove(index);
                 state.setValue(arrayList);
                 return unit;	                    
            case 1:
            	 List arrayList2 = kotlin.collections.CollectionsKt.toMutableList((Collection) (List) state.getValue());
                 arrayList2.remove(index);
                 state.setValue(arrayList2);
                 return unit;
            case 2:
            	 List arrayList3 = kotlin.collections.CollectionsKt.toMutableList((Collection) (List) state.getValue());
                 arrayList3.remove(index);
                 state.setValue(arrayList3);
                 return unit;
            case 3:
            	 state.setValue(index);
                 return unit; 
            case 4:

                state.setValue(index);
                return unit;
            case 5:
                state.setValue(index);
                    return unit;
            case 6:
            	List arrayList4 = kotlin.collections.CollectionsKt.toMutableList((Collection) (List) state.getValue());
                arrayList4.remove(index);
                state.setValue(arrayList4);
                return unit;	
            case 7:
                state.setValue(index);
                return unit;
            case 8:
            	List arrayList5 = kotlin.collections.CollectionsKt.toMutableList((Collection) (List) state.getValue());
                arrayList5.remove(index);
                state.setValue(arrayList5);
                return unit;	
            case 9:
                state.setValue(index);
                return unit;   
            default:
                List arrayList6 = kotlin.collections.CollectionsKt.toMutableList((Collection) (List) state.getValue());
                arrayList6.remove(index);
                state.setValue(arrayList6);
                return unit;                
        }
    }
}
