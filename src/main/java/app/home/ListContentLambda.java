/*
 * Replays a call to com.bumptech.glide.c_2.q with the stored content function and DetailViewModel.
 * Every kind takes the same path.
 */
package app.home;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable lambda rendering the content bound to a {@link DetailViewModel}. */
public final class ListContentLambda implements Function2 {

  public final DetailViewModel items;
  public final Function1 content;
   public final int flags;

  public final int kind;


   public ListContentLambda(final Function1 content, final DetailViewModel items, final int flags,
                   final int kind) {
       this.kind = kind;
       this.content = content;
     this.items = items;
       this.flags = flags;
       return;
    }

  @Override
  public final Object invoke(final Object composerObject, final Object changed) {
      // The incoming changed value is read but then replaced in both branches by Z.b_2.D(flags |
      // 1), so it never reaches c_2.q.
      int updatedFlags = ((Number) changed).intValue();
      switch(this.kind) {
      case 0:
          updatedFlags = Z.b_2.D(this.flags | 1);
          DetailViewModel items = this.items;
          com.bumptech.glide.c_2.q(this.content, items, (Composer) composerObject, updatedFlags);
          return Unit.INSTANCE;
      default:
          updatedFlags = Z.b_2.D(this.flags | 1);
          Function1 content = this.content;
          com.bumptech.glide.c_2.q(content, this.items, (Composer) composerObject, updatedFlags);
          return Unit.INSTANCE;
      }

  }
}
