/*
 * Click callback that writes into a Compose MutableState. For classId 0 to 6 it stores the
 * captured JsonObject itself. For 7 it stores the imageUrl field as a string, and for any other
 * value the addressId field, so the state's type depends on the id.
 */
package app.profile;


import androidx.compose.runtime.MutableState;
import kotlinx.serialization.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import util.JsonUtils;

public final class ValueSetter2 implements Function0 {
    public final int classId;
    public final JsonObject $user;
    public final MutableState $pollMethodName;

    /**
     * The id is not validated, so anything above 7 or below 0 takes the default branch.
     */
    public ValueSetter2(JsonObject jsonObject, MutableState mutableState, int i) {
        this.classId = i;
        this.$user = jsonObject;
        this.$pollMethodName = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.$pollMethodName;
        JsonObject user = this.$user;
        switch (this.classId) {
            case 0:
                state.setValue(user);
                return Unit.INSTANCE;
            case 1: {
                state.setValue(user);
                return Unit.INSTANCE;
            }
            case 2: {
                state.setValue(user);
                return Unit.INSTANCE;
            }
            case 3: {
                state.setValue(user);
                return Unit.INSTANCE;
            }
            case 4: {
                state.setValue(user);
                return Unit.INSTANCE;
            }
            case 5:
                state.setValue(user);
                return Unit.INSTANCE;
            case 6:
                state.setValue(user);
                return Unit.INSTANCE;
            case 7:
                // The field is read with JsonUtils.getField and converted by asStringOrEmpty, with
                // an empty string as the first argument. A String, not the JsonObject, lands in
                // the state.
                state.setValue(JsonUtils.asStringOrEmpty("", JsonUtils.getField(user, "imageUrl")));
                return Unit.INSTANCE;
            default: {
                String addressId = JsonUtils.asStringOrEmpty("", JsonUtils.getField(user, "addressId"));
                state.setValue(addressId);
                return Unit.INSTANCE;
            }
        }
    }
}
