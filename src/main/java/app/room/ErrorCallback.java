package app.room;

/**
 * Answer of an engine call that returns a result. info is the text paired with the numeric code.
 */
public interface ErrorCallback<T> {
    void onError(int code, String info);

    void onSuccess(T result);
}
