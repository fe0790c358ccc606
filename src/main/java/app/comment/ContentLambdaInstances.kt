/*
 * Adapts stored composable lambdas to a three-argument function type, so they can serve as a
 * ComposableLambda's block. Each instance keeps one lambda typed only as Any. On every call it
 * converts that lambda with asComposableContent and forwards the call. The companion fields build
 * one instance per lambda when the class is first initialized.
 */
package app.comment

import androidx.compose.runtime.Composer
import app.chat.asComposableContent

/**
 * ContentLambda.kt's thirty composable lambdas as the instances ColorTokens and TypographyTokens wrap, each under the
 * name they read it by; the names were given in the file's order of the lambdas (ColorTokens' reads first). Invoked
 * as a ComposableLambda's block: (scope or item, composer, changed).
 */
class ContentLambda(private val content: Any) : (Any?, Composer, Int) -> Unit {
    /**
     * Does no work beyond the conversion: the scope or item, the composer and the changed flags
     * reach the wrapped lambda exactly as received.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        content.asComposableContent<Function3<Any?, Composer, Int, Unit>>().invoke(scope, composer, changed)

    companion object {
        // Go by the argument, not the field's name, to learn what a field draws:
        // primaryColorContent draws deleteAction.
        @JvmField val primaryColorContent = ContentLambda(deleteAction)
        @JvmField val onPrimaryColorContent = ContentLambda(confirmAction)
        @JvmField val onBackgroundColorContent = ContentLambda(cancelAction)
        @JvmField val surfaceColorContent = ContentLambda(closeAction)
        @JvmField val onSurfaceColorContent = ContentLambda(emptyFriendsItem)
        @JvmField val surfaceVariantColorContent = ContentLambda(userMenuCancelAction)
        @JvmField val shadowColorContent = ContentLambda(reportAction)
        @JvmField val surfaceBrightColorContent = ContentLambda(blockUserAction)
        @JvmField val headlineLargeContent = ContentLambda(commentDeleteAction)
        @JvmField val headlineMediumContent = ContentLambda(confirmDeleteAction)
        @JvmField val headlineSmallContent = ContentLambda(deleteDialogCancelAction)
        @JvmField val titleLargeContent = ContentLambda(boldReportAction)
        @JvmField val titleMediumContent = ContentLambda(itemList)
        @JvmField val titleSmallContent = ContentLambda(noMoreContentItem)
        @JvmField val bodyLargeContent = ContentLambda(commentSpacer)
        @JvmField val bodyMediumContent = ContentLambda(sendDialogCancelAction)
        @JvmField val bodySmallContent = ContentLambda(sendAction)
        @JvmField val labelSmallContent = ContentLambda(noCommentsItem)
        @JvmField val captionLargeContent = ContentLambda(commentListSpacer)
        @JvmField val captionMediumContent = ContentLambda(authorMenuCancelAction)
        @JvmField val captionSmallContent = ContentLambda(authorMenuReportAction)
        @JvmField val overlineLargeContent = ContentLambda(blockAuthorAction)
        @JvmField val overlineMediumContent = ContentLambda(reportDialogCancelAction)
        @JvmField val overlineSmallContent = ContentLambda(darkReportAction)
        @JvmField val buttonLargeContent = ContentLambda(postDeleteAction)
        @JvmField val inputLargeContent = ContentLambda(postConfirmDeleteAction)
        @JvmField val inputMediumContent = ContentLambda(postDeleteCancelAction)
        @JvmField val inputSmallContent = ContentLambda(dialogCloseAction)
        @JvmField val tooltipLargeContent = ContentLambda(plainReportAction)
        @JvmField val tooltipMediumContent = ContentLambda(emptyFriendsListItem)
    }
}
