/*
 * Holds a read-only map from status codes 401, 403 and 404 to fixed message text, built once when
 * the class loads, and looks up a code's message in it.
 */
package app.cart;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;

public abstract class ErrorMessages {
    /**
     * Declared as Object, so every lookup must cast it back to Map before calling get.
     */
    public static final Object messagesByCode;

    static {
        Pair[] pairs = new Pair[3];
        Integer unauthorizedCode = 401;
        pairs[0] = new Pair(unauthorizedCode, "\u8ba4\u8bc1\u5931\u8d25\uff0c\u65e0\u6cd5\u8bbf\u95ee\u7cfb\u7edf\u8d44\u6e90");
        Integer forbiddenCode = 403;
        pairs[1] = new Pair(forbiddenCode, "\u5f53\u524d\u64cd\u4f5c\u6ca1\u6709\u6743\u9650");
        Integer notFoundCode = 404;
        pairs[2] = new Pair(notFoundCode, "\u8bbf\u95ee\u8d44\u6e90\u4e0d\u5b58\u5728");
        messagesByCode = MapsKt.mapOf(pairs);
    }

    // Known codes map to fixed messages; otherwise the given message, or a generic fallback when it is null.
    public static String messageFor(Integer code, String defaultMessage) {
        // A null code, or any code other than 401, 403 or 404, finds no entry and falls through to
        // the caller's default; for example, code 500 with message "x" returns "x", and code 500
        // with null returns the fixed fallback text.
        String message = (String) ((Map) messagesByCode).get(code);
        if (message == null) {
            if (defaultMessage == null) {
                defaultMessage = "\u7cfb\u7edf\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u53cd\u9988\u7ed9\u7ba1\u7406\u5458";
            }
        } else {
            defaultMessage = message;
        }
        return defaultMessage;
    }
}
