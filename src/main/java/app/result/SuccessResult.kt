package app.result

import app.decode.DataSource
import app.dispatch.ImageSource
import app.memory.MemoryCacheKey

/**
 * 成功结果类，包含加载成功的图片和相关元数据。
 *
 * @property image 加载成功的图片。
 * @property request 产生此结果的图片请求。
 * @property dataSource 图片数据的来源。
 * @property memoryCacheKey 图片的内存缓存键。
 * @property diskCacheKey 图片的磁盘缓存键。
 * @property isSampled 指示图片是否被采样。
 * @property isPlaceholderCached 指示占位符是否已缓存。
 */
data class SuccessResult(
    val image: ImageSource,
    override val request: ImageRequest2,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCacheKey?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageResult2
