/*
 * Single-method callback delivering a String result, as getUserSig takes.
 */
package app.util;

public interface StringResultCallback {
    void onResult(String result);
}
