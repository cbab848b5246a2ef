/*
 * Holds parameter metadata for each route: one array of key names per primitive type, plus an
 * optional map that renames keys. indexOfKey turns a key into a type code by searching the arrays,
 * and mapKey translates a key through extras.
 */
package app.route;

import java.util.Map;

public class RouteOptions {
    public String[] boolKeys;
    public String[] intKeys;
    public String[] longKeys;
    public String[] floatKeys;
    public String[] doubleKeys;
    public String[] shortKeys;
    public String[] byteKeys;
    public String[] charKeys;
    public Map<String, String> extras;

    /**
     * Linear scan using equals; a null array counts as not found.
     */
    public static boolean contains(String[] arr, String key) {
        if (arr == null) {
            return false;
        }

        for (String a : arr) {
            if (a.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 1 to 8 in the order boolean, int, long, float, double, short, byte, char, or -1 if
     * the key is absent. The first array that contains the key wins, so a key listed as both
     * boolean and long returns 1.
     */
    public int indexOfKey(String key) {
        if (contains(boolKeys, key)) {
            return 1;
        }
        if (contains(intKeys, key)) {
            return 2;
        }
        if (contains(longKeys, key)) {
            return 3;
        }
        if (contains(floatKeys, key)) {
            return 4;
        }
        if (contains(doubleKeys, key)) {
            return 5;
        }
        if (contains(shortKeys, key)) {
            return 6;
        }
        if (contains(byteKeys, key)) {
            return 7;
        }
        if (contains(charKeys, key)) {
            return 8;
        }
        return -1;
    }


    public void setLongKeys(String[] longKeys) {
        this.longKeys = longKeys;
    }

    public void setBoolKeys(String[] boolKeys) {
        this.boolKeys = boolKeys;
    }

    public void setIntKeys(String[] intKeys) {
        this.intKeys = intKeys;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }


    /**
     * Falls back to the key itself when extras is null or has no entry, so mapKey("id") returns
     * "id" unless extras maps it to another name.
     */
    public String mapKey(String key) {
        if (extras == null) {
            return key;
        }
        String value = extras.get(key);
        return value != null ? value : key;
    }
}
