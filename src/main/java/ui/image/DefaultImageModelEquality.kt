/*
 * Decides model equality for image loading: two ImageRequest2 values are equal when eight of their
 * fields match, even if they are distinct objects, and any other values fall back to ==. hashOf
 * mixes exactly those same eight fields, so models that compare equal also hash equal.
 */
package ui.image

import app.result.ImageRequest2

internal object DefaultImageModelEquality : ImageModelEqualityDelegate {

    override fun areEqual(lhs: Any?, rhs: Any?): Boolean {
        if (lhs === rhs) {
            return true
        }

        if (lhs is ImageRequest2 && rhs is ImageRequest2) {
            return lhs.context == rhs.context &&
                    lhs.data == rhs.data &&
                    lhs.key == rhs.key &&
                    lhs.transformations == rhs.transformations &&
                    lhs.tag == rhs.tag &&
                    lhs.options == rhs.options &&
                    lhs.useCache == rhs.useCache &&
                    lhs.crossfade == rhs.crossfade
        }

        return lhs == rhs
    }

    override fun hashOf(model: Any?): Int {
        if (model is ImageRequest2) {
            var result = model.context.hashCode()
            result = 31 * result + model.data.hashCode()
            // Null key or tag adds 0 before the next multiply by 31.
            result = 31 * result + (model.key?.hashCode() ?: 0)
            result = 31 * result + model.transformations.hashCode()
            result = 31 * result + (model.tag?.hashCode() ?: 0)
            result = 31 * result + model.options.hashCode()
            result = 31 * result + model.useCache.hashCode()
            result = 31 * result + model.crossfade.hashCode()
            return result
        }

        // A null model hashes to 0 through Kotlin's nullable hashCode.
        return model.hashCode()
    }

    override fun toString() = "AsyncImageModelEqualityDelegate.Default"
}
