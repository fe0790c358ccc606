/*
 * Copies the pager's current page into the shared selected-pet id. invokeSuspend picks the JSON
 * item at store.getCurrentPage() from items. When that item exists, it writes
 * PetListRepository.idOf of it to PetListRepository.selectedPetId. create makes a new instance
 * over the same list and pager state, and invoke chains create with invokeSuspend. The body has no
 * suspension point and, unless it throws, ends with Unit.
 */
package app.home;

import java.util.List;

import app.care.PetListRepository;
import kotlinx.serialization.json.JsonObject;
import androidx.compose.foundation.pager.PagerState;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Makes the list entry picked by the store's current position the selected pet. */
public final class BadgeUpdateCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {

  public final PagerState store;

  public final List items;

  public BadgeUpdateCoroutine(
        final List items, final PagerState store, final Continuation completion) {
    super(2, completion);
      this.items = items;
    this.store = store;
  }

  @Override
  public final Continuation create(final Object value, final Continuation completion) {
      PagerState store = this.store;
      return new BadgeUpdateCoroutine(this.items, store, completion);
  }

  @Override
  public final Object invoke(final Object scope, final Object continuation) {
      // Builds a new instance for this scope and continuation, then runs its body at once with
      // Unit as the resumed value.
      return ((BadgeUpdateCoroutine) this.create((CoroutineScope)scope,
              (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // getOrNull yields null for an index outside the list, so with three items and current page 3
    // nothing is selected. An item that is not a JsonObject throws ClassCastException.
    JsonObject pet = (JsonObject) CollectionsKt.getOrNull(this.items, this.store.getCurrentPage());
    if(pet != null) {
      PetListRepository repository = PetListRepository.instance;
      PetListRepository.selectedPetId.setValue(PetListRepository.idOf(pet));
    }

    return Unit.INSTANCE;
  }
}
