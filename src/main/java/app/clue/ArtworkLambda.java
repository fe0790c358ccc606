/*
 * Adapts a call that takes a Composer and an Integer to one of two functions, passing the captured
 * artwork, tags, content and changed value; kind picks the target.
 */
package app.clue;

import androidx.compose.runtime.Composer;
import app.json.JsonObject;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArtworkLambda implements Function2 {
    public final int kind;
    public final JsonObject artwork;
    public final List tags;
    public final e8.a_2 content;
    public final int changed;

    public ArtworkLambda(JsonObject artwork, List tags, e8.a_2 content, int changed, int b) {
        // Kind comes from the last constructor argument: 0 routes invoke to d_2.H, and any other
        // value routes it to e_2.A.
        kind = b;
        this.artwork = artwork;
        this.tags = tags;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed and discarded, so a null or non-Integer value
                // throws here; changed is passed with its lowest bit set, e.g. 0 becomes 1 and 4
                // becomes 5.
                com.bumptech.glide.d_2.H(artwork, tags, content, composer, Z.b_2.D(changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.bumptech.glide.e_2.A(artwork, tags, content, composer2, Z.b_2.D(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
