package app.room;

/**
 * Error-only callback. info is the text paired with the numeric code.
 */
public interface ErrorCallback {
    void onError(int code, String info);
}
