/*
 * Registers Bitmap decoders with Glide: one ByteBufferBitmapDecoder, built from glide.f(), is
 * given to registry.o for ByteBuffer sources and reused inside an AvifStreamDecoder given to
 * registry.o for InputStream sources.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;

import app.registry.BaseComponentRegistrar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 图片解码组件注册器
 * 注册 Bitmap 解码器，支持 AVIF 格式
 */
public final class BitmapDecoderModule extends BaseComponentRegistrar {
    @Override
    public void registerComponents(
            Context context,
            Glide glide,
            Registry registry) {

        ByteBufferBitmapDecoder byteBufferBitmapDecoder =
                new ByteBufferBitmapDecoder(glide.f());

        registry.o(
                ByteBuffer.class,
                Bitmap.class,
                byteBufferBitmapDecoder);

        // The AVIF decoder receives registry.g() as its header-parser list and glide.e() as its
        // array pool.
        registry.o(
                InputStream.class,
                Bitmap.class,
                new AvifStreamDecoder(registry.g(), byteBufferBitmapDecoder, glide.e()));
    }
}
