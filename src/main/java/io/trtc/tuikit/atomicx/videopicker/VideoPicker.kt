package io.trtc.tuikit.atomicx.videopicker

import io.trtc.tuikit.atomicx.albumpicker.AlbumPicker
import io.trtc.tuikit.atomicx.albumpicker.AlbumPickerConfig
import io.trtc.tuikit.atomicx.albumpicker.AlbumPickerModel
import io.trtc.tuikit.atomicx.albumpicker.PickMode
import io.trtc.tuikit.atomicx.albumpicker.interfaces.AlbumPickerListener

/**
 * 视频选择器入口
 *
 * 提供视频选择功能，可自定义配置。
 *
 * ## 使用示例
 * ```kotlin
 * // 最简单的调用方式（使用默认配置）
 * VideoPicker.pickVideos(
 *     listener = object : VideoPickerListener {
 *         override fun onFinishedSelect(count: Int) {
 *             // 视频选择完成，选择数量：count
 *         }
 *         override fun onProgress(model: VideoPickerModel?, index: Int, progress: Double) {
 *             // 加载进度回调，index: 索引，progress: 进度
 *         }
 *     }
 * )
 *
 * // 指定配置的完整调用
 * val config = VideoPickerConfig(
 *     maxCount = 10,
 *     gridCount = 3,
 *     primaryColor = Color.Blue
 * )
 * VideoPicker.pickVideos(
 *     videoPickerConfig = config,
 *     listener = object : VideoPickerListener {
 *         override fun onFinishedSelect(count: Int) {
 *             // 视频选择完成，选择数量：count
 *         }
 *         override fun onProgress(model: VideoPickerModel?, index: Int, progress: Double) {
 *             // 加载进度回调，index: 索引，progress: 进度
 *         }
 *     }
 * )
 * ```
 *
 */
object VideoPicker {
    /**
     * Fixes the album picker to PickMode.VIDEO and forwards its callbacks to listener.
     */
    fun pickVideos(
        videoPickerConfig: VideoPickerConfig = VideoPickerConfig(),
        listener: VideoPickerListener,
    ) {
        // Only maxCount, gridCount and primaryColor carry over; every other AlbumPickerConfig
        // parameter keeps its default.
        val config = AlbumPickerConfig(
            pickMode = PickMode.VIDEO,
            maxCount = videoPickerConfig.maxCount,
            gridCount = videoPickerConfig.gridCount,
            primaryColor = videoPickerConfig.primaryColor,
        )
        AlbumPicker.pickMedia(
            config = config,
            listener =
                object : AlbumPickerListener {
                    override fun onFinishedSelect(count: Int) {
                        listener.onFinishedSelect(count)
                    }

                    override fun onProgress(
                        model: AlbumPickerModel,
                        index: Int,
                        progress: Double,
                    ) {
                        // Each progress callback builds a new VideoPickerModel from the album
                        // model's fields; album fields not listed here are dropped.
                        val videoModel =
                            VideoPickerModel(
                                id = model.id,
                                mediaPath = model.mediaPath,
                                mediaType = model.mediaType,
                                videoThumbnailPath = model.videoThumbnailPath,
                                isOrigin = model.isOrigin,
                            )
                        // index and progress are forwarded exactly as received.
                        listener.onProgress(videoModel, index, progress)
                    }
                },
        )
    }
}
