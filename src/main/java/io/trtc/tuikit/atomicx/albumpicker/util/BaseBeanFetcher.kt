/*
 * Supplies Coil with image data for album items: for a video, a single frame decoded by
 * MediaMetadataRetriever; otherwise, the raw bytes from the content resolver, which Coil decodes
 * using the item's MIME type. The Factory creates one fetcher per request from the data and
 * options.
 */
package io.trtc.tuikit.atomicx.albumpicker.util

import android.media.MediaMetadataRetriever
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean
import okio.buffer
import okio.source

/** Loads an album item for Coil: a picture from its content URI, a video as its first frame. */
class BaseBeanFetcher(private val bean: BaseBean, private val options: Options) : Fetcher {
    /**
     * A video yields null when no frame can be extracted, and a non-video yields null when the
     * resolver gives no stream.
     */
    override suspend fun fetch(): FetchResult? {
        val context = options.context
        if (bean.isVideo) {
            val retriever = MediaMetadataRetriever()
            // The finally block releases the retriever whether setDataSource or frame extraction
            // returns or throws; a thrown exception still propagates to Coil.
            return try {
                retriever.setDataSource(context, bean.uri)
                retriever.frameAtTime?.let { ImageFetchResult(it.asImage(), false, DataSource.DISK) }
            } finally {
                retriever.release()
            }
        }
        val stream = context.contentResolver.openInputStream(bean.uri) ?: return null
        return SourceFetchResult(ImageSource(stream.source().buffer(), options.fileSystem), bean.mimeType, DataSource.DISK)
    }

    class Factory : Fetcher.Factory<BaseBean> {
        /**
         * Ignores the ImageLoader and creates a fetcher for every BaseBean request it is asked to
         * handle.
         */
        override fun create(data: BaseBean, options: Options, imageLoader: ImageLoader): Fetcher = BaseBeanFetcher(data, options)
    }
}
