/*
 * A decoder that accepts every File and wraps it unchanged in a FileResource, ignoring width,
 * height and options.
 */
package decode;

import java.io.File;

import decoder.DecodeOptions;
import decoder.Decoder;

import resource.DecodedResource;

/**
 * 独立解码文件
 */
public class FileResourceDecoder implements Decoder<File, File> {

    public FileResourceDecoder() {
    }

    @Override
    public boolean handles(File source, DecodeOptions options) {
        // No source is ever rejected.
        return true;
    }

    @Override
    public DecodedResource<File> decode(File source, int width, int height, DecodeOptions options) {
        return new FileResource(source);
    }
}
