/*
 * Lets Glide decode GIFs from an InputStream by buffering the whole stream and handing the bytes
 * to ByteBufferGifDecoder. handles accepts a stream only when the DISABLE_ANIMATION option is
 * false and the header parsers report GIF. decode then copies the stream into memory and
 * delegates.
 */
package media.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;

public final class StreamGifDecoder implements ResourceDecoder {
    /**
     * Header parsers consulted by ImageHeaderParserUtils.getType; arrayPool supplies its temporary
     * buffers.
     */
    public final ArrayList parsers;
    public final ByteBufferGifDecoder gifDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(ArrayList list, ByteBufferGifDecoder gifDecoder, ArrayPool arrayPool) {
        this.parsers = list;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        boolean enabled;
        InputStream inputStream = (InputStream) obj;
        Boolean disabled = options.get(GifOptions.DISABLE_ANIMATION);
        boolean booleanValue = disabled.booleanValue();
        boolean isGif = false;
        // When animation is disabled the stream is not inspected at all, so no header bytes are
        // read.
        if (booleanValue) {
            enabled = false;
        } else {
            enabled = true;
        }
        if (enabled) {
            // Any other detected type, including an unknown one, makes handles return false.
            if (ImageHeaderParserUtils.getType(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF) {
                isGif = true;
            }
            return isGif;
        }
        return false;
    }

    @Override
    public final Resource decode(Object obj, int width, int height, Options options) {
        InputStream inputStream = (InputStream) obj;
        // The whole stream is held in memory: for a 40,000-byte stream the loop reads 16384, 16384
        // and 7232 bytes, then sees -1 and takes the array.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
        byte[] data = null;
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    outputStream.write(buffer, 0, read);
                } else {
                    outputStream.flush();
                    data = outputStream.toByteArray();
                    break;
                }
            }
        } catch (IOException e) {
            // A read error leaves data null, so the partial bytes are dropped and decode returns
            // null instead of decoding a truncated GIF; level 5 is Log.WARN.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }
        Resource resource = null;
        if (data != null) {
            ByteBuffer wrap = ByteBuffer.wrap(data);
            // width, height and options go through unchanged to the byte-buffer decoder, which
            // produces the returned resource.
            resource = this.gifDecoder.decode(wrap, width, height, options);
        }
        return resource;
    }
}
