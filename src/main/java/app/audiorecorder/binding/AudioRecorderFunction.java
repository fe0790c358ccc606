package app.audiorecorder.binding;

import Z.l;

import e8.e_2;

import io.trtc.tuikit.atomicx.audiorecorder.AudioRecorderKt;
import io.trtc.tuikit.atomicx.audiorecorder.AudioRecorderViewConfig;
import io.trtc.tuikit.atomicx.audiorecorder.audiorecorderimpl.AudioRecorderViewImplKt;

import l0.r;

/**
 * kind picks the target: 0 calls AudioRecorderKt.a and any other value calls
 * AudioRecorderViewImplKt.c. Both receive the same captured modifier, config, content, changed and
 * defaults.
 */
public final class AudioRecorderFunction implements e_2 {
    public final AudioRecorderViewConfig config;
    public final e_2 content;
    public final r modifier;
    public final int changed;
    public final int defaults;
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Object recorderResult = AudioRecorderKt.a(this.modifier, this.config, this.content, this.changed, this.defaults, (l) obj, ((Integer) obj2).intValue());
                return recorderResult;
            default:
                Object recorderViewResult = AudioRecorderViewImplKt.c(this.modifier, this.config, this.content, this.changed, this.defaults, (l) obj, ((Integer) obj2).intValue());
                return recorderViewResult;
        }
    }

    public AudioRecorderFunction(r modifier, AudioRecorderViewConfig audioRecorderViewConfig, e_2 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.config = audioRecorderViewConfig;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
