package app.profile;

import P7.C_2;

import android.content.Context;
import android.net.Uri;

import app.composeui.ImageCropScreens;
import app.mine.MineScreens;

/**
 * Receives the Uri from a picker and starts cropping for the avatar or the background. kind
 * chooses the crop entry point and the target.
 */
public final class ImagePickCallback implements e8.c_2 {

    public final Context context;

    public final d.j_2 launcher;

    public final Z.b0_2 avatarState;

    public final Z.b0_2 backgroundState;

    public final int kind;

    public ImagePickCallback(Context context, d.j_2 launcher, Z.b0_2 avatarState, Z.b0_2 backgroundState, int kind) {
        this.kind = kind;
        this.context = context;
        this.launcher = launcher;
        this.avatarState = avatarState;
        this.backgroundState = backgroundState;
    }

    @Override
    public final Object invoke(Object p1) {
        // Avatar paths pass 1.0f, 1.0f and background paths pass 0.0f, 0.0f. Keep each pair
        // matched to its "avatar" or "bg" tag when adding a kind.
        switch (this.kind) {
            case 0 -> {
                C_2 unit;
                Uri uri = (Uri)p1;
                // A null Uri starts nothing. The callback still returns C_2.a, so the caller sees
                // the same result either way.
                if(uri != null) {
                    // Kinds 0 and 1 call MineScreens.launchCrop with an int as the last argument
                    // instead of a string tag: 2 here, 1 in kind 1.
                    MineScreens.launchCrop(this.context, this.launcher, this.avatarState, this.backgroundState, uri, 0.0f, 0.0f, 2);
                    unit = C_2.a;
                }
                else {
                    unit = null;
                }
                if(unit == null) {
                    return C_2.a;
                }
                return unit;
            }
            case 1 -> {
                C_2 nucleusUnit = null;
                Uri uri_2 = (Uri)p1;
                if(uri_2 != null) {
                    MineScreens.launchCrop(this.context, this.launcher, this.avatarState, this.backgroundState, uri_2, 1.0f, 1.0f, 1);
                    nucleusUnit = C_2.a;
                }
                if(nucleusUnit == null) {
                    return C_2.a;
                }
                return nucleusUnit;
            }
            case 2 -> {
                C_2 nucleusUnit_2 = null;
                Uri uri_3 = (Uri)p1;
                if(uri_3 != null) {
                    ImageCropScreens.startImageCrop(this.context, this.launcher, this.avatarState, this.backgroundState, uri_3, 1.0f, 1.0f, "avatar");
                    nucleusUnit_2 = C_2.a;
                }
                if(nucleusUnit_2 == null) {
                    return C_2.a;
                }
                return nucleusUnit_2;
            }
            case 3 -> {
                C_2 nucleusUnit_3 = null;
                Uri uri_4 = (Uri)p1;
                if(uri_4 != null) {
                    ImageCropScreens.startImageCrop(this.context, this.launcher, this.avatarState, this.backgroundState, uri_4, 0.0f, 0.0f, "bg");
                    nucleusUnit_3 = C_2.a;
                }
                if(nucleusUnit_3 == null) {
                    return C_2.a;
                }
                return nucleusUnit_3;
            }
            case 4 -> {
                C_2 nucleusUnit_4 = null;
                Uri uri_5 = (Uri)p1;
                if(uri_5 != null) {
                    // Kinds 4 and 5 call com.bumptech.glide.e_2.L with the same arguments that
                    // kinds 2 and 3 pass to startImageCrop.
                    com.bumptech.glide.e_2.L(this.context, this.launcher, this.avatarState, this.backgroundState, uri_5, 1.0f, 1.0f, "avatar");
                    nucleusUnit_4 = C_2.a;
                }
                if(nucleusUnit_4 == null) {
                    return C_2.a;
                }
                return nucleusUnit_4;
            }
            case 5 -> {
                C_2 nucleusUnit_5 = null;
                Uri uri_6 = (Uri)p1;
                if(uri_6 != null) {
                    com.bumptech.glide.e_2.L(this.context, this.launcher, this.avatarState, this.backgroundState, uri_6, 0.0f, 0.0f, "bg");
                    nucleusUnit_5 = C_2.a;
                }
                if(nucleusUnit_5 == null) {
                    return C_2.a;
                }
                return nucleusUnit_5;
            }
            case 6 -> {
                C_2 nucleusUnit_6 = null;
                Uri uri_7 = (Uri)p1;
                if(uri_7 != null) {
                    ImageCropScreens.launchCrop(this.context, this.launcher, this.avatarState, this.backgroundState, uri_7, 1.0f, 1.0f, "avatar");
                    nucleusUnit_6 = C_2.a;
                }
                if(nucleusUnit_6 == null) {
                    return C_2.a;
                }
                return nucleusUnit_6;
            }
            
        }
        // Reached for kind 7 and any value outside 0 to 6: a background crop through
        // ImageCropScreens.launchCrop.
        C_2 nucleusUnit_7 = null;
        Uri uri_8 = (Uri)p1;
        if(uri_8 != null) {
            ImageCropScreens.launchCrop(this.context, this.launcher, this.avatarState, this.backgroundState, uri_8, 0.0f, 0.0f, "bg");
            nucleusUnit_7 = C_2.a;
        }
        if(nucleusUnit_7 == null) {
            return C_2.a;
        }
        return nucleusUnit_7;
    }
}
