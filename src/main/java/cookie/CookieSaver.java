/*
 * Keeps a single "name=value;" cookie string in the default shared preferences under
 * "PREF_COOKIES_V1". It parses the stored string into a map, sends the request, lays the
 * name/value pair of each Set-Cookie response header over that map, and writes the merged result
 * back before returning the response untouched.
 */
package cookie;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import common.StringUtils;

import java.io.IOException;
import java.util.HashMap;

import http.HttpResponse;
import http.HttpInterceptor;

public class CookieSaver implements HttpInterceptor {

    public Context context;

    public CookieSaver(Context context){
        this.context = context;
    }

    @Override
    public HttpResponse intercept(HttpInterceptor.Chain chain) throws IOException {
        HashMap<String, String> cookies = new HashMap<String, String>();
        String oldCookieList = PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_COOKIES_V1", "");

        // The stored string is parsed only if it contains ';'. Every string this class writes ends
        // each pair with ';', so any non-empty one qualifies.
        if (!StringUtils.isEmpty(oldCookieList) && oldCookieList.contains(";")) {
            for(String c : oldCookieList.split(";")){
                if (!StringUtils.isEmpty(c) && c.contains("=")) {
                    // The key is the text before the first '=' and the value is the rest, so
                    // "k=a=b" stores k->a=b.
                    String[] entry = c.split("=", 2);
                    for (int i = 0; i < entry.length; i++) {
                        if (entry.length > 1){
                            cookies.put(entry[0], entry[1]);
                        }
                    }
                }
            }
        }

        // Response cookies are put after the stored ones, so a returned cookie replaces an older
        // one with the same name.
        HttpResponse originalResponse = chain.proceed(chain.request());

        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            for (String h : originalResponse.headers("Set-Cookie")) {
                // Only the first ';'-separated piece is the name/value pair; the rest are attributes.
                String[] entries = new String[] { h.split(";")[0] };
                for(String c : entries){
                    if (!StringUtils.isEmpty(c) && c.contains("=")) {
                        String[] entry = c.split("=", 2);
                        for (int i = 0; i < entry.length; i++) {
                            if (entry.length > 1){
                                cookies.put(entry[0], entry[1]);
                            }
                        }
                    }
                }
            }
        }

        StringBuilder newCookieList = new StringBuilder();
        // HashMap order is unspecified, so pair order in the saved string may vary. For example,
        // stored "a=1;" plus Set-Cookie "a=2; Path=/" saves "a=2;".
        for(String k : cookies.keySet()) {
            newCookieList.append(k).append("=").append(cookies.get(k)).append(";");
        }

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("PREF_COOKIES_V1", newCookieList.toString()).apply();
        editor.commit();

        return originalResponse;
    }
}
