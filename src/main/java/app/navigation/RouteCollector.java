package app.navigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import s3.G_2;

/**
 * Emitted values are ignored; each emission only triggers navigation and returns Unit without
 * suspending.
 */
public final class RouteCollector implements FlowCollector {

    // Selects which route an emitted value leads to.
    public final int $i$;
    public final G_2 this$0;

    public RouteCollector(G_2 navController, int index) {
        this.$i$ = index;
        this.this$0 = navController;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.$i$) {
            case 0: {
                NavOptionsLambda block = new NavOptionsLambda(27);
                this.this$0.k(block, "login");
                return unit;
            }
            // Every index other than 0 lands here, adding from=interceptor to the bindPhone route.
            default: {
                NavOptionsLambda block = new NavOptionsLambda(29);
                this.this$0.k(block, "bindPhone?from=interceptor");
                return unit;
            }
        }
    }
}
