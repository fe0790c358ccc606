/*
 * A no-argument callback bound to one NavHostController that performs one of five navigation
 * actions, picked by the index given at construction. The actions are to go back, open login, pop
 * back to main, open main or open bindPhone. Indexes outside 0 to 3 all open bindPhone.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

public final class NavCallback implements Function0<Unit> {

    // Selects which navigation action this callback performs.
    public final int $i$;
    public final NavHostController this$0;

    public NavCallback(NavHostController navController, int index) {
        this.$i$ = index;
        this.this$0 = navController;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$i$) {
            case 0: {
                // The boolean result is discarded, so on an empty back stack this case simply has
                // no effect.
                this.this$0.popBackStack();
                return unit;
            }
            case 1: {
                NavigationLambda block = new NavigationLambda(4);
                this.this$0.navigate("login", block);
                return unit;
            }
            case 2: {
                // inclusive false keeps main itself as the top entry, and saveState false discards
                // the state of the popped entries.
                NavHostController controller = this.this$0;
                // Pops back to "main"; when "main" is not on the back stack this case does nothing.
                controller.popBackStack("main", false, false);
                return unit;
            }
            case 3: {
                NavigationLambda block = new NavigationLambda(7);
                this.this$0.navigate("main", block);
                return unit;
            }
            default: {
                // Unlike the other navigate cases, no option block is passed, so bindPhone opens
                // with default options.
                this.this$0.navigate("bindPhone");
                return unit;
            }
        }
    }
}
