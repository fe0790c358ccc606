/*
 * Loads images from absolute file paths into ImageViews, logging a warning instead of throwing
 * when a step fails. showImage rejects null views, non-absolute paths and missing files, sends
 * .gif names to a Movie played by GifDrawable and other files to a bitmap decode, and falls back
 * to a still bitmap when the GIF cannot be animated. showAvatarBackground decodes an avatar, blurs
 * it by shrinking, box-averaging and enlarging it, and applies a fixed color filter; the filter is
 * also set on the failure paths, so a missing avatar still leaves the view tinted.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Movie
import android.graphics.PorterDuff
import android.widget.ImageView
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import java.io.File
import java.io.FileInputStream

/**
 * 图片加载工具类。
 *
 */
class ImageLoader2(
    context: Context,
) {
    private val logger =
        LoggerFactory.getLogger(
            "ImageLoader",
            "file",
            "AtomicXCore-Call",
            "ImageLoader",
        )

    /**
     * 显示图片到ImageView
     *
     * @param imageView 目标ImageView
     * @param imagePath 图片路径（必须是绝对路径）
     */
    fun showImage(imageView: ImageView?, imagePath: String) {
        if (imageView == null) {
            logger.warn("ImageView is null")
            return
        }

        try {
            // 检查是否为绝对路径
            if (!imagePath.startsWith("/")) {
                logger.warn("image path must be absolute path: $imagePath")
                return
            }

            val file = File(imagePath)
            if (!file.exists() || !file.isFile) {
                logger.warn("image file not found: ${file.absolutePath}")
                return
            }

            // 判断是否是GIF格式
            if (imagePath.endsWith(".gif", ignoreCase = true)) {
                showGif(imageView, file)
            } else {
                // 普通图片，直接设置
                val bitmap = decodeBitmap(file)
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                } else {
                    logger.warn("Failed to decode bitmap from: ${file.absolutePath}")
                }
            }
        } catch (e: Exception) {
            logger.warn("Error loading image from: $imagePath e=${e.message}")
        }
    }

    /**
     * 显示GIF图片（使用Movie）
     */
    private fun showGif(imageView: ImageView, file: File) {
        try {
            // 使用Movie加载GIF
            val movie = FileInputStream(file).use { inputStream ->
                Movie.decodeStream(inputStream)
            }

            // A null movie or a zero duration counts as failure, since GifDrawable takes the time
            // modulo duration() and needs it positive.
            if (movie != null && movie.duration() > 0) {
                // 创建自定义Drawable来显示GIF
                imageView.setImageDrawable(GifDrawable(movie, imageView))
            } else {
                logger.warn("Failed to decode GIF or GIF has no duration: ${file.absolutePath}")
                // 如果GIF解码失败，尝试作为普通图片显示
                val bitmap = decodeBitmap(file)
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                }
            }
        } catch (e: Exception) {
            logger.warn("Error loading GIF from: ${file.absolutePath} e=${e.message}")
            // 如果GIF加载失败，尝试作为普通图片显示
            val bitmap = decodeBitmap(file)
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * 解码文件为Bitmap
     */
    private fun decodeBitmap(file: File): Bitmap? {
        return try {
            val options = BitmapFactory.Options()
            // At four bytes per pixel a 4000x3000 photo needs 48 MB; OutOfMemoryError is an Error,
            // not an Exception, so it has its own catch below.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            BitmapFactory.decodeFile(file.absolutePath, options)
        } catch (e: OutOfMemoryError) {
            logger.warn("OutOfMemoryError when decoding bitmap: ${file.absolutePath}")
            null
        } catch (e: Exception) {
            logger.warn("Error decoding bitmap: ${file.absolutePath} e=${e.message}")
            null
        }
    }

    /**
     * 显示头像背景图片（应用模糊和颜色滤镜）
     *
     * @param imageView 目标ImageView
     * @param avatarPath 头像路径（必须是绝对路径）
     * @param blurRadius 模糊半径，超过10时按10处理
     */
    fun showAvatarBackground(
        imageView: ImageView,
        avatarPath: String,
        blurRadius: Int,
        ) {
        try {
            // 检查是否为绝对路径
            if (!avatarPath.startsWith("/")) {
                logger.warn("Avatar path must be absolute path: $avatarPath")
                // 即使路径无效，也应用颜色滤镜
                imageView.setColorFilter(0x8022262E.toInt()) // 50%透明度的深色
                return
            }

            val file = File(avatarPath)
            val bitmap = if (avatarPath.startsWith("/") && file.exists() && file.isFile) {
                decodeBitmap(file)
            } else {
                null
            }

            if (bitmap != null) {
                // 应用模糊效果
                val blurredBitmap = blurBitmap(bitmap, blurRadius)
                imageView.setImageBitmap(blurredBitmap)

                // 叠加半透明深色滤镜
                val overlayColor = 0x8022262E.toInt() // 50%透明度的深色
                // OVERLAY blends the tint into the blurred picture, while the other paths use
                // setColorFilter's default SRC_ATOP, which tints whatever the view already shows.
                imageView.setColorFilter(overlayColor, android.graphics.PorterDuff.Mode.OVERLAY)
            } else {
                // Bitmap解码失败，也应用颜色滤镜
                imageView.setColorFilter(0x8022262E.toInt())
            }
        } catch (e: Exception) {
            logger.warn("Error loading background avatar from: $avatarPath e=${e.message}")
            // 即使出错，也应用颜色滤镜
            imageView.setColorFilter(0x8022262E.toInt())
        }
    }

    companion object {

        /**
         * 应用模糊效果：先缩小、模糊，再放大回原尺寸
         */
        private fun blurBitmap(original: Bitmap, radius: Int): Bitmap {
            // 缩小到原尺寸的15%
            val scale = 0.15f
            // Shrinking first makes the blur both cheaper and wider: a 400x300 bitmap becomes
            // 60x45, where a radius of 10 spans 21 of the 60 columns, before the result is scaled
            // back to 400x300. coerceAtLeast(1) keeps tiny bitmaps from reaching a zero size,
            // which createScaledBitmap rejects.
            val width = (original.width * scale).toInt().coerceAtLeast(1)
            val height = (original.height * scale).toInt().coerceAtLeast(1)
            val scaledBitmap = Bitmap.createScaledBitmap(original, width, height, true)

            // Only the top is clamped; a radius of zero or below skips the box blur, leaving just
            // the softening from the down- and upscale.
            val blurRadius = radius.coerceAtMost(10) // 限制最大半径
            var result = scaledBitmap
            if (blurRadius > 0) {
                result = scaledBitmap.createBlurredBitmap(blurRadius)
            }

            // 将小图放大回原尺寸
            return Bitmap.createScaledBitmap(result, original.width, original.height, true)
        }

        /**
         * 创建模糊效果的Bitmap（内部使用的简单实现）
         * 先水平、再垂直方向做一次均值模糊
         */
        private fun Bitmap.createBlurredBitmap(radius: Int): Bitmap {
            // A separable box blur: the horizontal pass reads source and writes pixels, then the
            // vertical pass reads pixels and writes result, so each output pixel is the mean of a
            // (2r+1)-square around it.
            val width = this.width
            val height = this.height
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val pixels = IntArray(width * height)
            this.getPixels(pixels, 0, width, 0, 0, width, height)
            // Without this copy the horizontal pass would average neighbours it had already
            // overwritten.
            val source = pixels.copyOf()

            // 水平方向的模糊
            for (y in 0 until height) {
                for (x in 0 until width) {
                    var r = 0
                    var g = 0
                    var b = 0
                    var count = 0

                    for (dx in -radius..radius) {
                        // Out-of-range neighbours are clamped to the edge: at x = 0 with radius 2
                        // the window reads columns 0, 0, 0, 1, 2, and count is always 2r+1.
                        val px = (x + dx).coerceIn(0, width - 1)
                        val pixel = source[y * width + px]
                        // Infix calls evaluate left to right, so this is (pixel shr 16) and 0xff,
                        // the red byte.
                        r += pixel shr 16 and 0xff
                        g += pixel shr 8 and 0xff
                        b += pixel and 0xff
                        count++
                    }

                    if (count > 0) {
                        // Alpha is forced to 0xff, so transparent parts of the avatar come out
                        // opaque.
                        pixels[y * width + x] =
                            (0xff shl 24) or
                            ((r / count) shl 16) or
                            ((g / count) shl 8) or
                            (b / count)
                    }
                }
            }

            // 垂直方向的模糊
            for (x in 0 until width) {
                for (y in 0 until height) {
                    var r = 0
                    var g = 0
                    var b = 0
                    var count = 0

                    for (dy in -radius..radius) {
                        val py = (y + dy).coerceIn(0, height - 1)
                        val pixel = pixels[py * width + x]
                        r += pixel shr 16 and 0xff
                        g += pixel shr 8 and 0xff
                        b += pixel and 0xff
                        count++
                    }

                    if (count > 0) {
                        result.setPixel(x, y,
                            (0xff shl 24) or
                            ((r / count) shl 16) or
                            ((g / count) shl 8) or
                            (b / count))
                    }
                }
            }

            return result
        }

    }
}
