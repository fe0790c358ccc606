/*
 * Extends the AndroidX FileProvider without overriding anything, so it behaves exactly as its
 * parent.
 */
package io.trtc.tuikit.atomicx.messageinput.utils;

public final class FileProvider extends androidx.core.content.FileProvider {
    public static final int $stable = 0;
}
