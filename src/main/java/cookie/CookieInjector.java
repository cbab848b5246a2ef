/*
 * Adds the cookie string stored under "PREF_COOKIES_V1" in the default shared preferences as a
 * Cookie header on each outgoing request, and stores the current time in milliseconds under
 * "LAST_INTERCEPTOR_TIME" before forwarding the request.
 */
package cookie;

import android.content.Context;

import androidx.preference.PreferenceManager;

import java.io.IOException;
import java.util.Date;

import http.HttpRequest;
import http.HttpResponse;
import http.HttpInterceptor;

public class CookieInjector implements HttpInterceptor {

    public Context context;

    public CookieInjector(Context context){
        this.context = context;
    }

    @Override
    public HttpResponse intercept(HttpInterceptor.Chain chain) throws IOException {
        HttpRequest.Builder b = chain.request().newBuilder();
        // With nothing stored, the header is still added, with an empty value.
        b.addHeader("Cookie", PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_COOKIES_V1", ""));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("LAST_INTERCEPTOR_TIME", (new Date()).getTime()).apply();
        return chain.proceed(b.build());
    }
}
