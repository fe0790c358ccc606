/*
 * Function object that forwards a stored set of arguments to one of two Kotlin functions:
 * AudioRecorderKt.a when kind is 0, and AudioRecorderViewImplKt.c for any other kind. Both targets
 * receive the same captured modifier, config, content, changed and defaults, followed by the two
 * values passed to invoke.
 */
package app.audiorecorder.binding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicx.audiorecorder.AudioRecorderKt;
import io.trtc.tuikit.atomicx.audiorecorder.AudioRecorderViewConfig;
import io.trtc.tuikit.atomicx.audiorecorder.audiorecorderimpl.AudioRecorderViewImplKt;

import androidx.compose.ui.Modifier;

public final class AudioRecorderFunction implements Function2 {
    public final AudioRecorderViewConfig config;
    public final Function2 content;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // obj must be a Composer and obj2 a non-null Integer. Anything else fails here
                // with ClassCastException or NullPointerException.
                Object recorderResult = AudioRecorderKt.a(this.modifier, this.config, this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
                return recorderResult;
            default:
                Object recorderViewResult = AudioRecorderViewImplKt.c(this.modifier, this.config, this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
                return recorderViewResult;
        }
    }

    /**
     * Stores every argument unchanged. kind is read on each invoke to choose the target, so one
     * instance always calls the same function.
     */
    public AudioRecorderFunction(Modifier modifier, AudioRecorderViewConfig audioRecorderViewConfig, Function2 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.config = audioRecorderViewConfig;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
