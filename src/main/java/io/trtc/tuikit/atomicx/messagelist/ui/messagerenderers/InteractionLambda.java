/*
 * Adapts one InteractionHandler into a one-argument callback for the file, image, merge, sound and
 * video message renderers. The int given at construction picks which of ten static targets runs.
 * Each target receives the stored handler and the argument cast to r0.b_2, and its return value is
 * passed back unchanged.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers;

import io.trtc.tuikit.atomicx.messagelist.ui.InteractionHandler;

import kotlin.jvm.functions.Function1;

public final class InteractionLambda implements Function1 {
    public final int $r8$classId;
    public final InteractionHandler f$0;

    /**
     * Ids 0 and 1 reach FileMessageRenderer, 2 and 3 ImageMessageRenderer, 4 and 5
     * MergeMessageRenderer, and 6 and 7 SoundMessageRenderer; 8 and any other value reach
     * VideoMessageRenderer.
     */
    public InteractionLambda(InteractionHandler interactionHandler, int i) {
        this.$r8$classId = i;
        this.f$0 = interactionHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // An argument that is neither null nor an r0.b_2 throws ClassCastException in
                // whichever case runs.
                return FileMessageRenderer$Render$1$1$1.Render$lambda$4$handleInteraction$lambda$0(this.f$0, (r0.b_2) obj);
            case 1:
                return FileMessageRenderer$Render$1$1$1.Render$lambda$4$handleInteraction$lambda$1(this.f$0, (r0.b_2) obj);
            case 2:
                return ImageMessageRenderer$Render$2$1$1.onTap$lambda$5$handleInteraction$lambda$0(this.f$0, (r0.b_2) obj);
            case 3:
                return ImageMessageRenderer$Render$2$1$1.onTap$lambda$5$handleInteraction$lambda$1(this.f$0, (r0.b_2) obj);
            case 4:
                // Unlike the other pairs, the lower id here maps to lambda$1 and the higher id to
                // lambda$0.
                return MergeMessageRenderer$Render$1$1.handleInteraction$lambda$1(this.f$0, (r0.b_2) obj);
            case 5:
                return MergeMessageRenderer$Render$1$1.handleInteraction$lambda$0(this.f$0, (r0.b_2) obj);
            case 6:
                return SoundMessageRenderer$Render$2$1$1.handleTap$lambda$3$handleInteraction$lambda$0(this.f$0, (r0.b_2) obj);
            case 7:
                return SoundMessageRenderer$Render$2$1$1.handleTap$lambda$3$handleInteraction$lambda$1(this.f$0, (r0.b_2) obj);
            case 8:
                return VideoMessageRenderer$Render$2$1.Render$lambda$5$lambda$2(this.f$0, (r0.b_2) obj);
            default:
                return VideoMessageRenderer$Render$2$1.Render$lambda$5$lambda$1(this.f$0, (r0.b_2) obj);
        }
    }
}
