/*
 * Action that replaces the shared set of selected ids from a pet list. In single mode it selects
 * only the first pet's id; otherwise it selects the ids of all pets. All three index branches
 * compute the same set and store it in selectedIds.
 */
package app.pet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.json.JsonObject;
import app.care.PetListRepository;
import kotlin.collections.SetsKt;

public final class UpdatePetSelection implements Function0 {
    public final int index;
    public final boolean single;
    public final List pets;
    public final MutableState selectedIds;

    /**
     * The int argument, last in the constructor, picks the branch in invoke.
     */
    public UpdatePetSelection(boolean z, List list, MutableState selectedIds, int i) {
        this.index = i;
        this.single = z;
        this.pets = list;
        this.selectedIds = selectedIds;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState selected = this.selectedIds;
        boolean z = this.single;
        List list = this.pets;
        switch (this.index) {
            case 0: {
                Set set;
                // Single mode calls first on the list, so the list must be non-empty; Kotlin's
                // first throws NoSuchElementException otherwise.
                if (z) {
                    PetListRepository petListRepository = PetListRepository.INSTANCE;
                    set = SetsKt.setOf(PetListRepository.idOf((JsonObject) CollectionsKt.first(list)));
                } else {
                    // The buffer is presized from the list's size, and collectionSizeOrDefault
                    // falls back to 10 when it cannot tell. toSet then drops duplicate ids and
                    // keeps the order in which they were first seen.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        PetListRepository petListRepository3 = PetListRepository.INSTANCE;
                        arrayList.add(PetListRepository.idOf((JsonObject) it.next()));
                    }
                    // Example: pets with ids a, b, a give {a, b}, and an empty list gives an empty
                    // set, which is still stored.
                    set = CollectionsKt.toSet(arrayList);
                }
                List list2 = AbnormalUi.symptomTypes;
                // Assigning the new set replaces any earlier selection outright rather than
                // merging with it.
                selected.setValue(set);
                return unit;
            }
            case 1: {
                Set set;
                if (z) {
                    PetListRepository petListRepository4 = PetListRepository.INSTANCE;
                    set = SetsKt.setOf(PetListRepository.idOf((JsonObject) CollectionsKt.first(list)));
                } else {
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        PetListRepository petListRepository6 = PetListRepository.INSTANCE;
                        arrayList2.add(PetListRepository.idOf((JsonObject) it2.next()));
                    }
                    set = CollectionsKt.toSet(arrayList2);
                }
                selected.setValue(set);
                return unit;
            }
            default: {
                Set set;
                if (z) {
                    PetListRepository petListRepository7 = PetListRepository.INSTANCE;
                    set = SetsKt.setOf(PetListRepository.idOf((JsonObject) CollectionsKt.first(list)));
                } else {
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it3 = list.iterator();
                    while (it3.hasNext()) {
                        PetListRepository petListRepository9 = PetListRepository.INSTANCE;
                        arrayList3.add(PetListRepository.idOf((JsonObject) it3.next()));
                    }
                    set = CollectionsKt.toSet(arrayList3);
                }
                selected.setValue(set);
                return unit;
            }
        }
    }
}
