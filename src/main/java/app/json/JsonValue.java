/*
 * Abstract layer between JsonElement and the concrete values that requires a text form and a null
 * check from every subclass.
 */
package app.json;

import app.json.A_2;
import app.json.C_2;

@p8.f_2(with = C_2.class)
public abstract class JsonValue extends JsonElement {
    public static final A_2 Companion = new A_2();

    public JsonValue(int i) {
        this();
    }

    private JsonValue() {
        super(0);
    }

    public abstract String asString();

    public abstract boolean isNull();

    /**
     * Printing any subclass gives its asString text, so JsonNull prints as null.
     */
    @Override
    public String toString() {
        return asString();
    }
}
