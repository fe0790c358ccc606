/*
 * A coroutine body that sets a Compose MutableState to true, meant to be launched from a coroutine
 * scope. create copies the captured state into a fresh instance for each start, and invoke runs
 * that instance's body straight away.
 */
package app.adoption;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class MarkStateTrueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState state;

   public MarkStateTrueCoroutine(MutableState state, Continuation continuation) {
      super(2, continuation);
      this.state = state;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new MarkStateTrueCoroutine(this.state, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      MarkStateTrueCoroutine coroutine = (MarkStateTrueCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      // The body never suspends, so invoke returns Unit itself instead of the invokeSuspend
      // result.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure passed in as the resume result is rethrown before any state is written.
      ResultKt.throwOnFailure(result);
      this.state.setValue(Boolean.TRUE);
      return Unit.INSTANCE;
   }
}
