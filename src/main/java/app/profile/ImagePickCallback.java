/*
 * Turns a picked image Uri into a crop request by handing it, the context, the launcher and both
 * image states to one of four entry points chosen by kind. Kinds 0 and 1 call
 * MineScreens.launchCrop, 2 and 3 call ImageCropScreens.startImageCrop, 4 and 5 call
 * com.bumptech.glide.e_2.L, and 6 and all other values call ImageCropScreens.launchCrop. Kinds 2,
 * 4 and 6 pass 1.0f, 1.0f with "avatar", while kinds 3, 5 and every unmatched value pass 0.0f,
 * 0.0f with "bg". Every path returns Unit.INSTANCE, whether or not a crop was started.
 */
package app.profile;

import android.content.Context;
import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.composeui.ImageCropScreens;
import app.mine.MineScreens;

public final class ImagePickCallback implements Function1<Object, Object> {

    public final Context context;

    public final ManagedActivityResultLauncher launcher;

    /**
     * Passed unchanged to every entry point along with backgroundState; this class never reads or
     * writes either state itself.
     */
    public final MutableState avatarState;

    public final MutableState backgroundState;

    /**
     * Fixed at construction; values 0 to 6 have their own branch, and any other value takes the
     * code after the switch.
     */
    public final int kind;

    public ImagePickCallback(Context context, ManagedActivityResultLauncher launcher, MutableState avatarState, MutableState backgroundState, int kind) {
        this.kind = kind;
        this.context = context;
        this.launcher = launcher;
        this.avatarState = avatarState;
        this.backgroundState = backgroundState;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0 -> {
                Unit unit;
                // The cast accepts null but throws ClassCastException for any non-Uri argument.
                Uri uri = (Uri)p1;
                // A null Uri starts nothing. The callback still returns Unit.INSTANCE, so the caller sees
                // the same result either way.
                if(uri != null) {
                    // Kind 0 passes 0.0f, 0.0f and the int 2, whereas kind 1 below passes 1.0f,
                    // 1.0f and 1.
                    MineScreens.launchCrop(this.context, this.launcher, this.avatarState, this.backgroundState, uri, 0.0f, 0.0f, 2);
                    unit = Unit.INSTANCE;
                }
                else {
                    unit = null;
                }
                if(unit == null) {
                    return Unit.INSTANCE;
                }
                return unit;
            }
            case 1 -> {
                Unit nucleusUnit = null;
                Uri uri_2 = (Uri)p1;
                if(uri_2 != null) {
                    MineScreens.launchCrop(this.context, this.launcher, this.avatarState, this.backgroundState, uri_2, 1.0f, 1.0f, 1);
                    nucleusUnit = Unit.INSTANCE;
                }
                if(nucleusUnit == null) {
                    return Unit.INSTANCE;
                }
                return nucleusUnit;
            }
            case 2 -> {
                Unit nucleusUnit_2 = null;
                Uri uri_3 = (Uri)p1;
                if(uri_3 != null) {
                    // From here on the last argument is a String label rather than an int, and
                    // each label always comes with the same float pair.
                    ImageCropScreens.startImageCrop(this.context, this.launcher, this.avatarState, this.backgroundState, uri_3, 1.0f, 1.0f, "avatar");
                    nucleusUnit_2 = Unit.INSTANCE;
                }
                if(nucleusUnit_2 == null) {
                    return Unit.INSTANCE;
                }
                return nucleusUnit_2;
            }
            case 3 -> {
                Unit nucleusUnit_3 = null;
                Uri uri_4 = (Uri)p1;
                if(uri_4 != null) {
                    ImageCropScreens.startImageCrop(this.context, this.launcher, this.avatarState, this.backgroundState, uri_4, 0.0f, 0.0f, "bg");
                    nucleusUnit_3 = Unit.INSTANCE;
                }
                if(nucleusUnit_3 == null) {
                    return Unit.INSTANCE;
                }
                return nucleusUnit_3;
            }
            case 4 -> {
                Unit nucleusUnit_4 = null;
                Uri uri_5 = (Uri)p1;
                if(uri_5 != null) {
                    com.bumptech.glide.e_2.L(this.context, this.launcher, this.avatarState, this.backgroundState, uri_5, 1.0f, 1.0f, "avatar");
                    nucleusUnit_4 = Unit.INSTANCE;
                }
                if(nucleusUnit_4 == null) {
                    return Unit.INSTANCE;
                }
                return nucleusUnit_4;
            }
            case 5 -> {
                Unit nucleusUnit_5 = null;
                Uri uri_6 = (Uri)p1;
                if(uri_6 != null) {
                    com.bumptech.glide.e_2.L(this.context, this.launcher, this.avatarState, this.backgroundState, uri_6, 0.0f, 0.0f, "bg");
                    nucleusUnit_5 = Unit.INSTANCE;
                }
                if(nucleusUnit_5 == null) {
                    return Unit.INSTANCE;
                }
                return nucleusUnit_5;
            }
            case 6 -> {
                Unit nucleusUnit_6 = null;
                Uri uri_7 = (Uri)p1;
                if(uri_7 != null) {
                    ImageCropScreens.launchCrop(this.context, this.launcher, this.avatarState, this.backgroundState, uri_7, 1.0f, 1.0f, "avatar");
                    nucleusUnit_6 = Unit.INSTANCE;
                }
                if(nucleusUnit_6 == null) {
                    return Unit.INSTANCE;
                }
                return nucleusUnit_6;
            }
            
        }
        // Reached by kind 7 and by any value the switch does not match, including negatives.
        Unit nucleusUnit_7 = null;
        Uri uri_8 = (Uri)p1;
        if(uri_8 != null) {
            ImageCropScreens.launchCrop(this.context, this.launcher, this.avatarState, this.backgroundState, uri_8, 0.0f, 0.0f, "bg");
            nucleusUnit_7 = Unit.INSTANCE;
        }
        if(nucleusUnit_7 == null) {
            return Unit.INSTANCE;
        }
        return nucleusUnit_7;
    }
}
