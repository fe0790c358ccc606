/*
 * Holds the arguments for one of three title or icon composables and replays that call in invoke,
 * chosen by kind. Each branch discards changed and builds its flags from Z.b_2.D of a stored int
 * with bit 0 set. Which int is used differs: padding for kind 0 and the default, size for kind 1.
 */
package app.home;

import androidx.compose.runtime.Composer;

import app.pet.AbnormalUi;
import app.pet.ReminderUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable lambda calling one of the title/icon row composables with the captured values. */
public final class ComposeIconLambda implements Function2 {

  public final String iconName;
  public final int kind;

  public final String label;

  public final int padding;

  public final int size;

    /**
     * Takes kind explicitly, while the four-argument constructor below always sets kind 1.
     */
    public ComposeIconLambda(final String label, final int size, final int padding, final int kind,
                      final String iconName) {
        this.kind = kind;
        this.label = label;
        this.size = size;
        this.iconName = iconName;
        this.padding = padding;
    }

    public ComposeIconLambda(final int size, final int padding,
                      final String label, final String iconName){
        this.kind = 1;
        this.label = label;
        this.iconName = iconName;
        this.size = size;
        this.padding = padding;
    }
    @Override
    public final Object invoke(final Object composerObject, final Object changed) {
        ((Number) changed).intValue();
        switch(this.kind) {
        case 0:
        {
            String iconName = this.iconName;
            int flags = Z.b_2.D(this.padding | 1);
            com.bumptech.glide.c_2.H(this.label, iconName, this.size, ((Composer) composerObject), flags);
            return Unit.INSTANCE;
        }
        case 1:
        {
            String iconName = this.iconName;
            String label = this.label;
            int flags = Z.b_2.D(this.size | 1);
            // For kind 1 the roles swap: size feeds the flags and padding goes last, after the
            // composer.
            AbnormalUi.ShowTitleText(label, iconName, flags, ((Composer) composerObject), this.padding);
            return Unit.INSTANCE;
        }
        default:
        {
            String iconName = this.iconName;
            Composer composer = (Composer) composerObject;
            int flags = Z.b_2.D(this.padding | 1);
            // Any kind other than 0 and 1, for example 2 or -1, ends up in
            // ReminderUiKt.statusBadge.
            ReminderUiKt.statusBadge(this.label, iconName, this.size, composer, flags);
            return Unit.INSTANCE;
        }
        }
    }
}
