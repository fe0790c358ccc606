/*
 * Returns one of four static values, chosen by the kind fixed at construction. JsonNull builds one
 * with kind 3 to supply its serializer.
 */
package app.json;

public final class ValueSupplier implements e8.a_2 {
    /**
     * Read on every invoke call, and final, so one supplier always returns the same branch.
     */
    public final int kind;

    public ValueSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return u8.s_2.b;
            case 1:
                return u8.z_2.b;
            case 2:
                return u8.g_2.b;
            // Any kind other than 0, 1 or 2 ends here, including the 3 that JsonNull passes.
            default:
                {
                    // Touches JsonNull so it is initialized before its serializer is handed out
                    JsonNull jsonNull = JsonNull.INSTANCE;
                    return u8.v_2.a;
                }
        }
    }
}
