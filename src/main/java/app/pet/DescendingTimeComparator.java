package app.pet;

import java.util.Comparator;
import kotlinx.serialization.json.JsonObject;
import com.bumptech.glide.d_2;

public final class DescendingTimeComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // The arguments go in reversed (t2 before t), which inverts the order d_2.t0 gives. Both
        // must be JsonObject or the cast throws.
        return d_2.t0(AccountScreens.recordTimeOf((JsonObject) t2), AccountScreens.recordTimeOf((JsonObject) t));
    }
}
