/*
 * Routes LogDelegate calls to java.util.logging. initialize looks up the Logger by name and stores
 * the resource bundle, the prefix and the bundle's value for key "0" in public fields, so it must
 * run before any logging call; until then logger is null. Each logging method passes a level
 * number from 1 to 7 to logAtLevel or logWithFallback. Both map the number through toLevel and
 * return early when the Logger would drop that level; otherwise they call writeRecord. writeRecord
 * turns the message key into text, fills in MessageFormat parameters and logs one LogRecord
 * carrying the prefix, the source class and method, the logger name and any throwable.
 */
package app.log;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class JulLogger implements LogDelegate {
    public Logger logger = null;
    public ResourceBundle bundle = null;
    public ResourceBundle fallbackBundle = null;
    public String sourceName = null;
    public String prefix = null;
    public String loggerName = null;

    @Override
    public void logFiner(String sourceClassName, String sourceMethodName, String msg) {
        logWithFallback(6, sourceClassName, sourceMethodName, msg, null, null);
    }

    @Override
    public void initialize(ResourceBundle bundle, String loggerName, String prefix) {
        this.fallbackBundle = this.bundle;
        this.prefix = prefix;
        this.loggerName = loggerName;
        this.logger = Logger.getLogger(loggerName); // use the Java Log Manager
        this.bundle = bundle;
        // After this line fallbackBundle equals bundle, so logAtLevel and logWithFallback read
        // messages from the same bundle once initialize has run.
        this.fallbackBundle = bundle;
        // getString throws MissingResourceException when the bundle has no key "0", which makes
        // initialize fail; otherwise the value is kept as sourceName.
        this.sourceName = bundle.getString("0");
    }

    @Override
    public void logFineException(String sourceClassName, String sourceMethodName, String msg, Object[] params, Throwable e) {
        logWithFallback(5, sourceClassName, sourceMethodName, msg, params, e);
    }

    @Override
    public void logFine(String sourceClassName, String sourceMethodName, String msg) {
        logWithFallback(5, sourceClassName, sourceMethodName, msg, null, null);
    }

    @Override
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public void logSevere(String sourceClassName, String sourceMethodName, String msg, Object[] params) {
        logAtLevel(1, sourceClassName, sourceMethodName, msg, params, null);
    }

    @Override
    public void logFineWithParams(String sourceClassName, String sourceMethodName, String msg, Object[] params) {
        logWithFallback(5, sourceClassName, sourceMethodName, msg, params, null);
    }

    @Override
    public boolean isLoggable(int loggingLevel) {
        Level level = toLevel(loggingLevel);
        return logger.isLoggable(level);
    }

    /**
     * Returns the bundle text for msgKey, or msgKey itself when the bundle lacks that key, so an
     * unknown key is logged verbatim as its own message.
     */
    public final String lookupMessage(ResourceBundle bundle, String msgKey) {
        String msg = msgKey;
        try {
            msg = bundle.getString(msgKey);
        } catch (MissingResourceException e) {
            // Do nothing
        }
        return msg;
    }

    public void logAtLevel(int level, String sourceClassName, String sourceMethodName, String msgKey, Object[] params, Throwable thrown) {
        Level logLevel = toLevel(level);
        if (logger.isLoggable(logLevel)) {
            writeRecord(logLevel, sourceClassName, sourceMethodName, sourceName, bundle, msgKey, params, thrown);
        }
    }

    public final void writeRecord(Level logLevel, String sourceClassName, String sourceMethodName,
                             String sName, ResourceBundle b, String msgKey, Object[] params, Throwable thrown) {

        String msg;
        // A key containing "=====" is logged as it is, skipping both the bundle lookup and
        // MessageFormat, so braces in it are not treated as placeholders.
        if (msgKey.indexOf("=====") != -1) {
            msg = msgKey;
        } else {
            msg = lookupMessage(b, msgKey);
            // Example: bundle text "Loaded {0} items" with params {3} becomes "Loaded 3 items";
            // MessageFormat rules apply, so single quotes in the text act as quoting.
            msg = java.text.MessageFormat.format(msg, params); // inserting message parameters
        }
        // With prefix "X" the record text is "X: Loaded 3 items".
        LogRecord logRecord = new LogRecord(logLevel, prefix + ": " + msg);
        logRecord.setSourceClassName(sourceClassName);
        logRecord.setSourceMethodName(sourceMethodName);
        logRecord.setLoggerName(loggerName);
        if (thrown != null) {
            logRecord.setThrown(thrown);
        }
        logger.log(logRecord);
    }

    /**
     * Maps 1 to SEVERE through 7 to FINEST, so 5 gives FINE; any other number leaves the result
     * null.
     */
    public final Level toLevel(int level) {
        Level logLevel = null;
        switch (level) {
            case 1:
                logLevel = Level.SEVERE;
                break;
            case 2:
                logLevel = Level.WARNING;
                break;
            case 3:
                logLevel = Level.INFO;
                break;
            case 4:
                logLevel = Level.CONFIG;
                break;
            case 5:
                logLevel = Level.FINE;
                break;
            case 6:
                logLevel = Level.FINER;
                break;
            case 7:
                logLevel = Level.FINEST;
                break;
        }
        return logLevel;
    }

    public void logWithFallback(int level, String sourceClassName, String sourceMethodName, String msgKey, Object[] params, Throwable thrown) {
        Level logLevel = toLevel(level);
        if (logger.isLoggable(logLevel)) {
            writeRecord(logLevel, sourceClassName, sourceMethodName, sourceName, fallbackBundle, msgKey, params, thrown);
        }
    }
}
