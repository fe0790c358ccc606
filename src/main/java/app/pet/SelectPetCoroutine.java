/*
 * One-time coroutine that picks a single default pet. On its first run with a non-empty list, it
 * sets initialized to true. It then sets selectedIds to a set holding only the id of the pet
 * matching preferredId, or the id of the first pet when none match. Any later run returns without
 * touching either state.
 */
package app.pet;

import java.util.Iterator;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.serialization.json.JsonObject;
import app.care.PetListRepository;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import java.util.List;

public final class SelectPetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List pets;
    public final MutableState initialized;
    public final String preferredId;
    public final MutableState selectedIds;

    public SelectPetCoroutine(List list, MutableState initialized, String str, MutableState selectedIds, Continuation continuation) {
        super(2, continuation);
        this.pets = list;
        this.initialized = initialized;
        this.preferredId = str;
        this.selectedIds = selectedIds;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectPetCoroutine(this.pets, this.initialized, this.preferredId, this.selectedIds, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectPetCoroutine selectPetCoroutine = (SelectPetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        selectPetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only the first qualifying run writes a selection, and an empty list returns here before
        // first could throw on it.
        if (((Boolean) this.initialized.getValue()).booleanValue() || this.pets.isEmpty()) {
            return Unit.INSTANCE;
        }
        this.initialized.setValue(Boolean.TRUE);
        String str = this.preferredId;
        Iterator it = this.pets.iterator();
        // next stays null unless the loop breaks on a matching id, and that null is what triggers
        // the fallback.
        Object next = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next2 = it.next();
            PetListRepository petListRepository = PetListRepository.INSTANCE;
            if (PetListRepository.idOf((JsonObject) next2).equals(str)) {
                next = next2;
                break;
            }
        }
        JsonObject pet = (JsonObject) next;
        // Example: pets a, b with preferredId x match nothing, so a is taken and selectedIds
        // becomes {a}.
        if (pet == null) {
            pet = (JsonObject) CollectionsKt.first(this.pets);
        }
        PetListRepository petListRepository2 = PetListRepository.INSTANCE;
        this.selectedIds.setValue(SetsKt.setOf(PetListRepository.idOf(pet)));
        return Unit.INSTANCE;
    }
}
