/*
 * Result callback for an operation that returns nothing: a numeric code with a message, or
 * success.
 */
package app.room;

public interface ActionCallback {
    void onError(int code, String message);

    void onSuccess();
}
