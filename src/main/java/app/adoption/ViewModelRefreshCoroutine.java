/*
 * A coroutine body that calls a PagingViewModel's refreshIfEmpty, meant to be launched in a
 * coroutine scope. create copies the view model into a new instance for each start, and invoke
 * runs that body at once.
 */
package app.adoption;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import app.ui.compose.PagingViewModel;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PagingViewModel viewModel;

   public ViewModelRefreshCoroutine(PagingViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ViewModelRefreshCoroutine(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ViewModelRefreshCoroutine coroutine = (ViewModelRefreshCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      // The body has no suspension point, so invoke returns Unit itself and ignores the
      // invokeSuspend result.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown before the view model is touched.
      ResultKt.throwOnFailure(result);
      this.viewModel.refreshIfEmpty();
      return Unit.INSTANCE;
   }
}
