/*
 * Loads an image for an ImageInput and publishes the resulting state. When an interceptor is set,
 * it produces the state. Otherwise the image loader fetches the request and the result is mapped
 * to a success or error state.
 */
package ui.image

import app.result.ErrorResult
import app.result.ImageResult2
import app.result.SuccessResult

internal suspend fun ImageRequestHandler.loadImageState(input: ImageInput) {
    val interceptor = interceptor
    if (interceptor != null) {
        // Prepare the request and let the interceptor produce the state.
        val chain = createInput(this, input.request, startedWithInterceptor = true)
        publish(interceptor.intercept(input.imageLoader, chain))
    } else {
        // Execute the request with the image loader.
        val chain = createInput(this, input.request, startedWithInterceptor = false)
        val result = input.imageLoader.fetch(chain)
        publish(toState(result))
    }
}

/**
 * A success always yields a painter. An error has a painter only when its source is non-null, and
 * both use the handler's density.
 */
private fun ImageRequestHandler.toState(result: ImageResult2) = when (result) {
    is SuccessResult -> SuccessState(
        painter = result.image.toPainter(result.request.context, density),
        result = result
    )
    is ErrorResult -> ErrorState(
        painter = result.source?.toPainter(result.request.context, density),
        result = result
    )
}
