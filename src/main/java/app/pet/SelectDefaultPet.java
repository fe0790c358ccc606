/*
 * One-time coroutine that seeds a pet selection. The first time it runs with a non-empty pet list,
 * it sets the shared initialized flag and stores a one-element set with a single pet id in
 * selectedIds. The pet is chosen in priority order: the one whose id equals preferredId, then the
 * one whose id equals PetListRepository.currentPetId(), then the first pet in the list. Later
 * runs, and runs with an empty list, change nothing.
 */
package app.pet;

import java.util.Iterator;
import java.util.List;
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

public final class SelectDefaultPet extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List pets;
    public final MutableState initialized;
    public final String preferredId;
    public final MutableState selectedIds;

    public SelectDefaultPet(List list, MutableState initialized, String str, MutableState selectedIds, Continuation continuation) {
        super(2, continuation);
        this.pets = list;
        this.initialized = initialized;
        this.preferredId = str;
        this.selectedIds = selectedIds;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectDefaultPet(this.pets, this.initialized, this.preferredId, this.selectedIds, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectDefaultPet selectDefaultPet = (SelectDefaultPet) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        selectDefaultPet.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List symptomTypes = AbnormalUi.symptomTypes;
        // Both guards matter. The initialized check stops a rerun from overwriting whatever
        // selectedIds holds by then, and the empty check keeps the first call below from throwing.
        if (((Boolean) this.initialized.getValue()).booleanValue() || this.pets.isEmpty()) {
            return Unit.INSTANCE;
        }
        // The flag is set before searching, so a run whose preferred id matches nothing still
        // counts as done.
        this.initialized.setValue(Boolean.TRUE);
        String str = this.preferredId;
        List list = this.pets;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            PetListRepository petListRepository = PetListRepository.INSTANCE;
            // Example: with pet ids a, b, c and preferredId b, the loop breaks on b. With
            // preferredId z, it runs out and obj ends as null.
            if (PetListRepository.idOf((JsonObject) obj).equals(str)) {
                break;
            }
        }
        JsonObject pet = (JsonObject) obj;
        // Fall back to the current pet, then to the first one.
        if (pet == null) {
            Iterator it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it2.next();
                PetListRepository petListRepository2 = PetListRepository.INSTANCE;
                if (PetListRepository.idOf((JsonObject) obj).equals(PetListRepository.currentPetId())) {
                    break;
                }
            }
            JsonObject pet2 = (JsonObject) obj;
            // first is reached only with a non-empty list, which the early return guarantees.
            pet = pet2 == null ? (JsonObject) CollectionsKt.first(list) : pet2;
        }
        PetListRepository petListRepository3 = PetListRepository.INSTANCE;
        this.selectedIds.setValue(SetsKt.setOf(PetListRepository.idOf(pet)));
        return Unit.INSTANCE;
    }
}
