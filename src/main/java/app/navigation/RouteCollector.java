/*
 * Collects a flow and, for each emitted value, sends the controller to login for index 0 or to
 * bindPhone with from=interceptor for any other index. The emitted value itself is never read, so
 * every emission triggers a new navigate call, duplicates included.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import androidx.navigation.NavHostController;

public final class RouteCollector implements FlowCollector {

    // Selects which route an emitted value leads to.
    public final int $i$;
    public final NavHostController this$0;

    public RouteCollector(NavHostController navController, int index) {
        this.$i$ = index;
        this.this$0 = navController;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        // emit returns Unit directly after navigating and never suspends.
        Unit unit = Unit.INSTANCE;
        switch (this.$i$) {
            case 0: {
                NavigationLambda block = new NavigationLambda(27);
                this.this$0.navigate("login", block);
                return unit;
            }
            default: {
                NavigationLambda block = new NavigationLambda(29);
                this.this$0.navigate("bindPhone?from=interceptor", block);
                return unit;
            }
        }
    }
}
