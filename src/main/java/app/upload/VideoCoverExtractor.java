/*
 * Takes one frame from a local video file, writes it as a JPEG into the app cache directory and
 * returns that File. It first checks that the file exists, then asks MediaMetadataRetriever for a
 * frame near frameTimeUs and falls back to the frame at time zero, releasing the retriever whether
 * decoding succeeds or fails. The bitmap is compressed at the given quality into a stream that is
 * closed on both success and failure, then recycled. create copies the captured values into a new
 * instance and stores the scope argument in L$0.
 */
package app.upload;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import app.adoption.ErrorFormatter;
import app.util.CommonUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class VideoCoverExtractor extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Context context;
    /**
     * Passed to Bitmap.compress, where JPEG quality runs from 0 to 100.
     */
    public final int quality;
    /**
     * In microseconds, the unit getFrameAtTime expects.
     */
    public final long frameTimeUs;
    public final File videoFile;

    public VideoCoverExtractor(File file, long frameTimeUs, Context context, int quality, Continuation continuation) {
        super(2, continuation);
        this.videoFile = file;
        this.frameTimeUs = frameTimeUs;
        this.context = context;
        this.quality = quality;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VideoCoverExtractor videoCoverExtractor = new VideoCoverExtractor(this.videoFile, this.frameTimeUs, this.context, this.quality, continuation);
        videoCoverExtractor.L$0 = obj;
        return videoCoverExtractor;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VideoCoverExtractor) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            File videoFile = this.videoFile;
            // A missing file skips all decoding and ends in the IllegalArgumentException at the
            // bottom, which carries the absolute path.
            if (videoFile.exists()) {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                Bitmap frameAtTime;
                try {
                    mediaMetadataRetriever.setDataSource(videoFile.getAbsolutePath());
                    long timeUs = this.frameTimeUs;
                    // Option 2 is OPTION_CLOSEST_SYNC, so the returned frame is the sync frame
                    // nearest timeUs and may not match that exact time.
                    frameAtTime = mediaMetadataRetriever.getFrameAtTime(timeUs, 2);
                    if (frameAtTime == null) {
                        // A null frame is retried once at time zero; a second null means the video
                        // cannot be decoded and raises IllegalStateException.
                        frameAtTime = mediaMetadataRetriever.getFrameAtTime(0L, 2);
                        if (frameAtTime == null) {
                            throw new IllegalStateException("无法解码视频帧（可能是损坏文件或不支持的编码）");
                        }
                    }
                } finally {
                    try {
                        // Release runs even when decoding throws, and its own errors are turned
                        // into a discarded failure value so they never mask the frame or the
                        // decode error.
                        mediaMetadataRetriever.release();
                    } catch (Throwable error) {
                        ResultKt.createFailure(error);
                    }
                }
                // The name combines the prefix, the current time in milliseconds and the .jpg
                // suffix, so calls in different milliseconds write different files.
                File file = new File(this.context.getCacheDir(), CommonUtils.concatLongWithSuffix("video_cover_", System.currentTimeMillis(), ".jpg"));
                OutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    frameAtTime.compress(Bitmap.CompressFormat.JPEG, this.quality, fileOutputStream);
                    fileOutputStream.flush();
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        // Closes the stream with the pending error attached, so a close failure
                        // becomes suppressed and the original error propagates.
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream, error);
                    }
                }
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                try {
                    // Frees the bitmap's pixel memory once the JPEG is on disk, ignoring any error
                    // from recycle.
                    frameAtTime.recycle();
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                }
                return file;
            }
            throw new IllegalArgumentException(ErrorFormatter.format("视频文件不存在: ", videoFile.getAbsolutePath()).toString());
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
