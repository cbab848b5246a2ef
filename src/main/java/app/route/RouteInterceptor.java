/*
 * Declares the callbacks for a navigation to a Uri: a check on whether to intercept it, plus
 * start, arrival and error hooks, where the error hook receives a Throwable.
 */
package app.route;

import android.content.Context;
import android.net.Uri;

public interface RouteInterceptor {
    boolean shouldIntercept(Context context, Uri uri);

    void onStart(Context context, Uri uri);

    void onArrive(Context context, Uri uri);

    void onError(Context context, Uri uri, Throwable e);
}
