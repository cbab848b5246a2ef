/*
 * Asks a list of header parsers, in list order, for an image's orientation or type, and stops at
 * the first parser that returns a known answer. The sources are a file descriptor via a rewinder,
 * an InputStream, or a ByteBuffer. Each entry method wraps the parser call for its source in a g_2
 * or h_2 callback and passes it to d or h, which do the looping. Each callback puts its source
 * back before the next parser runs, so every parser reads from the same start. A stream is marked
 * once before the loop, and every callback then resets it to that mark.
 */
package com.bumptech.glide.load;

import buffer.ByteBufferHelper;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.SearchRows;

import stream.PooledInputStream;

/**
 * Has no state; every method is static and works only on its arguments.
 */
public final class a_2 {
    /**
     * Read limit passed to InputStream.mark: parsers may read up to 5242880 bytes (5 × 1024 ×
     * 1024) and reset still returns to the mark; past that, reset is allowed to fail.
     */
    private static final int MARK_POSITION = 5242880;

    // Orientation read from the rewinder's file descriptor; the rewinder is rewound after each parser.
    public static int a(List<ImageHeaderParser> list, ParcelFileDescriptorRewinder rewinder, final SearchRows searchRows) throws IOException {
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                PooledInputStream pooledInputStream = null;
                int orientation;
                try {
                    // A fresh FileInputStream and wrapper are built for every parser, so each
                    // parser reads from its own stream over the descriptor that rewinder.a()
                    // returns.
                    pooledInputStream = new PooledInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), searchRows);
                    orientation = parser.a(pooledInputStream, searchRows);
                } catch (Throwable th) {
                    // The wrapper may be null here if building it threw, so release is only
                    // attempted on a stream that exists.
                    if (pooledInputStream != null) {
                        pooledInputStream.release();
                    }
                    // rewinder.a() is called again on the failure path too, before the error is
                    // rethrown, so both outcomes end with the same call as the success path.
                    rewinder.a();
                    throw th;
                }
                pooledInputStream.release();
                rewinder.a();
                return orientation;
            }
        });
    }

    // Orientation read from a stream that is marked once and reset after each parser.
    public static int b(List<ImageHeaderParser> list, InputStream inputStream, final SearchRows searchRows) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // Streams without mark support are wrapped before marking, because every parser call below
        // resets to this mark.
        if (!inputStream.markSupported()) {
            inputStream = new PooledInputStream(inputStream, searchRows);
        }
        inputStream.mark(MARK_POSITION);
        // The parameter was reassigned above and is no longer effectively final, so the anonymous
        // class captures this final copy.
        final InputStream inputStream2 = inputStream;
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.a(inputStream2, searchRows);
                } finally {
                    // Reset in finally so the stream is back at the mark even when a parser throws
                    // and the loop stops early.
                    inputStream2.reset();
                }
            }
        });
    }

    // Orientation read from a buffer.
    public static int c(List<ImageHeaderParser> list, final ByteBuffer byteBuffer, final SearchRows searchRows) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.d(byteBuffer, searchRows);
                } finally {
                    // rewind sets the position to 0, not to the position the buffer had on entry,
                    // so each parser sees the buffer from index 0.
                    byteBuffer.rewind();
                }
            }
        });
    }

    // Returns the first orientation other than -1, or -1 when no parser knows it.
    public static int d(List<ImageHeaderParser> list, g_2 parserIntCallback) throws IOException {
        // Example: parsers returning -1, 6 and 3 give 6, and the third parser is never called. An
        // empty list gives -1. An exception from a callback propagates out and skips the remaining
        // parsers.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = parserIntCallback.a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    // Image type read from the rewinder's file descriptor; the rewinder is rewound after each parser.
    public static ImageType e(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final SearchRows searchRows) throws IOException {
        return h(list, new h_2() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                PooledInputStream pooledInputStream = null;
                ImageType type;
                try {
                    pooledInputStream = new PooledInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), searchRows);
                    type = parser.c(pooledInputStream);
                } catch (Throwable th) {
                    if (pooledInputStream != null) {
                        pooledInputStream.release();
                    }
                    rewinder.a();
                    throw th;
                }
                pooledInputStream.release();
                rewinder.a();
                return type;
            }
        });
    }

    // Image type read from a stream that is marked once and reset after each parser.
    public static ImageType f(List<ImageHeaderParser> list, InputStream inputStream, final SearchRows searchRows) throws IOException {
        if (inputStream == null) {
            return ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new PooledInputStream(inputStream, searchRows);
        }
        inputStream.mark(MARK_POSITION);
        final InputStream inputStream2 = inputStream;
        return h(list, new h_2() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.c(inputStream2);
                } finally {
                    inputStream2.reset();
                }
            }
        });
    }

    // Image type read from a buffer.
    public static ImageType g(List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        // Unlike c, this needs no SearchRows because parser.b takes only the buffer.
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        return h(list, new h_2() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.b(byteBuffer);
                } finally {
                    byteBuffer.rewind();
                }
            }
        });
    }

    // Returns the first type other than UNKNOWN, or UNKNOWN when no parser knows it.
    public static ImageType h(List<ImageHeaderParser> list, h_2 parserTypeCallback) throws IOException {
        // Same first-known-wins loop as d, with UNKNOWN in place of -1; an empty list gives
        // UNKNOWN.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageType type = parserTypeCallback.a(list.get(i));
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * One step of d: runs one parser against a source and returns its int result, where -1 tells d
     * to try the next parser.
     */
    public interface g_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * One step of h: runs one parser against a source and returns its type, where UNKNOWN tells h
     * to try the next parser.
     */
    public interface h_2 {
        ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }
}
