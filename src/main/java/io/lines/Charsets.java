package io.lines;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The one encoding LineReader reads (US-ASCII, as in DiskLruCache's StrictLineReader). */
final class Charsets {
    static final Charset SUPPORTED = StandardCharsets.US_ASCII;

    private Charsets() {
    }
}
