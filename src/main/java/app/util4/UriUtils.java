/*
 * Reads and appends URL query parameters, and also treats a query inside the fragment, such as
 * "#/page?id=5", as a second source. Some helpers parse with android.net.Uri, while getQueryValue
 * and getParamValue split the string by hand. appendParams relies on hasQuery to choose between
 * "?" and "&".
 */
package app.util4;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UriUtils {


    public static Uri appendQuery(Uri uri, String queryName, String queryValue) {
        // appendQueryParameter encodes both the name and the value. The original Uri is left
        // unchanged and a new one is built.
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(queryName, queryValue);
        return builder.build();
    }

    public static String getQueryParam(String url, String name) {
        Uri uri = Uri.parse(url);
        // Returns null when the name is not in the real query. getParamOrFragment uses that null
        // to fall back to the fragment.
        String value = uri.getQueryParameter(name);
        return value;
    }

    public static Map<String, Object> getAllQueryParams(Uri uri) {
        Map<String, Object> map = new HashMap<>();
        Set<String> names = uri.getQueryParameterNames();
        if (names != null) {
            for (String name : names) {
                String value = uri.getQueryParameter(name);
                // Names are trimmed before use as map keys. A missing value is stored as "". For a
                // repeated name, getQueryParameter gives only its first value.
                map.put(name.trim(), value == null ? "" : value);
            }
        }
        //fragment里面的参数
        String fragment = uri.getFragment();
        if (!TextUtils.isEmpty(fragment)) {
            // The fragment is parsed as a Uri of its own, so its pairs are read only if it
            // contains "?". Pairs found here are put later and overwrite real-query pairs that
            // have the same trimmed name.
            uri = Uri.parse(fragment);
            names = uri.getQueryParameterNames();
            if (names != null) {
                for (String name : names) {
                    String value = uri.getQueryParameter(name);
                    map.put(name.trim(), value == null ? "" : value);
                }
            }
        }


        return map;
    }


    public static String getQueryValue(String url, String value) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.indexOf("?");
        // Returns "" when there is no "?" or when "?" is the last character.
        if (index < 0 || index >= url.length() - 1) {
            return "";
        }
        String queryString = url.substring(index + 1);
        String[] params = queryString.split("&");  //nickname=123&openid=456


        String result = "";

        for (String param : params) {


            if (!TextUtils.isEmpty(param)) {

                index = param.indexOf("=");

                // A parameter with no "=" is treated as a bare key. If it matches, result stays ""
                // and "" is returned.
                String key = index >= 0 ? param.substring(0, index) : param;

                if (value.equals(key)) {

                    if (index >= 0) {
                        result = param.substring(index + 1);
                    }

                    // Returns on the first matching key and percent-decodes the value. For
                    // example, "p?x=1&y=%20b" looks up "y" as " b".
                    return Uri.decode(result);


                }
            }


        }


        return "";

    }

    public static String getParamOrFragment(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) return "";
        String result = getQueryParam(url, name);
        // A non-null result, even "", comes from the real query and wins. Only a null result falls
        // back to the fragment.
        if (result != null) {
            return result;
        }

        final int index = url.indexOf("#");

        if (index < 0 || index >= url.length() - 1) {

            return "";
        }

        // The text after "#" is searched by hand. For example, "h/#/p?id=5" with "id" gives "5".
        return getQueryValue(url.substring(index + 1), name);
    }

    public static String getParamValue(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // With no "?", indexOf gives -1, so the whole URL is split. The name is matched as a
        // literal "name=" prefix, the first hit wins, and the value is not decoded.
        String[] result = url.substring(url.indexOf("?") + 1).split("&");
        String value = "";
        for (String s : result) {
            if (s.startsWith(name + "=")) {
                value = s.substring(name.length() + 1);
                break;
            }
        }
        return value;
    }


    /**
     * 给链接添加参数
     */
    public static String appendParams(final String url, final Map<String, Object> map) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (map == null || map.isEmpty()) {
            // An empty map returns the URL unchanged, so the loop below always appends at least
            // one pair.
            return url;
        }

        // This also counts a query inside the fragment. When only the fragment has a query, pairs
        // are appended after the fragment, e.g. "x#/p?a=1" becomes "x#/p?a=1&k=v".
        final boolean hasQuery = UriUtils.hasQuery(url);
        final int hashIndex = url.indexOf('#');
        final boolean realQueryWithFragment = hashIndex >= 0 && !TextUtils.isEmpty(Uri.parse(url).getQuery());
        // When the real query and a fragment both exist, pairs go before "#" and the fragment is
        // re-added at the end. With a "#" but no real query, base is the whole URL. For example,
        // "x#/p" becomes "x#/p?k=v".
        final String base = realQueryWithFragment ? url.substring(0, hashIndex) : url;
        final StringBuilder builder = new StringBuilder(base);

        if (hasQuery) {
            if (!base.endsWith("&")) {
                builder.append("&");
            }
        } else {
            if (!base.endsWith("?")) {
                builder.append("?");
            }
        }


        for (Map.Entry<String, Object> entry : map.entrySet()) {
            final String key = entry.getKey();
            // Only values are percent-encoded; keys are appended as given. A null value becomes an
            // empty value, as in "k=".
            final String value = entry.getValue() == null ? "" : Uri.encode(entry.getValue().toString());

            builder.append(key);
            builder.append("=");
            builder.append(value);
            builder.append("&");
        }

        // Drops the "&" left after the last pair. For example, "h/p?a=1#/f" with k→"v w" gives
        // "h/p?a=1&k=v%20w#/f".
        builder.deleteCharAt(builder.length() - 1);
        if (realQueryWithFragment) {
            builder.append(url.substring(hashIndex));
        }
        return builder.toString();
    }

    public static boolean hasQuery(final String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        final Uri uri = Uri.parse(url);
        final String query = uri.getQuery();

        final String fragment = uri.getFragment();

        String fragmentQuery = null;

        // The fragment's query is checked only when the real query is empty.
        if (TextUtils.isEmpty(query) && !TextUtils.isEmpty(fragment)) {

            fragmentQuery = Uri.parse(fragment).getQuery();

        }


        return !TextUtils.isEmpty(query) || !TextUtils.isEmpty(fragmentQuery);
    }

}
