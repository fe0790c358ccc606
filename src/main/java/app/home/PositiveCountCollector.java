/*
 * Treats each emitted value as a Number and calls owner.loadActivePets only when it is above zero,
 * so 0 or -1 is ignored and 3 triggers a reload. Both mode values take this same path. emit
 * returns Unit without suspending, and a non-Number value throws ClassCastException.
 */
package app.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Reloads the owner's active pets whenever a positive count is collected.
 */
public final class PositiveCountCollector implements FlowCollector {

   public final HomeViewModel owner;
  public final int mode;

   public PositiveCountCollector(final HomeViewModel owner, final int mode) {
       this.mode = mode;
       this.owner = owner;
   }

    @Override
    public final Object emit(final Object value, final Continuation continuation) {
        switch(this.mode) {
        case 0:
            if(((Number)value).intValue() > 0) {
                owner.loadActivePets();
            }
            return Unit.INSTANCE;
        case 1:
        default:
            if(((Number)value).intValue() > 0) {
                owner.loadActivePets();
            }
            return Unit.INSTANCE;
        }
    }
}
