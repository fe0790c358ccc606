package app.home;

import java.util.List;

import app.care.PetListRepository;
import app.json.JsonObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Makes the list entry picked by the store's current position the selected pet. */
public final class BadgeUpdateCoroutine extends SuspendLambda
    implements Function2 {

  public final I.d_2 store;

  public final List items;

  public BadgeUpdateCoroutine(
        final List items, final I.d_2 store, final Continuation completion) {
    super(2, completion);
      this.items = items;
    this.store = store;
  }

  /**
   * Each invocation builds a fresh instance carrying the same list and store, so one lambda can be
   * started more than once.
   */
  @Override
  public final Continuation create(final Object value, final Continuation completion) {
      I.d_2 store = this.store;
      return new BadgeUpdateCoroutine(this.items, store, completion);
  }

  @Override
  public final Object invoke(final Object scope, final Object continuation) {
      return ((BadgeUpdateCoroutine) this.create((CoroutineScope)scope,
              (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    g8.a_2.T(result);
    // The store's j() chooses the entry. A null result leaves selectedPetId untouched.
    JsonObject pet = (JsonObject) Q7.n_2.V0(this.store.j(), this.items);
    if(pet != null) {
      PetListRepository repository = PetListRepository.instance;
      PetListRepository.selectedPetId.setValue(PetListRepository.idOf(pet));
    }

    return Unit.INSTANCE;
  }
}
