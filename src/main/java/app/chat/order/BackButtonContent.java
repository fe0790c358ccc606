/*
 * Composable lambda singleton that draws one icon with the palette's icon tint, or skips its group
 * when Compose reports no change; ButtonStyles wraps INSTANCE as its back style.
 */
package app.chat.order;

public final class BackButtonContent implements kotlin.jvm.functions.Function2 {
    public static final BackButtonContent INSTANCE = new BackButtonContent();

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.ComposerImpl composerImpl;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Draw the icon unless nothing changed and the composer is skipping
        if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
            V.H1_2.b(com.bumptech.glide.e_2.B0(), "\u8fd4\u56de", null, app.theme.ColorPalette.INSTANCE.iconTint(), composer, 48, 4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
