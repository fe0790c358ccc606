/*
 * Coroutine body that picks one pet id from a list of pet JsonObjects and stores it as a
 * one-element set in the selection state. Its logic runs at most once per initialized flag, and
 * only on a non-empty list. With no petInfo, the pet matching defaultPetId is chosen; with
 * petInfo, the pet it names is chosen; when nothing matches, the last pet in the list is used.
 */
package app.pet;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlinx.serialization.json.JsonObject;
import app.care.PetListRepository;
import kotlin.collections.CollectionsKt;
import util.JsonUtils;
import app.util.StringUtils;
import kotlin.collections.SetsKt;

public final class SelectDefaultPetJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List pets;
    public final JsonObject petInfo;
    public final MutableState initialized;
    public final String defaultPetId;
    public final MutableState selectedPet;

    public SelectDefaultPetJob(List pets, JsonObject petInfo, MutableState initialized, String defaultPetId, MutableState selectedPet, Continuation continuation) {
        super(2, continuation);
        this.pets = pets;
        this.petInfo = petInfo;
        this.initialized = initialized;
        this.defaultPetId = defaultPetId;
        this.selectedPet = selectedPet;

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String defaultPetId = this.defaultPetId;
        MutableState selectedPet = this.selectedPet;
        return new SelectDefaultPetJob(pets, petInfo, initialized, defaultPetId, selectedPet, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectDefaultPetJob job = (SelectDefaultPetJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState initialized = this.initialized;
        // An empty list leaves initialized untouched, so a later run with pets can still make a
        // selection. The flag is set before the choice is made, so once a selection starts, no
        // later run repeats it.
        if (!((Boolean) initialized.getValue()).booleanValue() && !pets.isEmpty()) {
            initialized.setValue(Boolean.TRUE);
            Set set;
            if (petInfo == null) {
                // Looks for the first pet whose repository id equals defaultPetId; the loop stops
                // at the first match, so with duplicate ids the earliest wins. Example: with ids
                // [a, b, c], default b selects {b}, and default x selects {c} through the fallback
                // below.
                Object first = null;
                Iterator it = pets.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object first2 = it.next();
                    JsonObject canonical = (JsonObject) first2;
                    PetListRepository repository = PetListRepository.instance;
                    if (PetListRepository.idOf(canonical).equals(defaultPetId)) {
                        first = first2;
                        break;
                    }
                }
                JsonObject matchedPet = (JsonObject) first;
                if (matchedPet == null) {
                    List pets = this.pets;
                    // The list is known to be non-empty here, so last() cannot throw.
                    JsonObject fallbackPet = (JsonObject) CollectionsKt.last(pets);
                    matchedPet = fallbackPet;
                }
                PetListRepository repository2 = PetListRepository.instance;
                set = SetsKt.setOf(PetListRepository.idOf(matchedPet));
            } else {
                // petId is first read as a string, defaulting to empty; when that is blank, the
                // raw value is stringified and trimmed as a second attempt.
                String petId = JsonUtils.stringOr("", JsonUtils.getValue(petInfo, "petId"));
                if (StringUtils.isBlank(petId)) {
                    petId = StringUtils.trim(String.valueOf(JsonUtils.getValue(petInfo, "petId")));
                }
                // Use the pet id from petInfo when the list contains it, else the fallback pet.
                lookup:
                {
                    if (!StringUtils.isBlank(petId)) {
                        Iterable iterable = pets;
                        if (!((Collection) iterable).isEmpty()) {
                            Iterator it2 = iterable.iterator();
                            while (it2.hasNext()) {
                                JsonObject it3 = (JsonObject) it2.next();
                                PetListRepository repository3 = PetListRepository.instance;
                                if (PetListRepository.idOf(it3).equals(petId)) {
                                    set = SetsKt.setOf(petId);
                                    break lookup;
                                }
                            }
                        }
                    }
                    PetListRepository repository4 = PetListRepository.instance;
                    // Reached when petId is blank or matches no pet. Example: petInfo petId z with
                    // ids [a, b, c] selects {c}.
                    set = SetsKt.setOf(PetListRepository.idOf((JsonObject) CollectionsKt.last(pets)));
                }
            }
            // The state always receives a one-element set holding the chosen id.
            selectedPet.setValue(set);
        }
        return Unit.INSTANCE;
    }
}
