/*
 * invoke wraps callback in a RouteLambda whose second argument is picked by kind. It then hands
 * context, the callback, that RouteLambda and scope to com.bumptech.glide.c_2.v0 and returns Unit.
 * The mapping is kind 0 to 6, 1 to 9, 2 to 8, 3 to 10, 4 to 7, and any other kind to 11.
 */
package app.home;

import android.content.Context;

import app.ui.compose.RouteLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/** Runs the callback wrapped in a {@link RouteLambda} whose variant is chosen by kind. */
public final class ShowDialogAction implements Function0 {

  public final CoroutineScope scope;

  public final int kind;

  public final Context context;

  public final Function1 callback;


   public ShowDialogAction(
          final Context context, final CoroutineScope scope, final Function1 callback, final int kind) {
      this.kind = kind;
      this.context = context;
      this.scope = scope;
      this.callback = callback;
      return;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.callback;
        Object result;
        RouteLambda route;
        // The same callback reaches v0 twice, once directly and once inside the RouteLambda. Only
        // the RouteLambda's variant number changes between branches.
        switch(this.kind) {
            case 0:
                route = new RouteLambda(callback, 6);
                com.bumptech.glide.c_2.v0(context, callback, route, scope);
                result = Unit.INSTANCE;
                break;

            case 1:
                route = new RouteLambda(callback, 9);
                com.bumptech.glide.c_2.v0(context, callback, route, scope);
                result = Unit.INSTANCE;
                break;
            case 2:

                route = new RouteLambda(callback, 8);
                com.bumptech.glide.c_2.v0(context, callback, route, scope);
                result = Unit.INSTANCE;
                break;
            case 3:
                route = new RouteLambda(callback, 10);
                com.bumptech.glide.c_2.v0(context, callback, route, scope);
                result = Unit.INSTANCE;
                break;
            case 4:

                route = new RouteLambda(callback, 7);
                com.bumptech.glide.c_2.v0(context, callback, route, scope);
                result = Unit.INSTANCE;
                break;
            // Any kind outside 0 to 4, such as 5 or -1, gets variant 11.
            default:
                RouteLambda action = new RouteLambda(callback, 11);
                com.bumptech.glide.c_2.v0(context, callback, action, scope);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
