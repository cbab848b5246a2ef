/*
 * Combines the logging, log file and config contracts into one type.
 */
package app.log2

interface FullLogger : LogApi, LogFiles, ConfigProvider
