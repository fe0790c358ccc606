/*
 * Compose restart lambda that re-invokes one of two composables with the same captured JsonObject,
 * Modifier, click callback and changed mask. classId 0 selects MineScreens.ProfileHeader, and
 * every other value selects ComposeRuntime.renderOption.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.core.ComposeRuntime;
import app.mine.MineScreens;
import app.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionLambda implements Function2 {
    public final int classId;
    public final JsonObject data;
    public final Modifier settings;
    public final Function0 onClick;
    public final int changed;

    /**
     * classId is taken as given. Only 0 differs from the default path.
     */
    public OptionLambda(JsonObject data, Modifier settings, Function0 onClick, int changed, int classId) {
        this.classId = classId;
        this.data = data;
        this.settings = settings;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int classId = this.classId;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (classId) {
            case 0: {
                // Both branches set the lowest bit of the captured mask and normalise it through
                // updateChangedFlags in the same way. Only the composable called differs.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.settings;
                Function0 function0 = this.onClick;
                MineScreens.ProfileHeader(this.data, modifier, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier2 = this.settings;
                Function0 function02 = this.onClick;
                ComposeRuntime.renderOption(this.data, modifier2, function02, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
