/*
 * Regex and text helpers built on java.util.regex. Each one returns a fixed result for null or
 * empty input instead of matching.
 */
package app.util4;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    public static String replaceByRegex(String source , String regex , String replacement) {
        // A null source gives "". The regex is compiled again on every call.
        if(source==null) return "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(source);
        return matcher.replaceAll(replacement);
    }

    public static String maskPhoneNumber(String phoneNumber) {
        // Strings shorter than 11 characters are returned unchanged. Otherwise every run of 11
        // digits is masked; for example, "13812345678" becomes "138****5678".
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
            String maskedNumber = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            return maskedNumber;
        } else {
            return phoneNumber;
        }
    }

    public static boolean containsChinese(final CharSequence input) {
        if (input == null || TextUtils.isEmpty(input)) {
            return false;
        }
        // find() succeeds if any single character falls in the range U+4E00 to U+9FA5.
        final Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(input);

       return  m.find();

    }

    public static boolean matchesRegex(final String regex, final CharSequence input) {
        // Pattern.matches requires the whole input to match, not just a part of it. Null or empty
        // input returns false.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    public static boolean isPercentage(final CharSequence src) {
        // One or more digits or dots, optional spaces, then a trailing %. For example, "12.5 %"
        // matches, but "12.5" and "%" do not.
        final String regex = "^([0-9.]+)[ ]*%$";
        return matchesRegex(regex, src);
    }


}
