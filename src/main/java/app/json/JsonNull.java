/*
 * Singleton subclass of JsonValue whose text form is the fixed string "null". The static block
 * creates the only instance and stores an object built from a ValueSupplier of kind 3, and
 * serializer() reads its value back through getValue.
 */
package app.json;

@p8.f_2(with = u8.v_2.class)
public final class JsonNull extends JsonValue {
    public static final JsonNull INSTANCE;
    public static final String nullText;
    public static final Object serializerLazy;

    static {
        JsonNull jsonNull = new JsonNull();
        // Only instance, because the constructor is private.
        INSTANCE = jsonNull;
        nullText = "null";
        // Kind 3 falls into ValueSupplier's default branch, so the supplier handed over yields
        // u8.v_2.a.
        serializerLazy = com.bumptech.glide.e_2.J0(P7.j_2.PUBLICATION, new ValueSupplier(3));
    }

    private JsonNull() {
        super(0);
    }

    @Override
    public final String asString() {
        return nullText;
    }

    public final p8.a_2 serializer() {
        // The cast must match what com.bumptech.glide.e_2.J0 returned in the static block.
        return (p8.a_2)((P7.i_2)serializerLazy).getValue();
    }

    @Override
    public final boolean isNull() {
        return false;
    }
}
