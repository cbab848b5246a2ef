/*
 * Lets Glide decode AVIF images from an InputStream: handles checks the stream header with the
 * given parsers and array pool and accepts only the AVIF type, and decode turns the stream into a
 * ByteBuffer with ByteBuffers.fromStream and passes it, with the target size and options, to the
 * wrapped ByteBufferBitmapDecoder.
 */
package app.image2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import imageload.DecodeOptions;
import imageload.FloorCacheEntry;

import imagepool.SearchRows;

import imageresource.ToolBarBindingBase;

import imageutil.ByteBuffers;
import imageutil.NullChecks;

/**
 * AVIF 格式图片流解码器
 */
public final class AvifStreamDecoder implements FloorCacheEntry<InputStream, Bitmap> {
    public final ByteBufferBitmapDecoder byteBufferDecoder;
    public final List<ImageHeaderParser> parsers;
    public final SearchRows arrayPool;

    public AvifStreamDecoder(List<ImageHeaderParser> parsers, ByteBufferBitmapDecoder byteBufferDecoder, SearchRows arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = NullChecks.checkNotNull(byteBufferDecoder);
        this.arrayPool = NullChecks.checkNotNull(arrayPool);
    }

    @Override
    public ToolBarBindingBase<Bitmap> decode(InputStream source, int width, int height, DecodeOptions options) throws IOException {
        return byteBufferDecoder.decode(ByteBuffers.fromStream(source), width, height, options);
    }

    @Override
    public boolean handles(InputStream source, DecodeOptions options) throws IOException {
        // Calling equals on the AVIF constant means an unknown or null type from the parsers gives
        // false rather than an exception.
        return ImageHeaderParser.ImageType.AVIF.equals(ImageHeaderParserUtils.f(this.parsers, source, this.arrayPool));
    }

}
