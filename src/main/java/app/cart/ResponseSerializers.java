/*
 * Returns the shared ShortcutSerializer instance as this type's KSerializer.
 */
package app.cart;

import kotlinx.serialization.KSerializer;

public final class ResponseSerializers {
    public final KSerializer serializer() {
        return ShortcutSerializer.INSTANCE;
    }
}
