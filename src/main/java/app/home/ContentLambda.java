/*
 * Replays a call to com.bumptech.glide.c_2.n with the stored content function and StatsViewModel.
 * Whatever kind holds, invoke ignores changed and passes Z.b_2.D(flags | 1) as the flags, so both
 * branches make the same call.
 */
package app.home;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable lambda rendering the content bound to a {@link StatsViewModel}. */
public final class ContentLambda implements Function2 {

  public final StatsViewModel payload;

  public final Function1 content;

  public final int kind;

    public final int flags;

    public ContentLambda(final Function1 content, final StatsViewModel payload, final int flags,
                  final int kind) {
        this.kind = kind;
        this.content = content;
      this.payload = payload;
      this.flags = flags;
    }

  @Override
  public final Object invoke(final Object composerObject, final Object changed) {
    ((Number) changed).intValue();
      switch(this.kind) {
      case 0:
          // The flags come from the value stored at construction, with bit 0 set before D is
          // applied; a stored 4 enters D as 5.
          int updatedFlags = Z.b_2.D(this.flags | 1);
          StatsViewModel payload = this.payload;
          com.bumptech.glide.c_2.n(this.content, payload, ((Composer) composerObject), updatedFlags);
          return Unit.INSTANCE;
      default:
          updatedFlags = Z.b_2.D(this.flags | 1);
          com.bumptech.glide.c_2.n(this.content, this.payload, (Composer)composerObject, updatedFlags);
          return Unit.INSTANCE;
      }

    }
}
