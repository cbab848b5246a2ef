/*
 * Lets Luban read an image from a Uri: open() returns a new content-resolver stream on each call,
 * and getPath() reports the file path found by FileUtils.getFileFromUri.
 */
package image;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import top.zibin.luban.InputStreamProvider;

public class UriInputStreamSource implements InputStreamProvider {

    public Context context;
    public Uri uri;

    public UriInputStreamSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public String getPath() {
        // When the Uri can't be resolved to a File this throws NullPointerException, which
        // compressWithLuban catches and reports as an error.
        return FileUtils.getFileFromUri(context, uri).getPath();
    }

    @Override
    public InputStream open() throws IOException {
        long t2 = System.currentTimeMillis();
        Log.e("ImageData", "openInputStream 2 start");
        InputStream is = context.getContentResolver().openInputStream(uri);
        Log.e("ImageData", "openInputStream 2 :" + (System.currentTimeMillis() - t2));
        return is;
    }

}
