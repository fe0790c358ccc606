/*
 * Puts longer strings first, reading them from the second element of kotlin Pairs for kind 0, or
 * from the "nickName" field of JsonObjects through JsonUtils for any other kind.
 */
package app.comment;

import kotlinx.serialization.json.JsonObject;
import java.util.Comparator;
import kotlin.Pair;
import util.JsonUtils;

public final class NicknameLengthComparator implements Comparator {
    public final int kind;
    public NicknameLengthComparator(int kind) {
        this.kind = kind;
    }

    // Orders by descending text length: the second argument's length comes first.
    @Override
    public final int compare(Object o1, Object o2) {
        String nameField = "nickName";
        int length1;
        int length2;
        switch (kind) {
            case 0:
                length1 = ((String) ((Pair) o1).getSecond()).length();
                length2 = ((String) ((Pair) o2).getSecond()).length();
                // Intrinsics.compare(length2, length1) returns -1, 0 or 1; e.g. lengths 3 and 5
                // give compare(5, 3) = 1, so the 3-letter item sorts after the 5-letter one.
                return kotlin.jvm.internal.Intrinsics.compare(length2, length1);
            case 1:
                // JsonUtils.optString receives "" as its first argument and the field value, and
                // only the length of its result is compared; kind 1 and the default branch run the
                // same code.
                length1 = JsonUtils.optString("", JsonUtils.getField((JsonObject) o1, nameField)).length();
                length2 = JsonUtils.optString("", JsonUtils.getField((JsonObject) o2, nameField)).length();
                return kotlin.jvm.internal.Intrinsics.compare(length2, length1);

                default:
                    length1 = JsonUtils.optString("", JsonUtils.getField((JsonObject) o1, nameField)).length();
                    length2 = JsonUtils.optString("", JsonUtils.getField((JsonObject) o2, nameField)).length();
                    return kotlin.jvm.internal.Intrinsics.compare(length2, length1);
        }

    }

}
