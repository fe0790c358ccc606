package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import s3.G_2;

/**
 * Zero-argument callback whose action is chosen by $i$; every call returns Unit.
 */
public final class NavCallback implements Function0 {

    // Selects which navigation action this callback performs.
    public final int $i$;
    public final G_2 this$0;

    public NavCallback(G_2 navController, int index) {
        this.$i$ = index;
        this.this$0 = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$i$) {
            case 0: {
                this.this$0.n();
                return unit;
            }
            case 1: {
                NavigationLambda block = new NavigationLambda(4);
                this.this$0.k(block, "login");
                return unit;
            }
            case 2: {
                G_2 controller = this.this$0;
                // b runs only when p returns true for "main"; otherwise this case does nothing.
                if (controller.p("main", false, false)) {
                    controller.b();
                }
                return unit;
            }
            case 3: {
                NavigationLambda block = new NavigationLambda(7);
                this.this$0.k(block, "main");
                return unit;
            }
            // Index 4 and any other unmatched index take this branch.
            default: {
                G_2.m(this.this$0, "bindPhone", null, 6);
                return unit;
            }
        }
    }
}
