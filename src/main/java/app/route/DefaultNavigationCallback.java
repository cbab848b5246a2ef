/*
 * A RouteInterceptor that never intercepts and does nothing on start, arrival or error, for use
 * where a callback is required but no reaction is wanted.
 */
package app.route;

import android.content.Context;
import android.net.Uri;

public class DefaultNavigationCallback implements RouteInterceptor {

    /**
     * A constant false means the interceptor never blocks a navigation.
     */
    @Override
    public boolean shouldIntercept(Context context, Uri target) {
        return false;
    }

    @Override
    public void onStart(Context context, Uri target) {

    }

    @Override
    public void onArrive(Context context, Uri target) {

    }

    @Override
    public void onError(Context context, Uri target, Throwable error) {

    }

}
