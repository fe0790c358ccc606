/*
 * Sorts record JsonObjects by the text of their recordTime field in descending string order; both
 * selector values sort the same way.
 */
package app.ui.compose2;

import kotlinx.serialization.json.JsonObject;
import util.JsonUtils;

import java.util.Comparator;

/** Orders records by their "recordTime" field, latest first. */
public final class RecordTimeComparator implements Comparator {
    public final int selector;

    public RecordTimeComparator(int i) {
        this.selector = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // The second record's text is compared first, which reverses the natural order.
                // Records with times "b" and "a" give compareValues("b", "a") > 0, so the "b"
                // record sorts ahead.
                String stringOrDefault = JsonUtils.toStringOrDefault("", JsonUtils.getJsonField((JsonObject) obj2, "recordTime"));
                return kotlin.comparisons.ComparisonsKt.compareValues(stringOrDefault, JsonUtils.toStringOrDefault("", JsonUtils.getJsonField((JsonObject) obj, "recordTime")));
            default:
                String stringOrDefault2 = JsonUtils.toStringOrDefault("", JsonUtils.getJsonField((JsonObject) obj2, "recordTime"));
                return kotlin.comparisons.ComparisonsKt.compareValues(stringOrDefault2, JsonUtils.toStringOrDefault("", JsonUtils.getJsonField((JsonObject) obj, "recordTime")));
        }
    }
}
