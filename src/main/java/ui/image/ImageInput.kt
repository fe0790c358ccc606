package ui.image

import coil3.ImageLoader as ImageLoader2
import coil3.request.ImageRequest as ImageRequest2

/**
 * The input parameters for an image load operation.
 *
 * @param imageLoader The [ImageLoader2] that executes the request.
 * @param request The [ImageRequest2] to load.
 * @param modelEqualityDelegate The [ImageModelEqualityDelegate] used to compare `request.data`
 *  for equality.
 */
data class ImageInput(
    val imageLoader: ImageLoader2,
    val request: ImageRequest2,
    val modelEqualityDelegate: ImageModelEqualityDelegate
) {

    /**
     * The request is compared through the delegate, and both inputs must also have an equal
     * delegate.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is ImageInput -> {
            imageLoader == other.imageLoader &&
                    modelEqualityDelegate == other.modelEqualityDelegate &&
                    modelEqualityDelegate.areEqual(request, other.request)
        }
        else -> false
    }

    override fun hashCode(): Int {
        var result = imageLoader.hashCode()
        result = 31 * result + modelEqualityDelegate.hashCode()
        // hashOf keeps the hash consistent with the delegate's areEqual.
        result = 31 * result + modelEqualityDelegate.hashOf(request)
        return result
    }

    override fun toString() =
        "Input(imageLoader=$imageLoader, request=$request, modelEqualityDelegate=$modelEqualityDelegate)"
}
