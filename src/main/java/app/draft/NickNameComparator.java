package app.draft;

import java.util.Comparator;
import kotlinx.serialization.json.JsonObject;
import util.JsonUtils;

public final class NickNameComparator implements Comparator {
    // Compares the nick name length of the second entry with that of the first.
    @Override
    public final int compare(Object o1, Object o2) {
        // A missing nickName falls back to the empty string, so such an entry counts as length
        // zero.
        int length1 = JsonUtils.stringOrDefault("", JsonUtils.getField((JsonObject) o2, "nickName")).length();
        int length2 = JsonUtils.stringOrDefault("", JsonUtils.getField((JsonObject) o1, "nickName")).length();
        return Integer.compare(length1, length2);
    }
}
