/*
 * Gives the message renderers, the reaction emoji picker, the in-conversation search screen and a
 * few other screens one two-argument callback type that takes a Composer and an Integer. The
 * stored $r8$classId picks among fifteen targets. Ids 0 to 10 forward f$0, f$1 and the stored int
 * f$2 along with both arguments, and return the target's result. Ids 11 to 14 pass f$2 | 1 through
 * Z.b_2.D in place of the incoming int, and return Unit.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers;

import app.address.AddressViewModel2;
import app.address.AddressViewModel3;
import app.address.LogisticsScreensKt;

import androidx.compose.runtime.Composer;

import com.bumptech.glide.c_2;

import e8.f_2;

import io.trtc.tuikit.atomicx.emojipicker.model.Emoji;
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.ReactionEmojiPickerKt;
import io.trtc.tuikit.atomicx.search.ui.SearchMessageInConversationScreenKt;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;
import io.trtc.tuikit.atomicxcore.api.search.MessageSearchResultItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import q6.k;

import app.json.x_2;

public final class RendererContentLambda implements Function2 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final int f$2;

    /**
     * The id comes last and the stored int comes third, so swapping the two int arguments sends
     * the call to the wrong target and hands it the id as its int.
     */
    public RendererContentLambda(Object obj, Object obj2, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed before the switch. A non-Integer therefore throws
        // ClassCastException for every id, including ids 11 to 14, which never read it, and a null
        // throws NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        switch (this.$r8$classId) {
            case 0:
                // f$0 must be the renderer named in the cast and f$1 a MessageInfo; any other type
                // throws ClassCastException when the case runs.
                return DefaultMessageRenderer.renderAgain((DefaultMessageRenderer) this.f$0, (MessageInfo) this.f$1, this.f$2, (Composer) obj, intValue);
            case 1:
                return FaceMessageRenderer.renderAgain((FaceMessageRenderer) this.f$0, (MessageInfo) this.f$1, this.f$2, (Composer) obj, intValue);
            case 2:
                return FileMessageRenderer.recompose((FileMessageRenderer) this.f$0, (MessageInfo) this.f$1, this.f$2, (Composer) obj, intValue);
            case 3:
                return ImageMessageRenderer.renderFromScope((ImageMessageRenderer) this.f$0, (MessageInfo) this.f$1, this.f$2, (Composer) obj, intValue);
            case 4:
                return MergeMessageRenderer.renderFromScope((MergeMessageRenderer) this.f$0, (MessageInfo) this.f$1, this.f$2, (Composer) obj, intValue);
            case 5:
                return SoundMessageRenderer.renderAgain((SoundMessageRenderer) this.f$0, (MessageInfo) this.f$1, this.f$2, (Composer) obj, intValue);
            case 6:
                return SystemMessageRenderer.renderAgain((SystemMessageRenderer) this.f$0, (MessageInfo) this.f$1, this.f$2, (Composer) obj, intValue);
            case 7:
                return TextMessageRenderer.renderAgain((TextMessageRenderer) this.f$0, (MessageInfo) this.f$1, this.f$2, (Composer) obj, intValue);
            case 8:
                return VideoMessageRenderer.renderWrapper((VideoMessageRenderer) this.f$0, (MessageInfo) this.f$1, this.f$2, (Composer) obj, intValue);
            case 9:
                return ReactionEmojiPickerKt.recomposeEmojiItem((Emoji) this.f$0, (Function0) this.f$1, this.f$2, (Composer) obj, intValue);
            case 10:
                return SearchMessageInConversationScreenKt.recomposeSearchResultItem((MessageSearchResultItem) this.f$0, (Function0) this.f$1, this.f$2, (Composer) obj, intValue);
            case 11:
                // Bit 0 of the stored int is set before it reaches Z.b_2.D; the unboxed intValue
                // is not forwarded in this case or the three after it.
                c_2.z((x_2) this.f$0, (Function2) this.f$1, (Composer) obj, Z.b_2.D(this.f$2 | 1));
                return Unit.INSTANCE;
            case 12:
                k.d((Function0) this.f$0, (f_2) this.f$1, (Composer) obj, Z.b_2.D(this.f$2 | 1));
                return Unit.INSTANCE;
            case 13:
                LogisticsScreensKt.ReceiveAddressScreen((Function0) this.f$0, (AddressViewModel3) this.f$1, (Composer) obj, Z.b_2.D(this.f$2 | 1));
                return Unit.INSTANCE;
            // Id 14 and every id outside 0 to 13, negative ones included, land here.
            default:
                LogisticsScreensKt.LogisticsDetailScreen((Function0) this.f$0, (AddressViewModel2) this.f$1, (Composer) obj, Z.b_2.D(this.f$2 | 1));
                return Unit.INSTANCE;
        }
    }
}
