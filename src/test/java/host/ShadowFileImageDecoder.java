package host;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.util.Size;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric 4.18.1's legacy ImageDecoder shadow lacks API 35's nCreate(FileDescriptor, long, boolean, Source),
 * which ImageView.setImageURI(file://) reaches, so the decoder comes back null (and its descriptor variant is
 * unsupported); this reads the file as a stream instead and keeps the other natives as the shadow has them.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class ShadowFileImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) throws IOException {
        return ShadowImageDecoder.nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }

    @Implementation
    protected static ImageDecoder nCreate(ByteBuffer buffer, int position, int limit, boolean preferAnimation, ImageDecoder.Source src) throws IOException {
        return ShadowImageDecoder.nCreate(buffer, position, limit, preferAnimation, src);
    }

    @Implementation
    protected static ImageDecoder nCreate(byte[] data, int offset, int length, boolean preferAnimation, ImageDecoder.Source src) throws IOException {
        return ShadowImageDecoder.nCreate(data, offset, length, preferAnimation, src);
    }

    @Implementation
    protected static ImageDecoder nCreate(InputStream is, byte[] storage, boolean preferAnimation, ImageDecoder.Source src) {
        return ShadowImageDecoder.nCreate(is, storage, preferAnimation, src);
    }

    @Implementation
    protected static Bitmap nDecodeBitmap(long nativePtr, ImageDecoder decoder, boolean doPostProcess, int width, int height,
            Rect cropRect, boolean mutable, int allocator, boolean unpremulRequired, boolean conserveMemory,
            boolean decodeAsAlphaMask, long desiredColorSpace, boolean extended) throws IOException {
        return ShadowImageDecoder.nDecodeBitmap(nativePtr, decoder, doPostProcess, width, height, cropRect, mutable, allocator,
                unpremulRequired, conserveMemory, decodeAsAlphaMask, desiredColorSpace, extended);
    }

    @Implementation
    protected static Size nGetSampledSize(long nativePtr, int sampleSize) {
        return ShadowImageDecoder.nGetSampledSize(nativePtr, sampleSize);
    }

    @Implementation
    protected static void nGetPadding(long nativePtr, Rect outRect) {
        ShadowImageDecoder.nGetPadding(nativePtr, outRect);
    }

    @Implementation
    protected static void nClose(long nativePtr) {
        ShadowImageDecoder.nClose(nativePtr);
    }

    @Implementation
    protected static String nGetMimeType(long nativePtr) {
        return ShadowImageDecoder.nGetMimeType(nativePtr);
    }

    @Implementation
    protected static ColorSpace nGetColorSpace(long nativePtr) {
        return ShadowImageDecoder.nGetColorSpace(nativePtr);
    }
}
