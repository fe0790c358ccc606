package app.home;

import V.H1_2;

import androidx.compose.runtime.Composer;

import app.theme.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Draws the bell icon. */
public final class BellIconContent implements Function2 {
   public static final BellIconContent instance = new BellIconContent();

    /**
     * When the low two bits of changed equal 2 and the composer is skipping, it calls
     * skipToGroupEnd() instead of drawing. Otherwise it draws the bell at size 16 in the shared icon tint.
     */
    @Override
    public final Object invoke(final Object composerObject, final Object changed) {
        Composer composer = (Composer) composerObject;
        if((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
            androidx.compose.ui.graphics.painter.Painter icon = com.bumptech.glide.c_2.i0("fas fa-bell", composer, 0);
            long tint = ColorPalette.INSTANCE.iconTint();
            H1_2.a(icon, null, androidx.compose.foundation.layout.c_2.o(androidx.compose.ui.Modifier.Companion, 16), tint, composer, 432, 0);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
