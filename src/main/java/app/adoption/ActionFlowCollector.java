/*
 * Collects a Kotlin flow by running a stored no-argument action once for each emitted value, so a
 * flow can drive a side effect such as a callback. The mode is set at construction and switched on
 * in emit. Every branch, the default included, makes the same call and returns Unit.
 */
package app.adoption;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class ActionFlowCollector implements FlowCollector {
   public final int mode;
   public final Function0 action;

   public ActionFlowCollector(int mode, Function0 action) {
      super();
      this.mode = mode;
      this.action = action;
   }

   // Every emitted value triggers the action; the value itself is ignored.
   @Override
   public final Object emit(Object value, Continuation continuation) {
      // emit returns Unit.INSTANCE instead of suspending, so each value is handled before the
      // emitter resumes. An exception thrown by the action propagates out of emit to the
      // collecting coroutine.
      switch (this.mode) {
         case 0:
            this.action.invoke();
            return Unit.INSTANCE;
         case 1:
            this.action.invoke();
            return Unit.INSTANCE;
         case 2:
            this.action.invoke();
            return Unit.INSTANCE;
         case 3:
            this.action.invoke();
            return Unit.INSTANCE;
         case 4:
            this.action.invoke();
            return Unit.INSTANCE;
         case 5:
            this.action.invoke();
            return Unit.INSTANCE;
         case 6:
            this.action.invoke();
            return Unit.INSTANCE;
         case 7:
            this.action.invoke();
            return Unit.INSTANCE;
         case 8:
            this.action.invoke();
            return Unit.INSTANCE;
         case 9:
            this.action.invoke();
            return Unit.INSTANCE;
         default:
            this.action.invoke();
            return Unit.INSTANCE;
      }
   }
}
