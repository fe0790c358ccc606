/*
 * Wraps one no-argument callback as a Kotlin Function0 tagged with an integer id. Whatever id it
 * was built with, invoke runs the wrapped callback once and returns Unit, so the object can be
 * passed anywhere a () -> Unit is expected.
 */
package app.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    /**
     * Selects a branch in invoke. Any int is accepted, and values outside 0 to 28 fall to the
     * default branch.
     */
    public final int classId;
    /**
     * Callback run by invoke. It is called once per invoke call, and its own return value is
     * discarded.
     */
    public final Function0 onFail;

    /**
     * Stores the id and the callback without checks. A null callback only shows up when invoke
     * dereferences it.
     */
    public ActionRunner(int i, Function0 function0) {
        this.classId = i;
        this.onFail = function0;
    }

    @Override
    public final Object invoke() {
        // Every case, 0 through 28 and the default, does the same two steps: call onFail, then
        // return Unit. For example, an id of 7 and an id of -3 both run the callback exactly once.
        // Any exception thrown by the callback propagates out of invoke unchanged.
        switch (this.classId) {
            case 0:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 1:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 2:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 3:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 4:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 5:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 6:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 7:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 8:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 9:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 10:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 11:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 12:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 13:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 14:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 15:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 16:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 17:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 18:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 19:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 20:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 21:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 22:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 23:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 24:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 25:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 26:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 27:
                this.onFail.invoke();
                return Unit.INSTANCE;
            case 28:
                this.onFail.invoke();
                return Unit.INSTANCE;
            default:
                this.onFail.invoke();
                return Unit.INSTANCE;
        }
    }
}
