/*
 * Splits bytes from an InputStream into lines ending in LF, decoded with the given charset, and
 * drops a CR just before the LF. readLine scans the buffered window [pos, end) for an LF. If there
 * is none, it copies the rest into a growing ByteArrayOutputStream and calls fill until an LF
 * appears. fill overwrites the whole buffer, so it may run only once the unread bytes are used or
 * copied. readLine and close lock on the input stream, and a null buffer marks the reader as
 * closed.
 */
package io.lines;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final InputStream inputStream;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    /**
     * End of the valid bytes in buffer. It is set to -1 before each refill in a multi-buffer line,
     * so it stays -1 when that refill reaches end of stream.
     */
    public int end;

    public LineReader(InputStream inputStream, Charset charset) {
        this(inputStream, 8192, charset);
    }

    public LineReader(InputStream inputStream, int capacity, Charset charset) {
        if (inputStream == null || charset == null) {
            throw null;
        } else if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        } else if (charset.equals(Charsets.SUPPORTED)) {
            this.inputStream = inputStream;
            this.charset = charset;
            this.buffer = new byte[capacity];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    public final void fill() throws IOException {
        // Reads into the start of the buffer; a read of n bytes leaves the window at pos = 0, end
        // = n.
        int read = this.inputStream.read(this.buffer, 0, this.buffer.length);
        if (read != -1) {
            this.end = read;
            this.pos = 0;
            return;
        }
        // At end of stream pos and end are left unchanged and EOFException is thrown, so a last
        // line without an LF is not returned.
        throw new EOFException();
    }

    @Override
    public void close() throws IOException {
        synchronized (this.inputStream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.inputStream.close();
            }
        }
    }

    public boolean isEndOfStream() {
        return this.end == -1;
    }

    public String readLine() throws IOException {
        int i;
        synchronized (this.inputStream) {
            if (this.buffer != null) {
                // The first call starts with pos = end = 0, so the buffer is filled before
                // scanning.
                if (this.pos >= this.end) {
                    fill();
                }
                for (i = this.pos; i != this.end; i++) {
                    if (this.buffer[i] == (byte) 10) {
                        int lineLength;
                        int lineStart = this.pos;
                        // The i == lineStart test keeps a blank line from reading buffer[pos - 1],
                        // which belongs to the previous line. For the bytes "ab\r\n", LF is at 3, so
                        // the result is "ab".
                        if (i == lineStart || this.buffer[i - 1] != (byte) 13) {
                            lineLength = i;
                        } else {
                            lineLength = i - 1;
                        }
                        String res = new String(this.buffer, lineStart, lineLength - lineStart, this.charset.name());
                        this.pos = i + 1;
                        return res;
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                    @Override
                    public String toString() {
                        // Strips one trailing CR, whether it ended an earlier buffer or sat just
                        // before the LF in the last chunk; for example, chunks "ab\r" then "\n"
                        // give "ab".
                        int length = (this.count <= 0 || this.buf[this.count + -1] != (byte) 13) ? this.count : this.count - 1;
                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };
                while (true) {
                    out.write(this.buffer, this.pos, this.end - this.pos);
                    // Marks the window as spent, so if fill throws EOFException, end stays -1 and
                    // isEndOfStream returns true.
                    this.end = -1;
                    fill();
                    for (i = this.pos; i != this.end; i++) {
                        if (this.buffer[i] == (byte) 10) {
                            // An LF at the very start of a new buffer adds no bytes; the line is
                            // only what was copied from earlier buffers.
                            if (i != this.pos) {
                                out.write(this.buffer, this.pos, i - this.pos);
                            }
                            this.pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
            throw new IOException("LineReader is closed");
        }
    }
}
