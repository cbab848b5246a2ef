package util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import app.preview.DrawableRes;

/** Turns the urls and paths the viewers get into what Glide loads. */
public final class UrlHelper {
    /** Shown while an animated image loads. */
    public static final int PLACEHOLDER = DrawableRes.PLACEHOLDER_ICON;

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * "//host/x" gets https, an absolute path becomes a File, a content or file uri a Uri; other
     * strings pass as they are. A bare name is looked up in the app's files dir once initialized.
     */
    public static Object toUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;
        if (url.startsWith("//")) return "https:" + url;
        if (url.startsWith("/")) return new File(url);
        if (url.startsWith("content://") || url.startsWith("file://")) return Uri.parse(url);
        if (appContext != null && !url.contains(":")) {
            File local = new File(appContext.getFilesDir(), url);
            if (local.exists()) return local;
        }
        return url;
    }

    private UrlHelper() {
    }
}
