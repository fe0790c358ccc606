/*
 * Runs one action chosen by an integer on a payload supplied at construction: invoke() switches on
 * caseId, casts payload to the type that branch expects and returns that branch's result, or Unit
 * for branches that only cause side effects. A payload of the wrong type for its caseId fails at
 * the cast with ClassCastException. Branch 2 decodes a still image with BitmapFactory in two
 * passes, bounds first and pixels second, and branch 3 decodes an animated image through Movie.
 * Branches that start coroutines launch them in the view model's viewModelScope and return at
 * once, without waiting for that work.
 */
package app.dispatch

import F3.A_2
import F3.q_2
import F3.s_2
import account.AccountViewModel
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import androidx.lifecycle.viewModelScope
import coil.decode.BitmapFactoryDecoder
import coil.decode.GifDecoder
import com.torvevel.babyfriend.BabyFriendApp
import com.xiaomi.mipush.sdk.MiPushClient
import detail.DetailViewModel
import feed.FeedViewModel
import feed.StateTransform
import home.HomeFilterViewModel
import home.HomeListViewModel
import home.HomePanelViewModel
import app.pet.HomeViewModel
import kotlinx.coroutines.launch
import message.MessageInputViewModel
import message.MessageListViewModel
import message.MessageViewModel
import okio.buffer
import okio.internal.ResourceFileSystem
import paging.PagingViewModel
import refresh.RefreshViewModel
import search.SearchViewModel
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** 按 [caseId] 执行对应的任务，[payload] 为该任务使用的对象。 */
class CaseTask(
    val caseId: Int,
    val payload: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseId) {
            // Any caseId outside 0..28, negative ones included, does not reach an error here but
            // falls through to the else branch at the end.
            0 -> a.a_2.i0(payload as Pair<*, *>)

            1 -> {
                // The sizing fraction starts at 0.2 and drops to 0.15 only when the system reports
                // a low-RAM device.
                val builder = A1.b_2(28, false)
                val context = (payload as q_2).a as Context
                var fraction = 0.2
                try {
                    val am = context.getSystemService(ActivityManager::class.java)
                    // If getSystemService returns null, the !! throws, the catch swallows it, and
                    // 0.2 is kept.
                    if (am!!.isLowRamDevice) {
                        fraction = 0.15
                    }
                } catch (ignored: Exception) {
                    // ActivityManager 不可用时，用默认值
                }
                builder.w(context, fraction)
                builder.n()
            }

            2 -> {
                val options = BitmapFactory.Options()

                val task = payload as I3.d_2
                val imageOptions = task.b

                // 包装源以记录读取时的异常，稍后再抛出。
                val exceptionSource = D8.A_2(task.a.source())
                val source = exceptionSource.buffer()

                // 读取图片的宽度、高度和 MIME 类型。
                options.inJustDecodeBounds = true
                // peek() reads ahead without consuming the buffered source, so the later decode
                // still starts from the first byte.
                BitmapFactory.decodeStream(source.peek().inputStream(), null, options)

                (exceptionSource.b as Exception?)?.let { throw it }

                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType

                // 判断是否读取 EXIF 方向元数据。
                val isExifOrientationStatic = when (task.d.a) {
                    // 只对这些格式读取。
                    0 -> mimeType != null && (
                            mimeType == "image/jpeg" ||
                                    mimeType == "image/webp" ||
                                    mimeType == "image/heic" ||
                                    mimeType == "image/heif")

                    else -> true
                }
                val exif = when {
                    !isExifOrientationStatic -> I3.k.c
                    else -> {
                        // Orientation is read from another peeked stream for the same reason,
                        // leaving the source unconsumed for the pixel decode.
                        val reader = X1.h_2(I3.l(source.peek().inputStream()))
                        // 2、7、4、5 为带翻转的方向值。
                        val isFlipped = when (reader.c()) {
                            2, 7, 4, 5 -> true
                            else -> false
                        }
                        // The first argument marks a mirrored orientation; the second is used
                        // below as a clockwise rotation in degrees, and only 90 and 270 swap width
                        // and height.
                        I3.k(isFlipped, reader.l())
                    }
                }

                (exceptionSource.b as Exception?)?.let { throw it }

                options.inMutable = false

                // 设置颜色空间。
                if (Build.VERSION.SDK_INT >= 26 && V3.k.b(imageOptions) != null) {
                    W.B_2.r(options, s_2.g(imageOptions, V3.k.c) as ColorSpace?)
                }

                options.inPremultiplied = s_2.g(imageOptions, V3.k.d) as Boolean

                // 需要翻转或旋转时，config 必须为 ARGB_8888。
                var config = s_2.g(imageOptions, V3.k.b) as Bitmap.Config?
                if ((exif.a || exif.b > 0) && (config == null || O5.b_2.T(config))) {
                    config = Bitmap.Config.ARGB_8888
                }

                // 允许时 JPEG 使用 RGB_565。
                if (s_2.g(imageOptions, V3.k.g) as Boolean &&
                    config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }

                // 如果在 API 26 或更高版本，设置所需的 config。
                if (Build.VERSION.SDK_INT >= 26 &&
                    options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE) {
                    // A source that decodes natively to RGBA_F16 keeps F16 unless HARDWARE was
                    // requested, so wide-range pixel data is not reduced to a narrower config.
                    config = Bitmap.Config.RGBA_F16
                }

                options.inPreferredConfig = config

                // 计算解码位图的按比例缩小的尺寸。
                if (options.outWidth > 0 && options.outHeight > 0) {
                    // 旋转 90 或 270 度时交换宽高。
                    val (outWidth, outHeight) = when (exif.b) {
                        // With a 90 or 270 rotation, a 3000x4000 source counts as 4000x3000, so
                        // the target size is matched against the image as it will be displayed.
                        90, 270 -> options.outHeight to options.outWidth
                        else -> options.outWidth to options.outHeight
                    }

                    // 计算输出尺寸（宽高打包在一个 Long 中）。
                    val scale = imageOptions.c
                    val outSize = com.bumptech.glide.d_2.u0(
                        outWidth,
                        outHeight,
                        imageOptions.b,
                        scale,
                        s_2.g(imageOptions, V3.j_2.b) as W3.i_2?,
                    )
                    // The packed Long holds the width in its upper 32 bits and the height in its
                    // lower 32, so 1000x750 arrives as (1000 shl 32) or 750.
                    val dstWidth = (outSize shr 32).toInt()
                    val dstHeight = (outSize and 0xffffffffL).toInt()

                    // highestOneBit rounds the ratio down to a power of two, the form inSampleSize
                    // uses; a ratio of 4000/1500 = 2 stays 2, and a ratio of 3 becomes 2.
                    val widthInSampleSize = Integer.highestOneBit(outWidth / dstWidth)
                    val heightInSampleSize = Integer.highestOneBit(outHeight / dstHeight)

                    // 计算 inSampleSize。
                    options.inSampleSize = max(when (scale.ordinal) {
                        // Scale ordinal 0 takes the smaller factor and ordinal 1 the larger;
                        // max(..., 1) keeps inSampleSize at least 1 when the image is already
                        // smaller than the target.
                        0 -> min(widthInSampleSize, heightInSampleSize)
                        1 -> max(widthInSampleSize, heightInSampleSize)
                        else -> throw NoWhenBranchMatchedException()
                    }, 1)

                    // 计算 density 和 target density。
                    var density = dstWidth / (outWidth / options.inSampleSize.toDouble())
                    // These are the remaining scale factors after sampling: for 4000x3000 sampled
                    // by 2 to 2000x1500 with a 1500x1125 target, both are 0.75.
                    val targetDensity = dstHeight / (outHeight / options.inSampleSize.toDouble())
                    density = when (scale.ordinal) {
                        // The density pick mirrors the sample pick: ordinal 0 takes the larger
                        // factor and ordinal 1 the smaller.
                        0 -> max(density, targetDensity)
                        1 -> min(density, targetDensity)
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // 限制图片大小最大为原始尺寸的 100%。
                    if (imageOptions.d == W3.d_2.INEXACT && density > 1) {
                        // In INEXACT mode an image smaller than the target is never scaled above
                        // its decoded size.
                        density = 1.0
                    }

                    options.inScaled = density != 1.0
                    if (options.inScaled) {
                        if (density > 1) {
                            // Int.MAX_VALUE is used as one side of the ratio to keep it as precise
                            // as an Int allows; 0.75 gives inDensity MAX_VALUE and inTargetDensity
                            // about 1610612735.
                            options.inDensity = (Int.MAX_VALUE / density).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * density).roundToInt()
                        }
                    }
                } else {
                    // Without valid bounds, the image is decoded at full size with no scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // 解码位图。
                var bitmap = source.use {
                    // use closes the source after this final read, so no later step may read from
                    // it again.
                    BitmapFactory.decodeStream(it.inputStream(), null, options)
                }

                (exceptionSource.b as Exception?)?.let { throw it }
                // The recorded read error is rethrown first, so an I/O failure is not reported as
                // this null-bitmap message.
                checkNotNull(bitmap) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                bitmap.density = imageOptions.a.resources.displayMetrics.densityDpi

                // 手动修正图片方向。
                if (exif.a || exif.b > 0) {
                    val matrix = Matrix()

                    // 围绕中心 flip 图片。
                    val centerX = bitmap.width / 2f
                    val centerY = bitmap.height / 2f
                    if (exif.a) {
                        // Flipping happens before rotation because postScale and postRotate apply
                        // in the order they are called.
                        matrix.postScale(-1f, 1f, centerX, centerY)
                    }

                    // 顺时针围绕中心旋转图片。
                    if (exif.b > 0) {
                        matrix.postRotate(exif.b.toFloat(), centerX, centerY)
                    }

                    // 移除变换后产生的平移。
                    val imageBounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(imageBounds)
                    if (imageBounds.left != 0f || imageBounds.top != 0f) {
                        // Rotating 400x200 by 90 degrees about (200,100) gives bounds from
                        // (100,-100) to (300,300), so the translate of (-100,100) moves the
                        // top-left corner back to the origin.
                        matrix.postTranslate(-imageBounds.left, -imageBounds.top)
                    }

                    // 将图片绘制到 swapped-size bitmap 中。
                    val rotatedBitmap = when (exif.b) {
                        // A 90 or 270 rotation needs a canvas with width and height swapped, or
                        // the rotated image would be cropped.
                        90, 270 -> Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        else -> Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, I3.n_2.a)
                    // The unrotated bitmap is recycled as soon as it has been drawn, and only the
                    // rotated copy is kept.
                    bitmap.recycle()
                    bitmap = rotatedBitmap
                }

                val resources = imageOptions.a.resources
                val image = s_2.c(BitmapDrawable(resources, bitmap))
                // Downsampling or density scaling both mark the result as sampled, which lets
                // callers tell it is not full resolution.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                I3.h_2(image, isSampled)
            }

            3 -> {
                val task = payload as L3.g_2
                val imageOptions = task.b

                // 解码 Movie。
                val movie: Movie? = T5.a_2.Y(task.a, task.c).use {
                    // use closes the source opened by Y once Movie has read the stream, whether or
                    // not decoding succeeded.
                    Movie.decodeStream(it.source().inputStream())
                }
                // A null result or a zero-sized Movie is treated as a decode failure rather than
                // returning an empty drawable.
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw IllegalStateException("Failed to decode GIF.")
                }

                // 确定 bitmap 配置数值。
                val config = when {
                    // RGB_565 is chosen only for opaque movies, since it has no alpha channel;
                    // otherwise the configured value is used unless the T check forces ARGB_8888.
                    movie.isOpaque && s_2.g(imageOptions, V3.k.g) as Boolean -> Bitmap.Config.RGB_565
                    O5.b_2.T(V3.k.a(imageOptions)) -> Bitmap.Config.ARGB_8888
                    else -> s_2.g(imageOptions, V3.k.b) as Bitmap.Config?
                }

                // 将 Movie 转换为 Drawable。
                val scale = imageOptions.c
                val rawDrawable = L3.i_2(movie, config, scale)

                // 更新 Drawable。
                val repeatCount = (s_2.g(imageOptions, L3.h_2.a) as Number).toInt()
                // -2 means no value was set and leaves the drawable's default; -1 and up are
                // applied, and -5 for example fails require with IllegalArgumentException.
                if (repeatCount != -2) {
                    require(repeatCount >= -1) { "Invalid repeatCount: $repeatCount" }
                    rawDrawable.q = repeatCount
                }
                val onStart = s_2.g(imageOptions, L3.h_2.c) as (Function0<Unit>?)
                val onEnd = s_2.g(imageOptions, L3.h_2.d) as (Function0<Unit>?)
                if (onStart != null || onEnd != null) {
                    // Both callbacks share one M3.d_2 entry, and it is added only when at least
                    // one of them is non-null.
                    rawDrawable.e.add(M3.d_2(onStart, onEnd))
                }
                // 设置了动画变换时无法转换，抛出 ClassCastException。
                if (s_2.g(imageOptions, L3.h_2.b) != null) {
                    throw ClassCastException()
                }
                rawDrawable.r = null
                rawDrawable.s = L3.j_2.UNCHANGED

                rawDrawable.t = false

                // invalidateSelf makes the drawable redraw with the repeat and callback settings
                // above.
                rawDrawable.invalidateSelf()

                // 包装 Drawable 好后返回。
                val image = s_2.c(rawDrawable)
                I3.h_2(image, false)
            }

            4 -> {
                val context = payload as BabyFriendApp
                // Any failure, from a missing method to an exception thrown by the invoked method,
                // is logged and turns the result into null.
                runCatching {
                    // 先列出小米 SDK 中与 token 相关的方法
                    val methods = MiPushClient::class.java.methods.filter { method ->
                        method.name.contains("RegId", ignoreCase = true) ||
                        method.name.contains("Token", ignoreCase = true) ||
                        method.name.contains("PushId", ignoreCase = true)
                    }
                    // Each name is logged together with its parameter types, for example
                    // getRegId(Context), so overloads are told apart.
                    val methodNames = methods.map {
                        "${it.name}(${it.parameterTypes.joinToString(",") { t -> t.simpleName }})"
                    }
                    Log.w("VendorPush", "===== [小米] MiPushClient token相关方法: ${methodNames.joinToString(" | ")}")

                    // 用 getRegId(context) 获取 regId
                    val getRegId = MiPushClient::class.java.getMethod("getRegId", Context::class.java)
                    // invoke with null as the receiver works only for a static method; a result
                    // that is not a String becomes null through as?.
                    val value = getRegId.invoke(null, context) as? String
                    Log.w("VendorPush", "===== [小米] getRegId(context) 返回: ${value ?: "null"}")
                    value
                }.onFailure { e ->
                    Log.w("VendorPush", "===== [小米] 获取异常: ${e.javaClass.simpleName}: ${e.message}", e)
                }.getOrNull()
            }

            5 -> (payload as Array<*>).iterator()

            6 -> (payload as Iterable<*>).iterator()

            7 -> (payload as A_2).a.d.value as J3.b_2

            8 -> {
                val body = payload as R6.b_2
                // -1 stands for an unknown length if contentLength throws.
                runCatching { body.a.contentLength() }.getOrDefault(-1L)
            }

            9 -> (payload as V6.t0_2).a.size

            10 -> {
                val state = payload as I.d_2
                val first = state.k.a()
                val second = state.j()
                first to second
            }

            11 -> {
                val viewModel = payload as RefreshViewModel
                viewModel.viewModelScope.launch { viewModel.refresh() }
                // Unit is returned explicitly so that callers get Unit rather than the Job that
                // launch returns.
                Unit
            }

            12 -> {
                val viewModel = payload as PagingViewModel
                // The page is reset to 1 before launch, so loadPage starts from the first page.
                viewModel.page.value = 1
                viewModel.viewModelScope.launch { viewModel.loadPage() }
                Unit
            }

            13 -> BitmapFactoryDecoder.a(payload as BitmapFactoryDecoder)

            14 -> GifDecoder.a(payload as GifDecoder)

            15 -> {
                val viewModel = payload as SearchViewModel
                val query = viewModel.query
                // A blank query is left alone, so no search is started; a non-blank one is
                // cleared, and a search runs with the empty query.
                if (!query.value.isBlank()) {
                    query.value = ""
                    viewModel.search()
                }
                Unit
            }

            16 -> {
                val viewModel = payload as FeedViewModel
                if (viewModel.hasMore.value) {
                    // The page counter advances only while hasMore is true, so loading never
                    // requests pages past the end.
                    viewModel.page++
                    viewModel.viewModelScope.launch { viewModel.load(false) }
                }
                Unit
            }

            17 -> {
                val counter = payload as Z.g0_2
                counter.h(counter.f() + 1)
                Unit
            }

            18 -> {
                val viewModel = payload as DetailViewModel
                viewModel.viewModelScope.launch { viewModel.load() }
                Unit
            }

            19 -> {
                val viewModel = payload as HomeViewModel
                viewModel.viewModelScope.launch { viewModel.load() }
                Unit
            }

            20 -> {
                (payload as HomePanelViewModel).setExpanded(false)
                Unit
            }

            21 -> {
                val viewModel = payload as HomeListViewModel
                viewModel.viewModelScope.launch { viewModel.refresh() }
                Unit
            }

            22 -> {
                val transform = StateTransform(7)
                val flow = (payload as HomeFilterViewModel).filter
                // Reading the value, transforming it and writing it back are separate steps on the
                // flow.
                flow.value = transform.invoke(flow.value)
            }

            23 -> {
                val viewModel = payload as MessageInputViewModel
                val inputText = viewModel.text.value
                // All three checks must pass: text that is not blank, sending allowed, and no send
                // already running, which stops a second tap from sending the same text twice.
                if (!inputText.isBlank() && viewModel.canSend.value && !viewModel.isSending.value) {
                    viewModel.send(inputText, false)
                }
                Unit
            }

            24 -> {
                val viewModel = payload as MessageListViewModel

                viewModel.viewModelScope.launch { viewModel.load() }
                Unit
            }

            25 -> {
                val viewModel = payload as MessageViewModel
                viewModel.viewModelScope.launch { viewModel.load() }
                Unit
            }

            26 -> {
                val action = payload as (String, Double, Double) -> Any?
                val regId = ""
                val latitude = 0.0
                val longitude = latitude
                action.invoke(regId, latitude, longitude)
                Unit
            }

            // The payload is returned unchanged.
            27 -> payload

            28 -> {
                (payload as AccountViewModel).showDialog.value = false
            }

            else -> ResourceFileSystem.a(payload as ResourceFileSystem)
        }
    }
}
