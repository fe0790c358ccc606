/*
 * Replays a call to HomeScreenKt.PetList with the stored members list, LazyListState and item
 * content. Both kind branches make the same call. invoke discards the changed argument and derives
 * the flags only from the stored flags.
 */
package app.home;

import java.util.List;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable lambda rendering the pet list. */
public final class GroupListLambda implements Function2 {

  public final Function1 content;

   public final int kind;

  /**
   * This is the changed mask captured for the call being replayed, and it is only ever read as
   * flags | 1.
   */
  public final int flags;

  public final List members;

  public final androidx.compose.foundation.lazy.LazyListState picker;

    public GroupListLambda(final List members, final androidx.compose.foundation.lazy.LazyListState picker, final Function1 content,
                    final int flags, final int kind) {
        this.kind = kind;
        this.members = members;
        this.picker = picker;
        this.content = content;
        this.flags = flags;
    }

  @Override
  public final Object invoke(final Object composerObject, final Object changed) {
    ((Number) changed).intValue();
    int updatedFlags;
    switch(this.kind) {
      case 0:
          // ORing in 1 sets the lowest bit of the stored mask before updateChangedFlags adjusts it
          // for this call, so a stored 6 enters as 7.
          updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
          androidx.compose.foundation.lazy.LazyListState listState = this.picker;


          Function1 content = this.content;
          Composer composer = (Composer) composerObject;
          listState = this.picker;

          HomeScreenKt.PetList(this.members, listState, content, composer, updatedFlags);
          return Unit.INSTANCE;
      default:
          updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
          androidx.compose.foundation.lazy.LazyListState state = picker;
          Composer defaultComposer = (Composer) composerObject;
          content = this.content;

          HomeScreenKt.PetList(members, state, content, defaultComposer, updatedFlags);
          return Unit.INSTANCE;
      }

    }
}
