/*
 * No-argument callback bound to one MutableState and a numeric action; each call either stores the
 * constant chosen by the action or, for one code, reads the state. One class stands in for many
 * small setters, and the action decides the type written: text for 0 to 6, null for 7 and 9 to 13,
 * and Boolean for 14 to 28 and any other code.
 */
package app.pet;

/**
 * Runnable that writes one fixed value into formState, picked by action. Only action 8 reads
 * instead of writes and returns the current value as a String. Every other action returns
 * kotlin.Unit.INSTANCE.
 */
public final class FormFieldSetter implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState formState;
    /**
     * Action code. Values outside 0 to 28, negative ones included, fall to the default branch and
     * store false.
     */
    public final int action;

    public FormFieldSetter(androidx.compose.runtime.MutableState formState, int action) {
        this.formState = formState;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The state is untyped, so the caller must pair each action with a state whose readers
        // expect that type. Action 8 casts to String and fails if the state holds a Boolean.
        androidx.compose.runtime.MutableState formState = this.formState;

        switch (this.action) {
            case 0:
                formState.setValue("exp");
                break;
            case 1:
                formState.setValue("expireRemind");
                break;
            case 2:
                formState.setValue("nearExpireRemind");
                break;
            case 3:
                formState.setValue("open");
                break;
            case 4:
                // Case 4 writes an empty string rather than null, so readers testing for null
                // still see a value.
                formState.setValue("");
                break;
            case 5:
                formState.setValue("specUnit");
                break;
            case 6:
                formState.setValue("location");
                break;
            case 7:
                formState.setValue(null);
                break;
            case 8:
                return ((String) formState.getValue());
            case 9:
                formState.setValue(null);
                break;
            case 10:
            {
                formState.setValue(null);
                break;
            }
            case 11:
            {
                formState.setValue(null);
                break;
            }
            case 12:
                formState.setValue(null);
                break;
            case 13:
                formState.setValue(null);
                break;
            case 14:
                // Actions 17 and 20 to 23 are the only ones that store true; every other Boolean
                // action stores false.
                formState.setValue(Boolean.FALSE);
                break;
            case 15:
                formState.setValue(Boolean.FALSE);
                break;
            case 16:
                formState.setValue(Boolean.FALSE);
                break;
            case 17:
                formState.setValue(Boolean.TRUE);
                break;
            case 18:
                formState.setValue(Boolean.FALSE);
                break;
            case 19:
                formState.setValue(Boolean.FALSE);
                break;
            case 20:
                formState.setValue(Boolean.TRUE);
                break;
            case 21:
                formState.setValue(Boolean.TRUE);
                break;
            case 22:
                formState.setValue(Boolean.TRUE);
                break;
            case 23:
                formState.setValue(Boolean.TRUE);
                break;
            case 24:
                formState.setValue(Boolean.FALSE);
                break;
            case 25:
                formState.setValue(Boolean.FALSE);
                break;
            case 26:
            {
                formState.setValue(Boolean.FALSE);
                break;
            }
            case 27:
                formState.setValue(Boolean.FALSE);
                break;
            case 28:
                formState.setValue(Boolean.FALSE);
                break;
            default:
                formState.setValue(Boolean.FALSE);
                break;
        }

        return kotlin.Unit.INSTANCE;
    }
}
