/*
 * Declares the logging contract that the factory creates and initializes: setup through initialize
 * and setPrefix, a level check taking a numeric level, and message-key calls at severe, fine and
 * finer levels with optional parameters and a throwable.
 */
package app.log;

import java.util.ResourceBundle;

public interface LogDelegate {

    public boolean isLoggable(int loggingLevel);

    public void initialize(ResourceBundle bundle, String loggerName, String prefix);

    public void logFineWithParams(String sourceClassName, String sourceMethodName, String msg, Object[] params);

    public void logFiner(String sourceClassName, String sourceMethodName, String msg);

    public void logFineException(String sourceClassName, String sourceMethodName, String msg, Object[] params, Throwable e);

    public void logFine(String sourceClassName, String sourceMethodName, String msg);

    public void logSevere(String sourceClassName, String sourceMethodName, String msg, Object[] params);

    public void setPrefix(String prefix);
}
