/*
 * Exposes JsonElement's serializer by returning the static field u8.o_2.a, with no other state.
 */
package app.json;

public final class JsonElementCompanion {
    public final p8.a_2 serializer() {
        return u8.o_2.a;
    }
}
