/*
 * Declares callbacks for the start, progress and end of a keyboard show or hide, each given
 * whether the keyboard is showing and a height.
 */
package io.trtc.tuikit.atomicx.messageinput.utils;

public interface KeyBoardAdjustListener {

    void onEnd(boolean isShow, float height);

    void onProgress(boolean isShow, float height);

    void onStart(boolean isShow, float height);

    /**
     * Static do-nothing versions of the three callbacks take the listener as their first argument,
     * so an implementation that forwards to them gets no effect.
     */
    public static final class DefaultImpls {
        public static void onEnd(KeyBoardAdjustListener keyBoardAdjustListener, boolean isShow, float keyboardHeight) {
        }

        public static void onProgress(KeyBoardAdjustListener keyBoardAdjustListener, boolean isShow, float keyboardHeight) {
        }

        public static void onStart(KeyBoardAdjustListener keyBoardAdjustListener, boolean isShow, float keyboardHeight) {
        }
    }
}
