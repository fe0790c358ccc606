/*
 * Action that writes one boolean per rule into a snapshot map keyed by each rule's ruleId string.
 * Index 0 marks every listed rule true, and any other index marks every listed rule false.
 * Existing keys are overwritten, and entries for rules not in the list are kept.
 */
package app.pet;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlinx.serialization.json.JsonObject;
import util.JsonUtils;
import kotlin.Unit;

public final class PutRuleFlags implements Function0 {
    public final int index;
    public final List rules;
    public final SnapshotStateMap flags;

    public PutRuleFlags(List list, SnapshotStateMap mapCache, int i) {
        this.index = i;
        this.rules = list;
        this.flags = mapCache;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                Iterator it = this.rules.iterator();
                while (it.hasNext()) {
                    // Rules that share a ruleId write the same key, so duplicates collapse into
                    // one entry.
                    this.flags.put(JsonUtils.stringOrDefault("", JsonUtils.optValue((JsonObject) it.next(), "ruleId")), Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                Iterator it2 = this.rules.iterator();
                while (it2.hasNext()) {
                    this.flags.put(JsonUtils.stringOrDefault("", JsonUtils.optValue((JsonObject) it2.next(), "ruleId")), Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
