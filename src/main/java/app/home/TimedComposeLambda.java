/*
 * Replays one entry row call with the stored title, subtitle, start and end times, tag and index.
 * Kind 0 calls com.bumptech.glide.c_2.t. Kind 1 and every other value call
 * ReminderUiKt.petInfoLine with the same arguments in the same order.
 */
package app.home;

import androidx.compose.runtime.Composer;

import app.pet.ReminderUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable lambda rendering an entry with a title, subtitle, time range and tag. */
public final class TimedComposeLambda implements Function2 {

  public final long startTime;

  /**
   * Only read to build the flags argument as Z.b_2.D(count | 1), never passed on by itself.
   */
  public final int count;

  public final String tag;

  public final long endTime;
  public final String title;

  public final int index;

    public final int kind;

    public final String subtitle;

    public TimedComposeLambda(final String title, final String subtitle, final long startTime,
                       final long endTime, final String tag, final int count, final int index,
                       final int kind) {
        this.kind = kind;
        this.title = title;
      this.subtitle = subtitle;
      this.startTime = startTime;
      this.endTime = endTime;
      this.tag = tag;
      this.count = count;
      this.index = index;
    }

    @Override
    public final Object invoke(final Object composerObject, final Object changed) {
        // The incoming changed value is overwritten in both branches, so the flags of each call
        // depend only on count.
        int flags = ((Number) changed).intValue();
        Composer composer;
        String subtitle;
        String title;
        int index;
        switch(this.kind) {
            case 0:
                composer = (Composer) composerObject;
                subtitle = this.subtitle;
                String tag = this.tag;
                index = this.index;
                title = this.title;
                flags = Z.b_2.D(this.count | 1);
                // index goes last, after the composer and the flags.
                com.bumptech.glide.c_2.t(title, subtitle, this.startTime, this.endTime, tag, composer, flags, index);
                return Unit.INSTANCE;

            case 1:
            default:
                composer = (Composer) composerObject;
                subtitle = this.subtitle;
                String petTag = this.tag;
                index = this.index;
                title = this.title;
                flags = Z.b_2.D(this.count | 1);
                ReminderUiKt.petInfoLine(title, subtitle, this.startTime, this.endTime,
                        petTag, composer, flags, index);
                return Unit.INSTANCE;
        }

    }
}
