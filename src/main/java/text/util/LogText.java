/*
 * Formats a Properties object as a titled text block and pads strings on the right. It also
 * exposes a logger created through LogDelegateFactory for the Paho MQTT client's ClientComms
 * class.
 */
package text.util;

import app.log.LogDelegate;
import app.log.LogDelegateFactory;

import java.util.Enumeration;
import java.util.Properties;

public class LogText {
    public static final String sourceClassName = org.eclipse.paho.client.mqttv3.internal.ClientComms.class.getName();
    public static final LogDelegate logger = LogDelegateFactory.createLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", sourceClassName);
    public static final String lineSeparator = System.getProperty("line.separator", "\n");

    public static String dumpProperties(Properties props, String title) {
        StringBuffer data = new StringBuffer();
        Enumeration<?> propKeys = props.propertyNames();
        String NEWLINE = lineSeparator;
        // The header starts with a line separator, then the title between two runs of equals
        // signs, and ends with another separator.
        String HEADER = new StringBuilder(String.valueOf(NEWLINE)).append("==============").append(" ").append(title).append(" ").append("==============").append(NEWLINE).toString();
        String FOOTER = new StringBuffer().append("==========================================").append(lineSeparator).toString();
        data.append(HEADER);
        while (propKeys.hasMoreElements()) {
            String key = (String) propKeys.nextElement();
            // Each key is padded to 28 characters, so keys line up in a column before ":  " and
            // the value; longer keys are kept whole and push their value right.
            data.append(new StringBuilder(String.valueOf(padRight(key, 28, ' '))).append(":  ").append(props.get(key)).append(lineSeparator).toString());
        }
        data.append(FOOTER);
        return data.toString();
    }

    /**
     * Pads on the right up to length and never truncates: padRight("ab", 5, '.') gives "ab...",
     * and a source of 5 or more chars comes back unchanged.
     */
    public static String padRight(String source, int length, char padChar) {
        if (source.length() >= length) return source;
        StringBuffer result = new StringBuffer(length);
        result.append(source);
        int padLength = length - source.length();
        while (--padLength >= 0) {
            result.append(padChar);
        }
        return result.toString();
    }
}
