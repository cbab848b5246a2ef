/*
 * Builds a LogDelegate in three steps: it loads a ResourceBundle, loads the delegate class by name
 * through reflection, and creates it with its no-argument constructor before calling initialize.
 * createLogger uses overrideClassName when it is set and JulLogger otherwise, and turns a failed
 * class load or construction into a MissingResourceException.
 */
package app.log;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LogDelegateFactory {

    public static final String bundleName = "ci0" + "." + "c";
    public static String overrideClassName;
    public static String defaultClassName = JulLogger.class.getName();

    /* Creates a Logger Delegate of the override class, or of JulLogger when none is set,
     * initialized with the resource bundle of the given name and the given logger name.
     */
    public static LogDelegate createLogger(String bundleName, String loggerName) {
        String logClass = overrideClassName != null ? overrideClassName : defaultClassName;
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
        LogDelegate logger = instantiateLogger(logClass, bundle, loggerName, null);
        if (logger == null) {
            // The exception names the static bundleName field, not the bundleName parameter, which
            // shadows that field inside this method.
            throw new MissingResourceException("Error locating the logging class", LogDelegateFactory.bundleName, loggerName);
        }
        return logger;
    }

    public static LogDelegate instantiateLogger(String className, ResourceBundle bundle, String loggerName, String prefix) {
        LogDelegate logger = null;

        Class<?> loggerClass;
        try {
            loggerClass = (Class<?>) Class.forName(className);
        } catch (NoClassDefFoundError | ClassNotFoundException er) {
            return null;
        }
        try {
            // A class that does not implement LogDelegate fails this cast with ClassCastException,
            // which is not caught here.
            logger = (LogDelegate) loggerClass.newInstance();
        } catch (IllegalAccessException | InstantiationException | ExceptionInInitializerError
                | SecurityException ex) {
            return null;
        }
        logger.initialize(bundle, loggerName, prefix);

        return logger;
    }
}
