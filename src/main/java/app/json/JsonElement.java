/*
 * Abstract base type carrying the serializer annotation and a static Companion; the public int
 * constructor ignores its argument and calls the private no-argument one.
 */
package app.json;

@p8.f_2(with = u8.o_2.class)
public abstract class JsonElement {
    public static final JsonElementCompanion Companion = new JsonElementCompanion();

    public JsonElement(int i) {
        this();
    }

    private JsonElement() {
    }
}
