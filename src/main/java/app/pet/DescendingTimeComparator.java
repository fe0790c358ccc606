package app.pet;

import java.util.Comparator;
import kotlinx.serialization.json.JsonObject;
import kotlin.comparisons.ComparisonsKt;

public final class DescendingTimeComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // The arguments go in reversed (t2 before t), which inverts the order compareValues gives. Both
        // must be JsonObject or the cast throws.
        return ComparisonsKt.compareValues(RecordFieldsKt.recordTimeOf((JsonObject) t2), RecordFieldsKt.recordTimeOf((JsonObject) t));
    }
}
