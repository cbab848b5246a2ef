/*
 * Callback contract that delivers a Uri list, a single Uri or an error message.
 */
package image;

import android.net.Uri;

import java.util.List;

public interface CompressCallback2 {
    void onSuccess(List<Uri> uris);

    void onResult(Uri uri);

    void error(String msg);
}
